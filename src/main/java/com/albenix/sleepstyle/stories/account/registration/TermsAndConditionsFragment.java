/*
 * Final registration page, which shows the terms in a WebView loaded from a URL supplied by
 * injected EnvironmentSettings. The page counts as complete only after the terms page finishes
 * loading with no main-frame or certificate error for that URL. During the load the activity shows
 * its loading state and the stepper stays disabled. A successful load reports completion,
 * refreshes the menu and enables the stepper, while a failed one swaps in the error layout. Links
 * to any other URL open in an external viewer. Injection, the URL and the activity reference are
 * set up in onActivityCreated, which must run before the menu or the WebView callbacks use them.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.EnvironmentSettings;

public class TermsAndConditionsFragment extends FormFragment{

    private String termsUrl;
    /**
     * Set by either error callback before the page finishes; onPageFinished reads it to choose
     * between success and the error layout.
     */
    private boolean hasLoadError;
    /** Set once the terms page loaded without error; only then can the terms be accepted. */
    private boolean termsLoaded;
    /**
     * Set in onActivityCreated; onCreateOptionsMenu and the WebView callbacks use it without a
     * null check.
     */
    private RegistrationActivity activity;

    EnvironmentSettings termsUrlProvider;

    @BindView(R.id.terms_and_conditions_web_view)
    WebView termsAndConditionsWebView;

    @BindView(R.id.terms_and_conditions_error_layout)
    LinearLayout errorLayout;

    private void showErrorLayout() {
        termsAndConditionsWebView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_register_accept, menu);

        MenuItem item = menu.findItem(R.id.action_next);

        // The accept item mirrors the stepper's enabled state, which stays false until the terms
        // have loaded.
        item.setEnabled(activity.getStepper().isEnabled());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);

        return root;
    }

    @Override
    protected boolean isFormComplete() {
        // Stays false after a failed load, so this page can never report complete in that case.
        return termsLoaded;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (RegistrationActivity) getActivity();
        TermsAndConditionsComponentImpl.TermsAndConditionsComponentBuilder builder = TermsAndConditionsComponentImpl.builder();
        builder.appComponent(activity.getComponent());
        builder.build().attach(this);

        // Read only after the injector call above fills termsUrlProvider.
        termsUrl = termsUrlProvider.getTermsConditionsUri();

        termsAndConditionsWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The error flag is read here because error callbacks arrive before the load
                // finishes.
                if (!hasLoadError) {
                    termsLoaded = true;
                    updateCompletion();
                    activity.invalidateOptionsMenu();
                    activity.getStepper().setEnabled(true);
                } else {
                    showErrorLayout();
                }

                // Loading ends whether the load succeeded or failed.
                activity.setLoading(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // Errors in images or other sub-resources do not mark the load as failed.
                if (request.isForMainFrame()) {
                    hasLoadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Certificate errors are never ignored; a failing terms page shows the error layout
                if (error.getUrl().equals(termsUrl)) {
                    hasLoadError = true;
                }
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a link to any address other than termsUrl opens in an external viewer
                // and the WebView stays on the terms page.
                if (!url.equals(termsUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // Shows the terms text at 70 percent of normal size.
        termsAndConditionsWebView.getSettings().setTextZoom(70);
        termsAndConditionsWebView.loadUrl(termsUrl);
        activity.setLoading(true);
        // The stepper stays disabled until onPageFinished enables it after a load without errors.
        activity.getStepper().setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each new fragment instance starts with no load error recorded.
        hasLoadError = false;
    }
}
