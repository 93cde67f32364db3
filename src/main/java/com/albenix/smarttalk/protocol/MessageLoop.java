package com.albenix.smarttalk.protocol;

import android.util.Log;

import app.bluetooth.Channel;
import com.albenix.smarttalk.codec.Codec;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.frame.ProtocolError;
import com.albenix.smarttalk.io.FrameReader;
import com.albenix.smarttalk.io.ResponseListener;
import com.albenix.smarttalk.message.ProtocolInfoProvider;
import com.albenix.smarttalk.message.ResponseHeader;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads frames from the channel on its own thread. Text starting with "<Event" goes to the error
 * listener; anything else goes to the response listener.
 */
public class MessageLoop implements Serializable {
    private ResponseListener responseListener;
    private ErrorListener eventListener;
    /**
     * Volatile because stop() sets it from a different thread than the one running the loop.
     */
    private volatile boolean stopped = false;
    private final Channel channel;
    private final Codec codec;
    private final ExecutorService executor;
    private final Runnable readerTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Ends on stop, on disconnect, or on the first IOException from a read.
                while (!stopped && channel.isConnected()) {
                    readAndDispatch();
                }
            } catch (IOException ex) {
            }
        }
    } ;
    private ProtocolInfoProvider infoProvider;

    public MessageLoop(Channel channel, Codec codec,ProtocolInfoProvider infoProvider) {
        this.channel = channel;
        this.codec = codec;
        executor = Executors.newSingleThreadExecutor();
        this.infoProvider=infoProvider;
    }

    private void readAndDispatch() throws IOException {

        // Each frame is read with a new reader over the same input stream.
        FrameReader reader = new FrameReader(channel.getInputStream());
        byte[] frame = reader.readFrame();
        if(frame == null) {
            if(eventListener != null) {
                eventListener.onError(ProtocolError.invalidFrame());
            }
            return;
        }
        if(codec == null) {
            Log.e("MsgLoop", "Codec is null");
            return ;
        }

        String xml = codec.decode(frame);
        // A decoded result of "Invalid frame" is reported as an invalid-frame error instead of
        // being parsed.
        if(xml.equals("Invalid frame"))
            if(eventListener != null) {
                eventListener.onError(ProtocolError.invalidFrame());
                return;
            }
        // An event or header that fails to parse with IllegalArgumentException is dropped, and the
        // loop goes on to the next frame.
        try {

            // Only the prefix is checked, so leading whitespace sends an event down the response
            // path.
            if(xml.startsWith("<Event")) {
                if(eventListener != null) {
                    ProtocolError error = infoProvider.parseEvent(xml);
                    eventListener.onError(error);
                }
            } else {
                if(responseListener != null) {
                    ResponseHeader responseData = infoProvider.parseHeader(xml);
                    // The raw frame is passed along with the parsed header so the response keeps
                    // the original bytes.
                    responseListener.onResponse(responseData, frame);
                }

            }
        } catch(IllegalArgumentException ex) {

        }
    }

    public void setEventListener(ErrorListener eventListener) {
        this.eventListener = eventListener;
    }


    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void start() throws IOException{
        Log.d("MsgLoop", "start()");
        executor.submit(readerTask);
    }

    /**
     * Sets the flag first, then closes the input stream so a blocked read ends. After shutdownNow,
     * start() on this instance is rejected by the executor.
     */
    public void stop() throws IOException{
        Log.d("MsgLoop", "stop()");
        stopped = true;
        channel.getInputStream().close();
        executor.shutdownNow();
    }

}
