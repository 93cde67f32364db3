/*
 * Shows a form for a new password and its confirmation, and submits it when the save menu item is
 * tapped. The retained fragment owns the view model that its binding shows, and its dependencies
 * are injected once the activity exists. Submitting checks the fields, disables the form and sends
 * a request. A static callback that holds the fragment weakly receives the result and moves to the
 * main thread. On success the new password is stored and the activity finishes; on failure the
 * form is re-enabled and the error reported.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.ChangePasswordFragmentBinding;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;

import java.lang.ref.WeakReference;

/**
 * This fragment lets the user change their password.
 */
public class ChangePasswordFragment extends StoryBaseFragment {

    /**
     * FragmentFieldInjector fills these package-private fields from the component built in
     * onActivityCreated, so they are null before that call.
     */
    AlertDialogBuilderProvider dialogFactoryProvider;
    ChangePasswordService passwordService;
    OptionalReader<SessionBundle> settingsProvider;
    ValueStore<RegistrationEvent> sessionProvider;
    ErrorHandler errorReporter;
    BackgroundServiceLauncher analyticsTracker;

    private ChangePasswordFragmentBinding binding;
    private ChangePasswordViewModel viewModel;

    /**
     * Every validation dialog shares this title and an OK button that only dismisses it; only the
     * message resource changes.
     */
    private AlertDialog buildAlertDialog(int message) {
        return dialogFactoryProvider.get()
                .setTitle(R.string.account_update_password_title)
                .setMessage(message)
                .setPositiveButton(R.string.action_ok, null)
                .create();
    }

    private void submitPasswordChange() {
        // While a request is in flight further taps do nothing, so this path keeps only one change
        // pending at a time.
        if (viewModel.isLoading()) return;
        // Empty fields are reported before a mismatch, so two empty fields, which would also count
        // as matching, never reach the request.
        if (viewModel.hasMissingFields()) {
            buildAlertDialog(R.string.account_update_password_invalid).show();
        } else if (!viewModel.passwordsMatch()) {
            buildAlertDialog(R.string.account_update_password_match_error).show();
        } else {
            requestPasswordChange(viewModel.getNewPassword());
        }
    }

    private void requestPasswordChange(String newPassword) {
        analyticsTracker.stopAllServices();
        viewModel.setLoading(true);
        viewModel.setEnabled(false);
        // The current value read from sessionProvider, as a string, is sent as the old password;
        // on success the same store receives a RegistrationEvent holding the new password.
        ChangePasswordRequest request = new ChangePasswordRequest(sessionProvider.read().get().toString(), newPassword);
        ListenableFuture<Void> task = passwordService.changePassword(request);
        // directExecutor runs the callback on whichever thread completes the future, which is why
        // the callback posts its UI work to the main looper.
        Futures.addCallback(task, new ChangePasswordCallback(this, newPassword), MoreExecutors.directExecutor());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_editor, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChangePasswordFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the old views; the retained view model outlives them and is attached
        // to the next binding.
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_save) {
            submitPasswordChange();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because the fragment is retained, a recreated view binds the same view model and shows
        // its typed text and loading state.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs on every onActivityCreated and replaces the fields with new objects;
        // getComponent must not return null, since the builder rejects it.
        DaggerChangePasswordComponent.builder()
                .appComponent(getComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps the view model, and the callback's target, through
        // configuration changes.
        setRetainInstance(true);
        viewModel = new ChangePasswordViewModel();
    }

    /**
     * A listener which is called when the api calls respond.
     */
    static class ChangePasswordCallback implements FutureCallback<Void> {

        /**
         * Held weakly so a pending request does not keep a discarded fragment alive; a cleared
         * reference drops the result.
         */
        WeakReference<ChangePasswordFragment> fragmentRef;
        String newPassword;

        ChangePasswordCallback(ChangePasswordFragment fragment, String newPassword) {
            fragmentRef = new WeakReference<>(fragment);
            this.newPassword = newPassword;
        }

        @Override
        public void onFailure(final Throwable error) {
            final ChangePasswordFragment fragment = fragmentRef.get();
            // Results for a fragment that is detached or being removed are ignored, and its view
            // model stays in the loading state.
            if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reverses the loading and disabled state set by requestPasswordChange so
                        // the user can retry.
                        fragment.viewModel.setLoading(false);
                        fragment.viewModel.setEnabled(true);
                        fragment.errorReporter.handle(error);
                    }
                };
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }

        @Override
        public void onSuccess(final Void result) {
            final ChangePasswordFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        fragment.viewModel.setLoading(false);
                        fragment.viewModel.setEnabled(true);
                        // Writes the new password to the store that supplied the old one, then
                        // closes the hosting activity if it still exists.
                        fragment.sessionProvider
                                .write(new RegistrationEvent(newPassword));
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().finish();
                        }
                    }
                };
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }

}
