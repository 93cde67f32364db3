/*
 * Sign-in screen. A PasswordResetViewModel form is bound to LoginBinding, and the login menu
 * action sends the credentials through AccountManager.login. On the response, LoginFunction stores
 * the AccountState and fetches the user through UserApi, and LoginCallback hands the result back
 * on the UI thread. Lifecycle order: onCreate makes the form state and its listener, onCreateView
 * inflates, onViewCreated binds, and onActivityCreated injects the package-private fields, so
 * those fields are null before then. Any form property change invalidates the options menu, which
 * makes onPrepareOptionsMenu re-check whether login is enabled.
 */
package com.albenix.sleepstyle.stories.account.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.OnRebindCallback;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.LoginBinding;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.data.dto.SessionRequest;
import com.albenix.sleepstyle.prefs.AccessoryAddressWriter;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.account.AccountState;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.main.MainActivityLauncher;
import com.albenix.sleepstyle.view.utils.KeyboardUtils;

import java.lang.ref.WeakReference;

public class AccountFragment extends StoryBaseFragment implements ViewCallback {

    /**
     * The fields from here down to analytics are package-private so AccountFragmentFieldSetter can
     * assign them; AccountComponent fills them in during onActivityCreated.
     */
    AccountManager loginPresenter;

    UserApi loginModule;

    ValueWriter<SessionBundle> accountSession;

    ValueStore<RegistrationEvent> onLoginSuccess;

    ValueStore<AccountState> loginResponse;

    /**
     * ConnectivityChecker that gates the login action: with no connection, no request is sent.
     */
    ConnectivityChecker errorLogger;

    /**
     * Handles every login failure that is not an HTTP error.
     */
    ErrorHandler errorReporter;

    SharedPreferences sharedPreferences;

    /**
     * Receives the device address from a successful sign-in.
     */
    AccessoryAddressWriter preferenceStore;

    AnalyticsTracker analytics;

    private LoginBinding binding;

    /**
     * Created in onCreate. getLabel and getHint supply the username and password, and its visible,
     * showMessage and showButton flags drive the form and the menu.
     */
    private PasswordResetViewModel loginFormState;

    private FragmentVisibilityListener visibilityListener;

    /**
     * Holds the fragment weakly so a pending request does not keep it alive. A result is dropped
     * when the fragment is gone or isRemoving() or isDetached() returns true.
     */
    static class LoginCallback implements FutureCallback<SessionBundle> {

        WeakReference<AccountFragment> fragmentRef;

        /**
         * Kept only to build the RegistrationEvent after a successful sign-in.
         */
        String password;

        LoginCallback(final AccountFragment fragment, String password) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.password = password;
        }

