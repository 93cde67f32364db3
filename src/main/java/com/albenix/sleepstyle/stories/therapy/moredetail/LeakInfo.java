/*
 * Holds the values of one leak card for data binding. The setters for hours, summary, title and
 * subtitle, and refreshLabel, each raise a change notification with a fixed property id. Score,
 * minutes, count and percent are stored with no notification. setDuration and setNights route to
 * setSummary and setCount.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail;

import androidx.databinding.BaseObservable;

public class LeakInfo extends BaseObservable {
    private double hours;
    private double score;
    private double minutes;
    private int count;
    private int percent;
    private String title;
    private String subtitle;
    private String summary;

    public double getHours() {
        return hours;
    }

    public void setHours(double hours) {
        this.hours = hours;
        notifyPropertyChanged(7);
    }

    public String getSubtitle() {
        // A null subtitle reads as an empty string, so a binding never receives null; getTitle
        // does the same for title.
        return subtitle == null ? "" : subtitle;
    }

    /**
     * Raises only the change notification for its id; no field changes.
     */
    public void refreshLabel(String header) {
        notifyPropertyChanged(13);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(27);
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyPropertyChanged(35);
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getMinutes() {
        return minutes;
    }

    public void setMinutes(double minutes) {
        this.minutes = minutes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The card's hours of use, shown as its summary. */
    public void setDuration(String duration) {
        setSummary(duration);
    }

    public void setNights(int nights) {
        setCount(nights);
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(69);
    }
}
