package com.albenix.sleepstyle.binding;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

/**
 * Standard utils to set HTML on text views using appropriate API depending on target device.
 */
public class HtmlTextUtils {

  /**
   * HTML text should be set via an HTML formatted {@link CharSequence} rather than an ordinary
   * {@link String}. Converts an HTML string to {@link CharSequence}.
   *
   * @param view     Target view to display the HTML text
   * @param htmlText HTML formatted text to display in {@link TextView}.
   */
  public static void setHtmlText(TextView view, String htmlText) {
    // On API 24 and above, FROM_HTML_MODE_LEGACY gives the same result as the single-argument
    // fromHtml, which is deprecated from that level on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      view.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
    } else {
      view.setText(Html.fromHtml(htmlText));
    }
  }

}