        @Override
        public void onFailure(Throwable throwable) {
            AccountFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (fragment.isRemoving() || fragment.isDetached()) {
                return;
            }
            final Throwable error = throwable;
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            // With directExecutor this callback runs on whichever thread completes the future, so
            // UI work is posted to the main thread.
            activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            fragment.handleLoginError(error);
                            Log.e("SignInFormFragment", "failed to sign in", error);
                        }
                    });
        }

        @Override
        public void onSuccess(SessionBundle sessionBundle) {
            AccountFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (fragment.isRemoving() || fragment.isDetached()) {
                return;
            }
            final SessionBundle session = sessionBundle;
            Activity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    fragment.handleLoginSuccess(session, password);
                }
            });
        }
    }

    /**
     * Second step of sign-in: it stores the login response, then returns the user request. It
     * holds the UserApi weakly; if that has been collected, the IllegalStateException thrown here
     * fails the chain, and onFailure passes it to errorReporter as a non-HTTP error.
     */
    static final class LoginFunction implements com.google.common.util.concurrent.AsyncFunction<AccountState, SessionBundle> {

        ValueStore<AccountState> loginResponse;
        WeakReference<UserApi> userApiRef;

        public LoginFunction(ValueStore<AccountState> loginResponse, UserApi loginPresenter, String username) {
            this.loginResponse = loginResponse;
            userApiRef = new WeakReference<>(loginPresenter);
        }

        @Override
        public ListenableFuture<SessionBundle> apply(AccountState loginResponse) throws Exception {
            UserApi loginModule = userApiRef.get();
            if (loginModule == null) {
                throw new IllegalStateException("Fragment has been destroyed during web request");
            }
            // The response is stored before the user is requested, so it is saved even if getUser
            // later fails.
            this.loginResponse.write(loginResponse);
            return loginModule.getUser();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_login, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in onCreate so the form state no longer calls into this
        // fragment.
        loginFormState.removeOnPropertyChangedCallback(visibilityListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the binding along with the view; onCreateView makes a new one.
        binding.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_login) {
            // When offline the action does nothing, and no message is shown.
            if (errorLogger.isConnected()) {
                // Hiding the form fires the visibility listener, and onPrepareOptionsMenu then
                // disables the login item, so it cannot be pressed again while the request is in
                // flight.
                loginFormState.setVisible(false);
                loginFormState.setShowMessage(false);
                loginFormState.setShowButton(true);
                final String username = loginFormState.getLabel();
                final String password = loginFormState.getHint();
                // login, then LoginFunction through transformAsync, then LoginCallback. Both steps
                // run on directExecutor, so no thread switch happens until LoginCallback posts to
                // the UI thread.
                com.google.common.util.concurrent.Futures.addCallback(com.google.common.util.concurrent.Futures.transformAsync(loginPresenter.login(new SessionRequest(username, password)), new LoginFunction(loginResponse, loginModule, username), com.google.common.util.concurrent.MoreExecutors.directExecutor()), new LoginCallback(this, password), com.google.common.util.concurrent.MoreExecutors.directExecutor());

                KeyboardUtils.hideKeyboard(getActivity());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Enabled only when both fields are non-empty and the form is visible; for example,
        // username "a" with an empty password leaves it disabled.
        boolean validInputs = !TextUtils.isEmpty(loginFormState.getLabel()) && !TextUtils.isEmpty(loginFormState.getHint());
        validInputs &= loginFormState.isVisible();
        menu.findItem(R.id.action_login).setEnabled(validInputs);
    }

    private void logLoginEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("method", "username/password");
        analytics.logEvent("login", bundle);
    }

     void handleLoginError(Throwable error) {
        // An HttpException from the Retrofit Guava adapter shows the inline message; any other
        // error, such as a network failure, goes to errorReporter.
        if (error instanceof retrofit2.adapter.guava.HttpException) {
            loginFormState.setShowMessage(true);
        } else {
            errorReporter.handle(error);
        }
        // Reverses the flags set before the request, so the user can retry.
        loginFormState.setVisible(true);
        loginFormState.setShowButton(false);
    }

     void handleLoginSuccess(SessionBundle session, String password) {
        logLoginEvent();
        // The session is written first, before any branch on the device record.
        accountSession.write(session);

        Intent intent;
        // The address is saved only when the device record is present and the address
        // is non-null, non-empty and not "UNKNOWN".
        if (session.getDeviceRecord().isPresent()) {
            String deviceAddress = session.getDeviceRecord().get().getDeviceInfo().getAddress();
            if (deviceAddress != null && !deviceAddress.equals("UNKNOWN") && !deviceAddress.isEmpty()) {
                preferenceStore.write(deviceAddress);
            }
        }

        // The registration event carries the password that LoginCallback kept.
        onLoginSuccess.write(new RegistrationEvent(password));
        // With a device record, FIRST_LOGIN is set false with a synchronous commit and the main
        // screen opens. Without one, the link screen opens with FIRST_TIME_LINK set to true.
        if (session.getDeviceRecord().isPresent()) {
            sharedPreferences.edit().putBoolean("FIRST_LOGIN", false).commit();
            intent = new Intent(getActivity(), MainActivityLauncher.class);
        } else {
            intent = new Intent(getActivity(), LinkCPAPActivity.class);
            intent.putExtra("FIRST_TIME_LINK", true);
        }
        // RESULT_OK is returned to the caller and this activity finishes before the next one
        // starts.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        startActivity(intent);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loginFormState is non-null here because onCreate runs before onViewCreated; onClick on
        // this fragment serves as the binding callback.
        binding.setModel(loginFormState);
        binding.setCallback(this);

        // Animates the container's layout changes on each rebind, for example when the visibility
        // flags toggle.
        binding.addOnRebindCallback(new OnRebindCallback<LoginBinding>() {
            @Override
            public boolean onPreBind(LoginBinding loginBinding) {
                TransitionManager.beginDelayedTransition(loginBinding.container);
                return super.onPreBind(loginBinding);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the sign-in help link with any handler for ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, DeepLinks.SIGN_IN_HELP_URI));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds a new component on each call, so its cached instances belong to this injection
        // only.
        AccountComponent.Builder builder = AccountComponent.builder();
        builder.appComponent(getComponent());
        builder.build().injectFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for
        // this fragment.
        setHasOptionsMenu(true);
        // The form state needs a Context, which is why it is created here and not in a field
        // initializer.
        loginFormState = new PasswordResetViewModel(getContext());
        visibilityListener = new FragmentVisibilityListener();
        loginFormState.addOnPropertyChangedCallback(visibilityListener);
    }

    /**
     * Reacts to every property id alike by invalidating the options menu, so the enabled state of
     * the login item follows each form change.
     */
    class FragmentVisibilityListener extends Observable.OnPropertyChangedCallback {

        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
