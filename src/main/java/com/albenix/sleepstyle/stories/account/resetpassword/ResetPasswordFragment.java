/*
 * Shows the password-reset screen, where submitting from the menu or through the bound click
 * listener posts a forgot-password request for the typed email, tagged with the app locale. A
 * PasswordResetViewModel holds the screen state, and each of its property changes invalidates the
 * options menu, so onPrepareOptionsMenu turns the visible, loading and email values into submit
 * and resend states. Dependencies are injected in onActivityCreated, so requests need that to have
 * run. The result reaches a callback on the main thread that holds the fragment weakly, shows
 * parsed server errors inline and passes other failures to the error handler.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.PasswordResetBinding;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.data.api.ApiErrorResponse;
import com.albenix.sleepstyle.data.dto.ForgotPasswordRequest;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.stories.account.PasswordResetViewModel;
import com.albenix.sleepstyle.stories.account.ViewCallback;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.view.utils.KeyboardUtils;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ResetPasswordFragment extends StoryBaseFragment implements ViewCallback {

	private PasswordResetViewModel viewModel;
	private PasswordResetBinding binding;
	/**
	 * Set by ResetPasswordFragmentInjector during injectDependencies, like the next three fields;
	 * all four stay null until onActivityCreated has run.
	 */
	ResetPasswordApi api;
	MessageResolver repository;
	ErrorHandler errorHandler;
	Locale locale;

	/**
	 * Kept so that onDestroy can unregister the same callback instance that onCreate added.
	 */
	private ViewModelChangeCallback viewModelCallback;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		menuInflater.inflate(R.menu.menu_reset_password, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = PasswordResetBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		viewModel.removeOnPropertyChangedCallback(viewModelCallback);
	}

	class ViewModelChangeCallback extends Observable.OnPropertyChangedCallback
	{
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case R.id.action_submit:
			case R.id.action_resend:
				KeyboardUtils.hideKeyboard(getActivity());
				requestPasswordReset();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		MenuItem submit = menu.findItem(R.id.action_submit);
		// Submit is enabled only while no request is pending and an email is typed, and it is
		// shown while not loading. Resend takes its place once loading is set, which happens after
		// a successful send. Example: after success, visible and loading are both true, so only
		// resend shows, and it is enabled.
		submit
				.setEnabled(viewModel.isVisible() && !TextUtils.isEmpty(viewModel.getEmail()))
				.setVisible(!viewModel.isLoading());
		MenuItem resend = menu.findItem(R.id.action_resend);
		resend
				.setEnabled(viewModel.isVisible())
				.setVisible(viewModel.isLoading());
	}

	/**
	 * Hides the controls first so both menu items are disabled while the request is in flight; the
	 * invalidate call at the end applies that to the menu.
	 */
	void requestPasswordReset() {
		viewModel.setVisible(false);
		// Turns the Java locale form into the hyphenated form; for example, en_US becomes en-US.
		String language = locale.toString().replace("_", "-");
		ForgotPasswordRequest request
				= new ForgotPasswordRequest(viewModel.getEmail(), language);
		ResetPasswordCallback callback = new ResetPasswordCallback(this, repository);
		ListenableFuture<Void> future = api.forgotPassword(request);
		// The main-thread executor makes the callbacks run on the UI thread, where the view model
		// and the menu are updated.
		Futures.addCallback(future, callback, ContextCompat.getMainExecutor(getContext()));
		getActivity().invalidateOptionsMenu();
	}

	void injectDependencies() {
		DaggerResetPasswordComponent.Builder builder = DaggerResetPasswordComponent.builder();
		// getComponent supplies the app-wide component; a null value throws in setAppComponent
		// before build is reached.
		builder.setAppComponent(getComponent());
		builder.build().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.setViewModel(viewModel);
		binding.setListener(this);
	}

	@Override
	public void onClick(View v) {
		requestPasswordReset();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Injection happens here, so api, repository, errorHandler and locale can only be used
		// from this point on.
		injectDependencies();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		viewModel = new PasswordResetViewModel(getContext());
		// Colour as #RRGGBB, alpha dropped
		int colorVisiblue = ContextCompat.getColor(getContext(), R.color.visiblue) & 0x00FFFFFF;
		String colorString = String.format("#%06X", colorVisiblue, Locale.US);
		viewModel.setHighlightColor(colorString);
		viewModel.addOnPropertyChangedCallback(viewModelCallback = new ViewModelChangeCallback());
	}

	/**
	 * Holds the fragment weakly so an outstanding request does not keep it alive. Results that
	 * arrive after it is gone, or when any state check fails, are dropped.
	 */
	static class ResetPasswordCallback implements FutureCallback<Void> {

		private final WeakReference<ResetPasswordFragment> fragmentRef;
		private final MessageResolver repository;

		public ResetPasswordCallback(ResetPasswordFragment fragment, MessageResolver repository)
		{
			this.fragmentRef = new WeakReference<ResetPasswordFragment>(fragment);
			this.repository = repository;
		}

		/**
		 * Reads the HTTP error body as JSON and lets the resolver turn it into text. Any exception
		 * along the way, such as a missing body, malformed JSON or an error thrown by the
		 * resolver, gives the resolver's fallback message instead.
		 */
		private String parseErrorMessage(final HttpException responseErrorHolder) {

			String msg;
			try {
				JSONObject errorJson = new JSONObject(responseErrorHolder.response().errorBody().string());
				ApiErrorResponse errorResponse = new ApiErrorResponse(errorJson);
				msg = repository.resolve(errorResponse);
			} catch (Exception e) {
				msg = repository.getFallback();
			}
			return msg;
		}

		@Override
		public void onFailure(Throwable error) {
			final ResetPasswordFragment fragment = fragmentRef.get();
			// Nothing is touched if the fragment has been collected, has no activity, or is
			// detaching or being removed; onSuccess uses the same check.
			if (fragment != null && fragment.getActivity() != null && !fragment.isDetached() && !fragment.isRemoving()) {
				// Restores the controls and clears loading, so submit shows again for another try.
				fragment.viewModel.setVisible(true);
				fragment.viewModel.setLoading(false);
				// HTTP errors carry a server message, which is shown inline in a light typeface;
				// any other failure, such as a network error, goes to the error handler.
				if (error instanceof HttpException) {
					Typeface typeface
							= TypefaceUtils.load(fragment.getResources().getAssets(), fragment.getResources().getString(R.string.font_gotham_light));
					fragment.viewModel.setErrorMessage(CalligraphyUtils.applyTypefaceSpan(parseErrorMessage((HttpException) error), typeface));
				} else {
					fragment.getActivity().runOnUiThread(
							new Runnable() {
								@Override
								public void run() {
									fragment.errorHandler.handle(error);
								}
							}
					);
				}
				fragment.getActivity().invalidateOptionsMenu();
			}
		}

		@Override
		public void onSuccess(Void result) {
			ResetPasswordFragment fragment = fragmentRef.get();
			if (fragment != null && fragment.getActivity() != null && !fragment.isDetached() && !fragment.isRemoving()) {
				fragment.viewModel.setVisible(true);
				// Setting loading to true here swaps submit for resend in the menu, marking a
				// request that went through rather than one still pending.
				fragment.viewModel.setLoading(true);
				fragment.getActivity().invalidateOptionsMenu();
			}
		}
  }
}
