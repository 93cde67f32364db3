package com.albenix.sleepstyle.stories.account.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.companion.CompanionDeviceManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bluetooth.BluetoothAccessory;
import app.bluetooth.DeviceCallback;
import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.cpap.CpapDevice;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.data.sync.SyncStart;
import com.albenix.sleepstyle.stories.StartupActivity;
import com.albenix.sleepstyle.stories.landing.LandingActivity;
import com.albenix.sleepstyle.stories.main.MainActivityLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Linking a CPAP as a user does after registering: the stand-in device found over Bluetooth, a
 * serial typed by hand, a model on the remote black list, and signing out from the link screen's
 * drawer; then a link the backend refuses and a link that replaces another device. The account lives on the backend stand-in; the user's token, password and session are
 * stored through the app's own stores, as registration leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkCPAPActivityTest {

    private static final String EMAIL = "ada@example.com";
    private static final String PASSWORD = "secret123";
    private static final String SERIAL = "22161234567";
    private static final DateTime FIRST_NIGHT = new DateTime(2024, 5, 1, 22, 30, DateTimeZone.UTC);

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private AppComponent graph;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        backend.start();
        System.setProperty("remoteconfig.api_base_uri", backend.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        backend.addUser(EMAIL, PASSWORD, "Ada", "Lovelace");
        token = new JSONObject(call("POST", "api/v2/account/login",
                new JSONObject().put("Email", EMAIL).put("Password", PASSWORD).toString())).getString("AccessToken");
        graph = SleepStyleApp.getAppComponent(app);
        graph.maskModelStream().write(new AccountState(token));
        graph.registrationEventStream().write(new RegistrationEvent(PASSWORD));
        graph.sessionRecordStore().write(new SessionBundle(
                new SessionInfo("u-1", "Ada", "Lovelace", new LocalDate(1980, 2, 3), EMAIL, "GB", false, true),
                null, null));
    }

    @After
    public void tearDown() {
        System.clearProperty("remoteconfig.api_base_uri");
        System.clearProperty("remoteconfig.model_black_list");
        backend.stop();
    }

    @Test
    public void linksTheDeviceFoundOverBluetoothAndOpensMain() throws Exception {
        BluetoothDevice device = standInDevice("S10");
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ShadowActivity.IntentForResult linking = shadowOf(startup).getNextStartedActivityForResult();
        LinkCPAPActivity link = Robolectric.buildActivity(LinkCPAPActivity.class, linking.intent).setup().get();

        link.findViewById(R.id.link_cpap_search_bt).performClick();
        assertNotNull(shadowOf(link.getSystemService(CompanionDeviceManager.class)).getLastAssociationRequest());
        choose(link, device);
        waitFor("the device info", () -> shown(link) instanceof DeviceInfoFragment);
        assertEquals(SERIAL, text(link, R.id.fragment_device_info_serial_number_tv));
        assertEquals(View.VISIBLE, link.findViewById(R.id.fragment_device_info_tick_green).getVisibility());
        assertEquals(View.VISIBLE, link.findViewById(R.id.fragment_device_info_security_pin_cv).getVisibility());
        ((EditText) link.findViewById(R.id.fragment_device_info_security_pin_et)).setText("4711");
        shadowOf(link).clickMenuItem(R.id.action_submit);
        waitFor("the link screen to finish", link::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        SessionBundle stored = graph.sessionRecordRepository().read().get();
        assertEquals(SERIAL, stored.getDeviceRecord().get().getDeviceInfo().getSerial());
        assertEquals("S10", stored.getDeviceRecord().get().getDeviceInfo().getModel());
        JSONObject linked = new JSONObject(call("GET", "api/v2/user", null)).getJSONObject("Device");
        assertEquals(SERIAL, linked.getString("SerialNumber"));
        assertEquals("SW04.01", linked.getString("SoftwareVersion"));
        shadowOf(startup).receiveResult(linking.intent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        assertEquals(MainActivityLauncher.class.getName(),
                shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksASerialTypedByHand() throws Exception {
        LinkCPAPActivity link = openLinkScreen();

        typeSerial(link, " SN7788 ");
        assertEquals("SN7788", text(link, R.id.fragment_device_info_serial_number_tv));
        assertEquals(View.INVISIBLE, link.findViewById(R.id.fragment_device_info_tick_green).getVisibility());
        assertEquals(View.GONE, link.findViewById(R.id.fragment_device_info_security_pin_cv).getVisibility());
        shadowOf(link).clickMenuItem(R.id.action_submit);
        waitFor("the link screen to finish", link::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        assertEquals("SN7788", graph.sessionRecordRepository().read().get().getDeviceRecord().get().getDeviceInfo().getSerial());
        assertEquals("SN7788", new JSONObject(call("GET", "api/v2/user", null)).getJSONObject("Device").getString("SerialNumber"));
    }

    @Test
    public void aSerialTheBackendRejectsShowsTheErrorAndKeepsTheUserOnTheInfoScreen() throws Exception {
        LinkCPAPActivity link = openLinkScreen();

        // The backend takes letters and digits only, the serials the app's upload cache can name.
        typeSerial(link, "NW-55017");
        shadowOf(link).clickMenuItem(R.id.action_submit);
        waitFor("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(app.getString(R.string.STR_ERROR_InvalidSerialNumber) + "\n",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(link.isFinishing());
        assertTrue(shown(link) instanceof DeviceInfoFragment);
        assertEquals(View.INVISIBLE, link.findViewById(R.id.fragment_device_info_pb).getVisibility());
        assertFalse(graph.sessionRecordRepository().read().get().getDeviceRecord().isPresent());
    }

    @Test
    public void linkingAnotherDeviceClearsTheLocalDataOfTheOldOne() throws Exception {
        graph.sessionRecordStore().write(new SessionBundle(
                graph.sessionRecordRepository().read().get().getSession(),
                new DeviceRecord(new DeviceInfo("SLEEPSTYLE", "S10", "SN-1111", "S10", "SW04.01"), new LocalDate(2024, 4, 1)),
                null));
        File night = new File(graph.configStore().directory(), "night.json");
        assertTrue(night.createNewFile());
        graph.profileRecordStore().write(new SyncStart(FIRST_NIGHT));
        LinkCPAPActivity link = openLinkScreen();

        typeSerial(link, "SN2222");
        shadowOf(link).clickMenuItem(R.id.action_submit);
        waitFor("the link screen to finish", link::isFinishing);

        assertFalse(night.exists());
        assertEquals(SyncStart.createDefault().getStartTime(), graph.profileRecordRepository().read().get().getStartTime());
        assertEquals("SN2222", graph.sessionRecordRepository().read().get().getDeviceRecord().get().getDeviceInfo().getSerial());
    }

    @Test
    public void aModelOnTheBlackListIsNotLinked() throws Exception {
        System.setProperty("remoteconfig.model_black_list", "S8,S10");
        BluetoothDevice device = standInDevice("S10");
        LinkCPAPActivity link = openLinkScreen();

        link.findViewById(R.id.link_cpap_search_bt).performClick();
        choose(link, device);
        waitFor("the unsupported-model dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.link_cpap_unsupported_model_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shown(link) instanceof LinkCPAPFragment);
        assertFalse(graph.sessionRecordRepository().read().get().getDeviceRecord().isPresent());
        assertFalse(new JSONObject(call("GET", "api/v2/user", null)).has("Device"));
    }

    @Test
    public void signingOutFromTheDrawerClearsTheAccountAndOpensLanding() throws Exception {
        LinkCPAPActivity link = openLinkScreen();

        link.findViewById(R.id.menu).performClick();
        link.findViewById(R.id.link_drawer_sign_out).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(link.isFinishing());
        assertEquals(LandingActivity.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        assertFalse(graph.sessionRecordRepository().read().isPresent());
        assertFalse(graph.maskModelStream().read().isPresent());
    }

    /** The link screen as StartupActivity opens it for a user without a device. */
    private LinkCPAPActivity openLinkScreen() {
        Intent intent = new Intent(app, LinkCPAPActivity.class).putExtra("FIRST_TIME_LINK", true);
        return Robolectric.buildActivity(LinkCPAPActivity.class, intent).setup().get();
    }

    /** Goes the manual way to the device info: "enter the serial", the serial, next. */
    private static void typeSerial(LinkCPAPActivity link, String serial) throws InterruptedException {
        link.findViewById(R.id.link_cpap_manual_bt).performClick();
        waitFor("the serial form", () -> shown(link) instanceof ManualLinkCPAPFragment);
        ((EditText) link.findViewById(R.id.manual_link_serial_et)).setText(serial);
        link.findViewById(R.id.manual_link_submit_bt).performClick();
        waitFor("the device info", () -> shown(link) instanceof DeviceInfoFragment);
    }

    /** The stand-in CPAP, paired, answering on the Bluetooth socket the app will open. */
    private BluetoothDevice standInDevice(String model) throws Exception {
        CpapDevice cpap = new CpapDevice(SERIAL, "SLEEPSTYLE", model, "SW04.01");
        cpap.addSession(FIRST_NIGHT, 420, 9.5, 12.0, 1.5, 2.0);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("Northwind " + model);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothAccessory.SERIAL_PORT_SERVICE);
        cpap.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        return device;
    }

    /** What the system's device chooser hands back when the user picks the device. */
    private static void choose(LinkCPAPActivity link, BluetoothDevice device) {
        link.onActivityResult(DeviceCallback.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device));
    }

    private static Object shown(LinkCPAPActivity link) {
        return link.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** A call to the backend stand-in as the signed-in user; answers the body. */
    private String call(String method, String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        }
    }
}
