package com.albenix.smarttalk.protocol;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.prefs.storage.sync.SyncService;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.codec.CodecProvider;
import com.albenix.smarttalk.codec.ResourceCodecProvider;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.message.ProtocolInfoImpl;
import com.albenix.smarttalk.message.ProtocolInfoProvider;

import java.util.concurrent.ExecutorService;

/**
 * Builds the codec provider, protocol info parser, error listener, session opener and the source
 * of the device-family protocol text.
 */
public class ProtocolModule {
    public ProtocolModule() {
    }

    CodecProvider provideCodecProvider(Resources resources, CodecConfig codecConfig) {
        return new ResourceCodecProvider(resources, codecConfig);
    }

    ProtocolInfoProvider provideInfoProvider() {
        return new ProtocolInfoImpl();
    }

    ErrorListener provideErrorListener(AnalyticsTracker analyticsTracker, EventPoster eventPoster) {
        // EventLogger takes the poster first, the reverse of this method's parameter order.
        return new EventLogger(eventPoster, analyticsTracker);
    }

    SessionOpener provideSessionOpener(CodecProvider codecProvider, ErrorListener errorListener,
                                       ProtocolInfoProvider infoProvider, ExecutorService taskExecutor,
                                       CommandFactory commandFactory) {
        // The command factory goes in before the executor, unlike this method's parameter order.
        return new SessionOpenerImpl(codecProvider,
                errorListener,
                infoProvider,
                commandFactory,
                taskExecutor);
    }

    /**
     * The text is read from the file cache, or from the device when it is not cached yet; ICON
     * devices take it from the app's bundled texts.
     */
    InfoSource provideProcessor(IconIdResolver iconIdResolver, InfoStringLoader infoStringLoader,
                                SyncService syncService, SleepDataSource timeouts) {
        return new ReportDecorator(new FamilyTextReader(timeouts), iconIdResolver, infoStringLoader, syncService);
    }

    SyncService provideSyncService(Context context, ExecutorService executor) {
        return new SyncService(context, executor);
    }
}
