/*
 * Bindable summary of one account entry: a display name, a subtitle, a timestamp in epoch
 * milliseconds and an amount, plus two derived texts for views. getRelativeTime and
 * getFormattedAmount compute their text on each read from the raw fields and the optional
 * formatters. The setters raise data-binding property ids so that bound views read the values
 * again. The formatters may be set before or after the values.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;

import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.RelativeTimeFormatter;

import java.util.Date;

import org.joda.time.DateTime;

public class AccountSummaryState extends BaseObservable {

  private String displayName;

  private String subtitle;

  private long timestamp;

  private double amount;

  private DurationFormatter amountFormatter;

  private RelativeTimeFormatter timeFormatter;

  /**
   * Without a RelativeTimeFormatter it falls back to DateUtils with a one-minute minimum
   * resolution, so a timestamp 30 seconds old is reported in minutes, not seconds.
   */
  public CharSequence getRelativeTime() {
    return timeFormatter != null
        ? timeFormatter.formatTimeAgo(new DateTime(timestamp), DateTime.now())
        : DateUtils.getRelativeTimeSpanString(timestamp, new Date().getTime(), 60000L);
  }

  public CharSequence getFormattedAmount() {
    // Empty until a DurationFormatter is set, whatever the amount.
    return amountFormatter != null ? amountFormatter.formatHoursMinutes(amount) : "";
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public void setAmountFormatter(DurationFormatter amountFormatter) {
    this.amountFormatter = amountFormatter;
    notifyPropertyChanged(22);
  }

  /**
   * Raises 44 and also 21, the id setTimeFormatter raises; getRelativeTime reads both fields.
   */
  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    notifyPropertyChanged(44);
    notifyPropertyChanged(21);
  }

  /**
   * Unlike most setters here, this one raises no change notification; setSubtitle is the same.
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setTimeFormatter(RelativeTimeFormatter timeFormatter) {
    this.timeFormatter = timeFormatter;
    notifyPropertyChanged(21);
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Shares id 22 with setAmountFormatter; getFormattedAmount reads both fields.
   */
  public void setAmount(double amount) {
    this.amount = amount;
    notifyPropertyChanged(72);
    notifyPropertyChanged(22);
  }
}
