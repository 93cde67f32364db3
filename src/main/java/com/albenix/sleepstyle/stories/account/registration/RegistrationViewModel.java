package com.albenix.sleepstyle.stories.account.registration;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;

/**
 * The registration stepper: the step marks, the current page's title, whether the steps may be
 * used, the progress card, the fourth (activation) step and the marketing opt-in box. Every
 * setter refreshes all bound properties.
 */
public class RegistrationViewModel extends BaseObservable {
    private final boolean[] checkedStates = new boolean[4];
    private String username;
    private boolean enabled = true;
    private boolean primaryVisible;
    private boolean secondaryVisible;
    private boolean tertiaryVisible;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /** Marks the step at this index as reached or not. */
    public void setCheckedState(int index, boolean checked) {
        checkedStates[index] = checked;
        notifyChange();
    }

    /** The title of the page shown. */
    public void setUsername(String username) {
        this.username = username;
        notifyChange();
    }

    public String getUsername() {
        return username;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Shows the progress card. */
    public void setPrimaryVisible(boolean visible) {
        primaryVisible = visible;
        notifyChange();
    }

    /** Shows the marketing opt-in box. */
    public void setSecondaryVisible(boolean visible) {
        secondaryVisible = visible;
        notifyChange();
    }

    /** Shows the fourth step mark, for the activation page. */
    public void setTertiaryVisible(boolean visible) {
        tertiaryVisible = visible;
        notifyChange();
    }

    /** Told when the marketing opt-in box is ticked or cleared. */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
        notifyChange();
    }

    public String getTitle() {
        return username;
    }

    public boolean[] getViewClickCheck() {
        return checkedStates;
    }

    public int getSkipButtonVisibility() {
        return tertiaryVisible ? View.VISIBLE : View.GONE;
    }

    public int getProgressVisibility() {
        return primaryVisible ? View.VISIBLE : View.GONE;
    }

    public int getCardVisibility() {
        return secondaryVisible ? View.VISIBLE : View.GONE;
    }

    public CompoundButton.OnCheckedChangeListener getAgreeCheckBoxListener() {
        return onCheckedChangeListener;
    }

    public boolean isActionButtonsEnabled() {
        return enabled;
    }

    public float getProgressAlpha() {
        return enabled ? 1f : 0.5f;
    }
}
