package com.albenix.sleepstyle.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bluetooth.BluetoothAccessory;
import app.sleep.metrics.Session;
import app.sleep.metrics.SessionXmlParser;
import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.cpap.CpapDevice;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.source.SessionRepository;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.data.source.SyncProvider;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.stories.main.MainActivity;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.SleepChartView;
import com.albenix.sleepstyle.sync.lastsession.LastSession;
import com.albenix.sleepstyle.sync.lastsession.LastSessionRepository;
import com.albenix.sleepstyle.sync.lastsession.LastSessionSerializerFactory;
import com.albenix.sleepstyle.sync.lastsession.LastSessionService;
import com.albenix.sleepstyle.sync.metrics.cloud.download.SignInSyncService;
import com.albenix.sleepstyle.sync.metrics.cloud.upload.CacheUploadService;
import com.albenix.sleepstyle.sync.metrics.cpap.detailed.DetailedRelayJobService;
import com.albenix.sleepstyle.sync.metrics.cpap.detailed.DetailedRelayService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryRelayJobService;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryRelayService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkComService;
import com.albenix.sleepstyle.sync.smarttalk.SmartTalkSyncJobService;
import com.albenix.sleepstyle.util.DateFormats;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The background sync, driven as Android drives it: each service the app starts is taken from the
 * recorded starts and run in turn, and each job the app schedules is run from the job scheduler.
 * The app talks to the stand-in CPAP over Robolectric's Bluetooth socket and to the stand-in
 * backend over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncChainTest {

    private static final String SERIAL = "22161234567";
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final DateTime FIRST_NIGHT = new DateTime(2024, 5, 1, 22, 30, DateTimeZone.UTC);
    private static final int NIGHTS = 3;

    private final List<Intent> started = new ArrayList<>();
    private Application app;
    private AppComponent graph;
    private BackendServer backend;
    private String token;

    @Before
    public void setUp() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        backend = new BackendServer();
        backend.start();
        System.setProperty("remoteconfig.api_base_uri", backend.baseUrl());
        backend.addUser("ada@example.com", "Secret123", "Ada", "Lovelace");
        token = new JSONObject(call("POST", "api/v2/account/login",
                "{\"Email\":\"ada@example.com\",\"Password\":\"Secret123\"}")).getString("AccessToken");
        call("POST", "api/v2/user/device", "{\"SerialNumber\":\"" + SERIAL + "\",\"StartDate\":\"2024-05-01T00:00:00Z\"}");

        app = RuntimeEnvironment.getApplication();
        graph = SleepStyleApp.getAppComponent(app);
        // As a restarted app holds the account: the session and the stored password, no access token.
        graph.registrationEventStream().write(new RegistrationEvent("Secret123"));
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), "ada@example.com", "GB", true, false),
                new DeviceRecord(new DeviceInfo("SLEEPSTYLE", "SW04.01", SERIAL, "S10", "SW04.01"), new LocalDate(2024, 5, 1)),
                null));
        SleepStyleApp.isAppInForeground = true;
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("remoteconfig.api_base_uri");
        SleepStyleApp.isAppInForeground = false;
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void serviceChainRelaysTheDeviceReportsIntoTheUploadCacheAndTheOpenSleepTab() throws Exception {
        // 9:00 after the last night, with Main open on the sleep tab and nothing stored yet.
        DateTimeUtils.setCurrentMillisOffset(FIRST_NIGHT.plusDays(NIGHTS).withHourOfDay(9).getMillis() - System.currentTimeMillis());
        linkDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();

        Robolectric.buildService(SmartTalkComService.class).create().startCommand(0, 1);
        runStarted(SummaryRelayService.class);

        SleepChartView chart = (SleepChartView) ((ViewGroup) main.findViewById(R.id.chart_container_ll)).getChildAt(0);
        assertEquals(NIGHTS, chart.getAdapter().getCount());
        assertEquals(400 / 60f, chart.getData().getValue(0), 0.01);
        assertEquals(420 / 60f, chart.getData().getValue(2), 0.01);
        assertEquals("7:00", ((TextView) main.findViewById(R.id.sleep_fragment_sleephours_value_tv)).getText().toString());
        assertEquals("5.5", ((TextView) main.findViewById(R.id.sleep_fragment_ahi_value_tv)).getText().toString());
        assertEquals(main.getString(R.string.sleep_leak_high),
                ((TextView) main.findViewById(R.id.sleep_fragment_leak_condition_tv)).getText().toString());
        assertEquals(12.0, new DailyMetricStore(graph.configStore()).load().get(FIRST_NIGHT.toLocalDate()).getSecondaryValue(), 0.01);

        JSONObject lastSession = new JSONObject(graph.syncManager().get("LAST_SESSION"));
        assertEquals(SERIAL, lastSession.getString("SERIAL"));
        assertEquals(FIRST_NIGHT.plusDays(NIGHTS - 1).getMillis(),
                DateFormats.utcNoMillisFormat().parseMillis(lastSession.getString("TIMESTAMP")));
        assertEquals(nights(), cachedNights(".fpxmls"));
        runStarted(DetailedRelayService.class);
        assertEquals(nights(), cachedNights(".fpxmld"));
        awaitStart(LastSessionService.class);
    }

    @Test
    public void lastSessionServicePostsTheLastSessionTimestamp() throws Exception {
        DateTime last = FIRST_NIGHT.plusDays(2);
        new LastSessionRepository(graph.syncManager(), LastSessionSerializerFactory.createSerializer())
                .write(new LastSession(last, SERIAL));

        runStarted(start(LastSessionService.class));

        JSONObject device = new JSONObject(call("GET", "api/v2/user", null)).getJSONObject("Device");
        assertEquals(last.getMillis(), DateFormats.flexibleUtcFormat().parseMillis(device.getString("LastSessionTimestamp")));
        awaitStart(CacheUploadService.class);
    }

    @Test
    public void lastSessionServiceOfflineStopsAndHandsOn() throws Exception {
        new LastSessionRepository(graph.syncManager(), LastSessionSerializerFactory.createSerializer())
                .write(new LastSession(FIRST_NIGHT, SERIAL));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        runStarted(start(LastSessionService.class));

        assertTrue(new JSONObject(call("GET", "api/v2/user", null)).getJSONObject("Device").isNull("LastSessionTimestamp"));
        awaitStart(CacheUploadService.class);
    }

    @Test
    public void cacheUploadServiceUploadsTheCachedFrames() throws Exception {
        File cache = new File(app.getFilesDir(), "upload");
        cache.mkdirs();
        Files.write(new File(cache, SERIAL + "_1714600000000.fpxmld").toPath(), frame(FIRST_NIGHT, 60).getBytes(StandardCharsets.UTF_8));
        runStarted(start(CacheUploadService.class));
        // The night's summary report, uploaded after its detailed one, leaves the night its entries.
        Files.write(new File(cache, SERIAL + "_1714600000001.fpxmls").toPath(), ("<Sessions><Session><SessionTimeStamp>"
                + DateFormats.utcNoMillisFormat().print(FIRST_NIGHT) + "</SessionTimeStamp><RunTime>60</RunTime></Session></Sessions>")
                .getBytes(StandardCharsets.UTF_8));

        runStarted(start(CacheUploadService.class));

        JSONObject night = metrics(FIRST_NIGHT.toLocalDate(), FIRST_NIGHT.toLocalDate()).getJSONObject(0);
        assertEquals(1.0, night.getDouble("TotalHours"), 0.01);
        assertEquals(0, cache.list().length);
        awaitStart(SignInSyncService.class);
    }

    @Test
    public void signInSyncDownloadsTheMetricsAndSavesThem() throws Exception {
        call("POST", "api/v2/data/frame/" + SERIAL, frame(FIRST_NIGHT, 420));
        Summaries summaries = new Summaries();
        graph.eventPoster().dispatch(summaries);

        runStarted(start(SignInSyncService.class));

        LocalDate night = FIRST_NIGHT.toLocalDate();
        SummaryEvent event = summaries.events.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        assertEquals(7.0, event.getSummary().getMetricsByDate().get(night).getPrimaryValue(), 0.01);
        DailyMetric saved = SessionRepository.create(graph::configStore, SyncProvider.create()).get().loadDaily(night).get();
        assertEquals(7.0, saved.getPrimaryValue(), 0.01);
        assertTrue(graph.sharedPreferences().contains("EXTRA_SUMMARY_RELAY_INFO"));
        assertTrue(graph.sharedPreferences().contains("EXTRA_DETAILED_RELAY_INFO"));
    }

    @Test
    public void openSleepTabTakesInTheDownloadedNights() throws Exception {
        for (int night = 0; night < NIGHTS; night++) {
            call("POST", "api/v2/data/frame/" + SERIAL, frame(FIRST_NIGHT.plusDays(night), 420 - 60 * night));
        }
        // The sleep tab opens on an empty store: its chart starts today, after the nights to come.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        runStarted(start(SignInSyncService.class));
        shadowOf(Looper.getMainLooper()).idle();

        SleepChartView chart = (SleepChartView) ((ViewGroup) main.findViewById(R.id.chart_container_ll)).getChildAt(0);
        for (int night = 0; night < NIGHTS; night++) {
            int position = chart.getAdapter().findPosition(FIRST_NIGHT.plusDays(night).toLocalDate()).get();
            assertEquals(7f - night, chart.getData().getValue(position), 0.01);
        }
    }

    @Test
    public void jobChainSchedulesTheLinkThenTheSummaryThenTheDetailedRelay() throws Exception {
        SleepStyleApp.isAppInForeground = false;
        linkDevice();
        new BackgroundServiceLauncher(app, new ServiceRegistry()).start();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        assertEquals(SmartTalkSyncJobService.class.getName(), runJob(scheduler, 1).getClass().getName());
        assertEquals(SummaryRelayJobService.class.getName(), runJob(scheduler, 2).getClass().getName());
        assertEquals(nights(), cachedNights(".fpxmls"));
        assertEquals(DetailedRelayJobService.class.getName(), runJob(scheduler, 3).getClass().getName());
        assertEquals(nights(), cachedNights(".fpxmld"));
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    /** What the screens hear of the downloaded days. */
    public static class Summaries {
        final BlockingQueue<SummaryEvent> events = new LinkedBlockingQueue<>();

        @Subscribe
        public void onSummary(SummaryEvent event) {
            events.add(event);
        }
    }

    @Test
    public void linkJobEndsAtOnceWithBluetoothOff() throws Exception {
        SleepStyleApp.isAppInForeground = false;
        new BackgroundServiceLauncher(app, new ServiceRegistry()).start();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        runJob(scheduler, 1);

        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }

    /** The stand-in CPAP with a few nights, paired and at the stored address, reached over Bluetooth. */
    private void linkDevice() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        graph.sharedPreferences().edit().putString("ACCESSORY_ADDRESS", ADDRESS).commit();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Northwind S10");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        CpapDevice cpap = new CpapDevice(SERIAL, "SLEEPSTYLE", "S10", "SW04.01");
        for (int night = 0; night < NIGHTS; night++) {
            cpap.addSession(FIRST_NIGHT.plusDays(night), 400 + 10 * night, 9.5, 12.0 + 20 * night, 1.5 + night, 2.0);
        }
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothAccessory.SERIAL_PORT_SERVICE);
        cpap.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
    }

    private List<Long> nights() {
        List<Long> nights = new ArrayList<>();
        for (int night = 0; night < NIGHTS; night++) {
            nights.add(FIRST_NIGHT.plusDays(night).getMillis());
        }
        return nights;
    }

    /** The session starts the cached reports of one kind hold, in order. */
    private List<Long> cachedNights(String extension) throws IOException {
        List<Long> nights = new ArrayList<>();
        File[] files = new File(app.getFilesDir(), "upload").listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().startsWith(SERIAL + "_") && file.getName().endsWith(extension)) {
                for (Session session : new SessionXmlParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) {
                    nights.add(session.getTime().getMillis());
                }
            }
        }
        nights.sort(null);
        return nights;
    }

    /** A detailed report of one session, as the device writes it: an entry every two minutes. */
    private static String frame(DateTime start, int minutes) {
        StringBuilder xml = new StringBuilder("<Sessions><Session><SessionTimeStamp>")
                .append(DateFormats.utcNoMillisFormat().print(start)).append("</SessionTimeStamp>");
        for (int minute = 0; minute < minutes; minute += 2) {
            xml.append("<DetailedEntry><DPressure>9.5</DPressure><DLeak>12.0</DLeak><DApnea>1.5</DApnea>"
                    + "<DHypop>2.0</DHypop><DFlowLim>0.0</DFlowLim></DetailedEntry>");
        }
        return xml.append("</Session></Sessions>").toString();
    }

    private JSONArray metrics(LocalDate since, LocalDate end) throws Exception {
        return new JSONArray(call("GET", "api/v2/data/metric?serialNumber=" + SERIAL + "&utcOffset=0&since=" + since
                + "&endDate=" + end, null));
    }

    private String call(String method, String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertTrue(path + " answered " + connection.getResponseCode(), connection.getResponseCode() < 300);
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    private static Intent start(Class<? extends Service> service) {
        return new Intent(RuntimeEnvironment.getApplication(), service);
    }

    /** Runs the service the app started last of this class: start command, then destroy once it stops itself. */
    private void runStarted(Class<? extends Service> service) throws Exception {
        runStarted(awaitStart(service));
    }

    private void runStarted(Intent intent) throws Exception {
        Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        final ServiceController<? extends Service> controller = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        await(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    private Intent awaitStart(final Class<? extends Service> service) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                started.add(next);
            }
            for (Intent intent : started) {
                if (intent.getComponent().getClassName().equals(service.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        started.remove(found[0]);
        return found[0];
    }

    /** Runs the pending job as the system would: taken off the pending list, started, and destroyed once finished. */
    private JobService runJob(JobScheduler scheduler, int id) throws Exception {
        JobInfo job = null;
        for (JobInfo pending : scheduler.getAllPendingJobs()) {
            if (pending.getId() == id) {
                job = pending;
            }
        }
        assertNotNull("job " + id + " pending", job);
        scheduler.cancel(id);
        final ServiceController<? extends Service> controller = Robolectric.buildService(
                Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create();
        JobService service = (JobService) controller.get();
        assertTrue(service.onStartJob(jobParameters(id)));
        await(() -> shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        controller.destroy();
        return service;
    }

    /** JobParameters has no public constructor; the system's own is called with the job id and nothing else. */
    private static JobParameters jobParameters(int id) throws Exception {
        for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length < 3) {
                continue;
            }
            Object[] args = new Object[types.length];
            boolean idSet = false;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == int.class) {
                    args[i] = idSet ? 0 : id;
                    idSet = true;
                } else if (types[i] == boolean.class) {
                    args[i] = false;
                } else if (types[i] == long.class) {
                    args[i] = 0L;
                }
            }
            constructor.setAccessible(true);
            return (JobParameters) constructor.newInstance(args);
        }
        throw new IllegalStateException("no JobParameters constructor");
    }

    /** Lets the app's threads and its main looper run until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
