/*
 * Shows the terms and conditions page named by EnvironmentSettings in a WebView with a progress
 * indicator. onCreate injects the settings and reads the URL, which has to happen before
 * onViewCreated calls loadUrl. The WebViewClient keeps only that exact URL inside the view and
 * hands every other navigation to an outside activity. onPageFinished hides the progress that was
 * shown right after loading began.
 */
package com.albenix.sleepstyle.stories.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.albenix.sleepstyle.binding.ViewWebBinding;
import com.albenix.sleepstyle.config.EnvironmentSettings;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;

public class WebFragment extends StoryBaseFragment {

	ViewWebBinding binding;

	/**
	 * Set by WebFragmentMembersInjector during onCreate; it is package-private so the injector can
	 * write it.
	 */
	EnvironmentSettings settings;
	private String url;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		binding = ViewWebBinding.inflate(inflater);
		return binding.getRoot();
	}

	/**
	 * Posts to the UI thread; does nothing once detached. Showing sets VISIBLE and then fades in over 500 ms; hiding
	 * sets INVISIBLE at once and then animates alpha to 0.
	 */
	private void showProgress(final boolean show) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						if (show) {
							binding.progress.setVisibility(View.VISIBLE);
							binding.progress.animate().alpha(1f)
									.setDuration(500)
									.start();
						}
						else {
							binding.progress.setVisibility(View.INVISIBLE);
							binding.progress.animate().alpha(0f)
									.setDuration(500)
									.start();
						}
					}
				}
		);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs after each finished load, including the first, and hides the indicator
				// shown in onViewCreated.
				showProgress(false);
			}

			// Certificate errors are handled as the platform does by default.
			@Override
			public void onReceivedSslError(final WebView view,
			                               final SslErrorHandler handler,
			                               final SslError error) {
				super.onReceivedSslError(view, handler, error);
			}

			// Links leading away from the configured page open outside the app.
			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
				// This is a plain string comparison, so a URL that differs only by a trailing
				// slash or a query counts as another page and opens outside. Returning true stops
				// the WebView from loading it itself.
				if (!url.equals(WebFragment.this.url)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);

					return true;
				}
				else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// Text zoom is a percentage, so 70 draws page text at 70% of its default size.
		binding.webView.getSettings().setTextZoom(70);
		binding.webView.loadUrl(url);
		// Shown once loading has started; the WebViewClient hides it when the page finishes.
		showProgress(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DaggerWebFragmentComponent.builder()
				.baseComponent(getComponent())
				.build().inject(this);

		// Read once per fragment creation; a recreated fragment rereads it from the settings.
		url = settings.getTermsConditionsUri();
	}
}
