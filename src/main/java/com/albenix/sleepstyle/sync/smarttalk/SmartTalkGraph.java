package com.albenix.sleepstyle.sync.smarttalk;

import android.content.Context;

import app.bluetooth.link.ChannelConnector;

import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.protocol.CodecProviderFactory;
import com.albenix.smarttalk.protocol.CommandFactoryFactory;
import com.albenix.smarttalk.protocol.ConnectedChannelOpener;
import com.albenix.smarttalk.protocol.ControllerFactory;
import com.albenix.smarttalk.protocol.DeviceInfoReader;
import com.albenix.smarttalk.protocol.Discoverer;
import com.albenix.smarttalk.protocol.DiscoveryModule;
import com.albenix.smarttalk.protocol.DiscoveryProviderFactory;
import com.albenix.smarttalk.protocol.EventLoggerFactory;
import com.albenix.smarttalk.protocol.InfoFetcher;
import com.albenix.smarttalk.protocol.InfoSource;
import com.albenix.smarttalk.protocol.ProcessorFactory;
import com.albenix.smarttalk.protocol.ProtocolInfoProviderFactory;
import com.albenix.smarttalk.protocol.ProtocolModule;
import com.albenix.smarttalk.protocol.SessionModule;
import com.albenix.smarttalk.protocol.SessionOpener;
import com.albenix.smarttalk.protocol.SessionOpenerImpl;
import com.albenix.smarttalk.protocol.SyncServiceFactory;
import com.albenix.smarttalk.xml.XmlParserFactory;

/**
 * The device side the sync handlers link through, built from the app graph as the protocol
 * factories wire it: one ChannelConnector opens, keeps and closes the channel, the discoverer
 * opens a session on it, and the info fetcher reads the device's session range.
 */
final class SmartTalkGraph {
    final ChannelConnector channelConnector;
    final InfoFetcher infoFetcher;
    final Discoverer discoverer;

    SmartTalkGraph(final AppComponent graph) {
        final Context context = graph.context();
        final SleepDataSource timeouts = new SleepDataSource(graph.scheduledExecutorService());
        ProtocolModule protocol = new ProtocolModule();
        channelConnector = new ChannelConnector(graph.executorService());
        ErrorListener events = EventLoggerFactory.create(protocol, graph::analyticsTracker, graph::eventPoster).get();
        final SessionOpener sessions = new SessionOpenerImpl(
                CodecProviderFactory.create(protocol, graph::resources, CodecConfig::new).get(), events,
                ProtocolInfoProviderFactory.create(protocol).get(), CommandFactoryFactory.create().get(),
                graph.executorService());
        final InfoSource familyText = ProcessorFactory.create(protocol, () -> new IconIdResolver(context),
                () -> new InfoStringLoader(context, graph.executorService()),
                SyncServiceFactory.create(protocol, () -> context, graph::executorService), () -> timeouts).get();
        infoFetcher = DiscoveryProviderFactory.create(new DiscoveryModule(), () -> timeouts, XmlParserFactory.getInstance()).get();
        discoverer = ControllerFactory.create(new SessionModule(), ConnectedChannelOpener::new, () -> sessions,
                () -> new DeviceInfoReader(timeouts, XmlParserFactory.create()), () -> familyText, () -> infoFetcher).get();
    }
}
