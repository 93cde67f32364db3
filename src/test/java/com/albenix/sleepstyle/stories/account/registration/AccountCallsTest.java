package com.albenix.sleepstyle.stories.account.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;

import com.albenix.sleepstyle.AppComponent;
import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.SleepStyleApp;
import com.albenix.sleepstyle.backend.BackendServer;
import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.albenix.sleepstyle.data.sync.DeviceInfo;
import com.albenix.sleepstyle.data.sync.ErrorMessages;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.stories.account.link.DeviceLinkRequest;
import com.albenix.sleepstyle.stories.account.user.UserApi;
import com.albenix.sleepstyle.stories.base.ErrorMapper;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutionException;

/** The account calls the sign-in and registration screens make, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
    private BackendServer backend;
    private AppComponent graph;
    private Resources resources;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer();
        backend.start();
        System.setProperty("remoteconfig.api_base_uri", backend.baseUrl());
        System.setProperty("remoteconfig.functions_base_uri", backend.baseUrl());
        graph = SleepStyleApp.getAppComponent(RuntimeEnvironment.getApplication());
        resources = RuntimeEnvironment.getApplication().getResources();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("remoteconfig.api_base_uri");
        System.clearProperty("remoteconfig.functions_base_uri");
    }

    @Test
    public void signedInUserCarriesTheLinkedDeviceAndItsAddress() throws Exception {
        backend.addUser("ada@example.com", "lovelace1", "Ada", "Lovelace");
        graph.maskModelStream().write(graph.remoteConfigSource().login(new SessionRequest("ada@example.com", "lovelace1")).get());
        RegistrationApi api = new RegistrationModule().provideRepository(graph.serviceLocator());
        api.registerDevice(new DeviceLinkRequest("SN42", new DateTime(2024, 5, 1, 22, 0), "Northwind", "N1", "2.0",
                null, "00:11:22:33:44:55")).get();

        SessionBundle session = graph.serviceLocator().create(UserApi.class).getUser().get();
        graph.sessionRecordStore().write(session);
        SessionBundle stored = graph.sessionRecordRepository().read().get();

        assertEquals("ada@example.com", stored.getSession().getNote());
        DeviceInfo device = stored.getDeviceRecord().get().getDeviceInfo();
        assertEquals("SN42", device.getSerial());
        assertEquals("00:11:22:33:44:55", device.getAddress());
    }

    @Test
    public void failedCallsReadAsTheServersMessages() throws Exception {
        ErrorMapper errors = new ErrorMapper(new MessageResolver(resources, new ErrorMessages(), R.string.STR_ERROR_GENERIC));
        JSONObject form = new JSONObject().put("Email", "bo@example.com").put("Password", "secret123")
                .put("ConfirmPassword", "secret124").put("FirstName", "Bo").put("LastName", "Lind")
                .put("Country", "SE").put("DateOfBirth", "1970-03-04");
        RegistrationApi api = new RegistrationModule().provideRepository(graph.serviceLocator());

        assertEquals(resources.getString(R.string.STR_ERROR_PasswordAndConfirmationPasswordNotMatch) + "\n",
                errors.errorMessage(failure(api.register(new RegistrationDto(form)))));
        assertEquals(resources.getString(R.string.STR_ERROR_UNAUTHORIZED_USER), errors.errorMessage(
                failure(graph.remoteConfigSource().login(new SessionRequest("bo@example.com", "secret123")))));
        assertEquals(resources.getString(R.string.STR_ERROR_GENERIC), errors.errorMessage(new java.io.IOException()));
    }

    @Test
    public void activationCodesAreCheckedOnTheFunctionsHost() throws Exception {
        backend.addActivationCode("ACT-1");
        RegisterUseCase useCase = new RegistrationModule().provideService(graph.serviceLocator());

        assertTrue(useCase.checkActivationCode(new UsernameCheckRequest("ACT-1")).get().isSuccess());
        assertFalse(useCase.checkActivationCode(new UsernameCheckRequest("ACT-2")).get().isSuccess());
    }

    private static Throwable failure(com.google.common.util.concurrent.ListenableFuture<?> call) throws InterruptedException {
        try {
            call.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        fail("the call succeeded");
        return null;
    }
}
