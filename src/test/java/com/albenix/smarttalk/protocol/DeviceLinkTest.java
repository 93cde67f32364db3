package com.albenix.smarttalk.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.bluetooth.BluetoothAccessory;
import app.bluetooth.Channel;
import app.bluetooth.link.ChannelConnector;
import app.bluetooth.link.DeviceRequest;
import app.sleep.metrics.DetailedEntry;
import app.sleep.metrics.Session;
import com.albenix.sleepstyle.cpap.CpapDevice;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.ResetEvent;
import com.albenix.sleepstyle.events.ValueEvent;
import com.albenix.sleepstyle.prefs.source.SleepDataSource;
import com.albenix.sleepstyle.prefs.storage.info.IconIdResolver;
import com.albenix.sleepstyle.prefs.storage.info.InfoStringLoader;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.smarttalk.codec.CodecConfig;
import com.albenix.smarttalk.device.DeviceConnection;
import com.albenix.smarttalk.device.DeviceInfo;
import com.albenix.smarttalk.files.DetailFileType;
import com.albenix.smarttalk.files.SummaryFileType;
import com.albenix.smarttalk.frame.ErrorListener;
import com.albenix.smarttalk.xml.XmlParser;
import com.albenix.smarttalk.xml.XmlParserFactory;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's device protocol against the stand-in CPAP over Robolectric's Bluetooth socket, built
 * from the protocol modules and factories as the app graph builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceLinkTest {

    private static final DateTime FIRST_NIGHT = new DateTime(2024, 5, 1, 22, 30, DateTimeZone.UTC);

    /** What reaches the bus and the analytics tracker, in order. */
    private final BlockingQueue<Object> seen = new LinkedBlockingQueue<>();
    private final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final SleepDataSource timeouts = new SleepDataSource(scheduler);
    private final AnalyticsTracker tracker = (AnalyticsTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {AnalyticsTracker.class},
            (proxy, method, args) -> seen.add(method.getName() + Arrays.toString(args)));
    private final EventPoster bus = new EventPoster() {
        @Override public void dispatch(Object subscriber) {}
        @Override public void postSticky(Object subscriber) {}
        @Override public void publish(Object event) {
            seen.add(event);
        }
    };

    private CpapDevice cpap;
    private BluetoothDevice bluetoothDevice;
    private Discoverer discoverer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        cpap = new CpapDevice("22161234567", "SLEEPSTYLE", "S10", "SW04.01");
        for (int night = 0; night < 3; night++) {
            cpap.addSession(FIRST_NIGHT.plusDays(night), 400 + 10 * night, 9.5, 12.0 + night, 1.5, 2.0);
        }
        bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = bluetoothDevice.createRfcommSocketToServiceRecord(BluetoothAccessory.SERIAL_PORT_SERVICE);
        cpap.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        ProtocolModule protocol = new ProtocolModule();
        ErrorListener events = EventLoggerFactory.create(protocol, () -> tracker, () -> bus).get();
        SessionOpener sessions = protocol.provideSessionOpener(
                CodecProviderFactory.create(protocol, app::getResources, CodecConfig::new).get(), events,
                ProtocolInfoProviderFactory.create(protocol).get(), executor, CommandFactoryFactory.create().get());
        InfoSource familyText = ProcessorFactory.create(protocol, () -> new IconIdResolver(app),
                () -> new InfoStringLoader(app, executor), SyncServiceFactory.create(protocol, () -> app, () -> executor),
                () -> timeouts).get();
        InfoFetcher range = DiscoveryProviderFactory.create(new DiscoveryModule(), () -> timeouts, XmlParserFactory.getInstance()).get();
        discoverer = ControllerFactory.create(new SessionModule(), ConnectedChannelOpener::new, () -> sessions,
                () -> new DeviceInfoReader(timeouts, new XmlParser()), () -> familyText, () -> range).get();
    }

    @After
    public void tearDown() {
        discoverer.disconnect();
        executor.shutdownNow();
        scheduler.shutdownNow();
    }

    /** As the sync handlers do: a channel to the bonded device, kept, then the device discovered on it. */
    private DeviceConnection connect() throws Exception {
        ChannelConnector connector = new ChannelConnector(executor);
        Channel channel = connector.connect(new DeviceRequest(bluetoothDevice), bluetoothDevice).get(10, TimeUnit.SECONDS);
        connector.prepare(channel);
        return discoverer.discover(channel).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void discoversTheDeviceAndReadsItsInfoAndSessionRange() throws Exception {
        DeviceInfo info = connect().getInfo();

        assertEquals("22161234567", info.serial);
        assertEquals("SLEEPSTYLE", info.family);
        assertEquals("S10", info.model);
        assertEquals("SW04.01", info.swVersion);
        assertEquals(FIRST_NIGHT.plusDays(2).getMillis(), info.lastSessionTime.getMillis());
        assertEquals(FIRST_NIGHT.getMillis(), info.firstSessionTime.getMillis());
    }

    @Test
    public void downloadsSummaryAndDetailedReportsOfTheRange() throws Exception {
        DeviceConnection connection = connect();
        ReportModule reports = new ReportModule();
        DateTime start = FIRST_NIGHT.plusDays(1).minusHours(1);
        DateTime end = FIRST_NIGHT.plusDays(3);

        SessionResult summary = SummaryReportFactory.create(reports, () -> timeouts, () -> tracker).get()
                .load(connection, start, end).get(10, TimeUnit.SECONDS);
        SessionResult detailed = DetailedReportFactory.create(reports, () -> timeouts, () -> tracker).get()
                .load(connection, start, end).get(10, TimeUnit.SECONDS);

        assertTrue(summary.getItem() instanceof SummaryFileType);
        assertEquals("22161234567", summary.getFileType());
        assertEquals(2, summary.getSessions().length);
        assertTrue(detailed.getItem() instanceof DetailFileType);
        Session[] nights = detailed.getSessions();
        assertEquals(2, nights.length);
        assertEquals(FIRST_NIGHT.plusDays(1).getMillis(), nights[0].getTime().getMillis());
        assertEquals(410 / 2, nights[0].getEntryCount());
        DetailedEntry third = nights[1].getEntries().get(2);
        assertEquals(FIRST_NIGHT.plusDays(2).plusMinutes(4).getMillis(), third.getTime().getMillis());
        assertEquals(14.0, third.getLeak(), 0.0);
    }

    @Test
    public void blowerStoppedEventReachesTheBus() throws Exception {
        connect();

        cpap.sendEvent(2);

        Object event = seen.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(event), event instanceof ValueEvent);
        assertEquals(2, ((ValueEvent) event).getValue());
    }

    @Test
    public void badFrameIsReportedAsResetAndFailedDownload() throws Exception {
        connect();

        cpap.sendBadFrame();

        assertTrue(seen.poll(10, TimeUnit.SECONDS) instanceof ResetEvent);
        assertEquals("logSmarttalkDownload[false, all, 0, 0, 0]", seen.poll(10, TimeUnit.SECONDS));
    }
}
