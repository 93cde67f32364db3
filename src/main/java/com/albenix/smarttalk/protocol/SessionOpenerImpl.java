package com.albenix.smarttalk.protocol;

import app.bluetooth.Channel;
import com.albenix.sleepstyle.util.ListeningExecutors;
import com.albenix.smarttalk.codec.Codec;
import com.albenix.smarttalk.codec.CodecProvider;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.message.ProtocolInfoProvider;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * Opens a session on a channel: a new codec, a message loop reading the channel and a command
 * protocol writing it, with device events going to the error listener.
 */
public class SessionOpenerImpl implements SessionOpener {

    private final CodecProvider codecProvider;
    private final ErrorListener errorListener;
    private final ProtocolInfoProvider infoProvider;
    private final CommandFactory commandFactory;
    private final ListeningExecutorService executor;

    public SessionOpenerImpl(CodecProvider codecProvider, ErrorListener errorListener,
                             ProtocolInfoProvider infoProvider, CommandFactory commandFactory,
                             ExecutorService executor) {
        this.codecProvider = codecProvider;
        this.errorListener = errorListener;
        this.infoProvider = infoProvider;
        this.commandFactory = commandFactory;
        this.executor = ListeningExecutors.toListeningExecutor(executor);
    }

    @Override
    public ListenableFuture<Session> open(final Channel channel) {
        return executor.submit(new Callable<Session>() {
            @Override
            public Session call() throws Exception {
                Codec codec = codecProvider.newCodec();
                MessageLoop loop = new MessageLoop(channel, codec, infoProvider);
                CommandProtocol protocol = new CommandProtocol(channel, codec, loop, errorListener);
                loop.start();
                return new DefaultSession(commandFactory, protocol);
            }
        });
    }
}
