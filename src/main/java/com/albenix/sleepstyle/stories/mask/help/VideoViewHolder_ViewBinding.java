/*
 * Finds a video card's title, description, web view and offline filler by id, writes them into the
 * holder's fields, and sets all four back to null on unbind.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.albenix.sleepstyle.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    target.titleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_video_card_title_tv, "field 'titleTv'", TextView.class);
    target.descriptionTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_video_card_description_tv, "field 'descriptionTv'", TextView.class);
    // Each lookup throws IllegalStateException if its id is absent or belongs to another view
    // type, so the video card layout must provide all four views.
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_video_card_webview, "field 'webView'", WebView.class);
    target.noInternetFiller = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_video_card_nointernet_filler, "field 'noInternetFiller'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoViewHolder target = this.target;
    // unbind may run only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.descriptionTv = null;
    target.webView = null;
    target.noInternetFiller = null;
  }
}
