/*
 * Binds a video help card: the title and description come from the MaskItem, and a web view loads
 * the item's URL. When the device is offline, a filler view is shown in place of the web view.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;

class VideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.help_video_card_title_tv)
    TextView titleTv;
    @BindView(R.id.help_video_card_description_tv)
    TextView descriptionTv;
    @BindView(R.id.help_video_card_webview)
    WebView webView;
    @BindView(R.id.help_video_card_nointernet_filler)
    LinearLayout noInternetFiller;

    VideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // With a WebViewClient set, pages and followed links open inside this web view instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    void bind(MaskItem item) {
        titleTv.setText(item.category);
        descriptionTv.setText(item.size);
        // Resets the card to the online state, because a recycled holder may still show the filler
        // from an earlier offline bind; setConnected may switch it back afterwards.
        noInternetFiller.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is loaded even when setConnected hides the web view right after this call.
        webView.loadUrl(item.imageUrl);
    }

    void setConnected(boolean connected) {
        if (connected) {
            webView.setVisibility(View.VISIBLE);
            noInternetFiller.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            noInternetFiller.setVisibility(View.VISIBLE);
        }
    }
}
