package com.albenix.smarttalk.protocol;

import android.util.Log;
import android.util.SparseArray;

import app.bluetooth.Channel;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.albenix.smarttalk.codec.Codec;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.io.ResponseListener;
import com.albenix.smarttalk.message.Request;
import com.albenix.smarttalk.message.Response;
import com.albenix.smarttalk.message.ResponseHeader;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Sends requests over the channel and hands each response from the message loop back to the caller
 * by request id.
 */
public class CommandProtocol implements Protocol , ResponseListener {

  private final Channel channel;

  private final Codec codec;

  private final MessageLoop messageLoop;

  private final ListeningExecutorService executor;

  /**
   * Futures waiting for a response, keyed by request id. An entry is removed when its response
   * arrives or its send fails. A second request with the same id replaces the first one's entry.
   */
  private final SparseArray<SettableFuture<Response>> pendingResponses;

  public CommandProtocol(Channel channel, Codec codec, MessageLoop reader,
                         ErrorListener eventListener) {
    Preconditions.checkNotNull(channel);
    this.channel = channel;

    Preconditions.checkNotNull(codec);
    this.codec = codec;

    Preconditions.checkNotNull(reader);
    this.messageLoop = reader;

    // A single worker thread, so frames are written to the output stream one at a time, in submit
    // order.
    this.executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

    // Every response the loop reads is routed to onResponse from here on.
    reader.setResponseListener(this);
    reader.setEventListener(eventListener);
    pendingResponses = new SparseArray<>();
  }

  @Override
  public void close() {
    // The codec is reset even if stopping the loop or closing the channel throws.
    codec.reset();
    executor.shutdown();
    try {
      messageLoop.stop();
      channel.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public ListenableFuture<Response> sendCommand(final Request command) {
    final SettableFuture<Response> future = SettableFuture.create();
    // Registered before the send is queued, so a response that arrives right after the write still
    // finds its future.
    synchronized (pendingResponses) { pendingResponses.put(command.id, future); }
    Callable<Void> sendTask = new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        String xml = command.toString();
        byte[] frame = codec.encode(xml);

        // A disconnected channel fails the send task, which fails the returned future through the
        // callback below.
        if(channel.isConnected()) {
          channel.getOutputStream().write(frame);
        } else{
          throw new IllegalStateException("The session is not connected.");
        }
        return null;
      }
    };
    ListenableFuture<Void> result = executor.submit(sendTask);
    Futures.addCallback(result, new FutureCallback<Void>() {
      @Override
      public void onFailure(Throwable exception) {
        // Dropped on failure, so a late response with this id finds no entry and is discarded.
        synchronized (pendingResponses) { pendingResponses.remove(command.id); }
        future.setException(exception);
      }
      @Override
      public void onSuccess(Void aVoid) {
        Log.d("ExpCmdProtocol", "Task transmission succeeded");
      }
    }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
    return future;
  }

  @Override
  public void onResponse(ResponseHeader responseHeader, byte[] frame) {
    Response response = new Response(responseHeader.getId(), responseHeader.getBody(), frame);
    Log.d("ExpCmdProtocol", "received response for ID:" + responseHeader.getId());
    SettableFuture<Response> future;
    synchronized (pendingResponses) {
      future = pendingResponses.get(responseHeader.getId());
      // Removed whether or not a caller was waiting; a response with an unknown id is dropped.
      pendingResponses.remove(responseHeader.getId());
    }
    if(future != null) {
      future.set(response);
    }
  }

  @Override
  public void sendText(String text) {
    codec.writeText(text);
  }
}
