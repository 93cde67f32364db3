package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Writes a SleepViewState into the therapy text panels. Visibility comes from the model's getters,
 * and text comes from its public string fields.
 */
public class SleepFragmentTextHelper {

    @BindView
    TextView leakNoDataTv;
    @BindView
    TextView leakConditionTv;
    @BindView
    TextView ahiValueTv;
    @BindView
    TextView ahiSuffixTv;
    @BindView
    TextView ahiNoDataTv;
    @BindView
    TextView sleepHoursTitleTv;
    @BindView
    TextView sleepHoursValueTv;
    @BindView
    ImageView sleepHoursValueIv;
    @BindView
    TextView sleepHoursNoDataTv;
    @BindView
    ImageView sleepHoursNoDataIv;
    @BindView
    TextView sleepHoursNoDataDescriptionTv;
    @BindView
    TextView sleepHoursFromLabelTv;
    @BindView
    TextView sleepHoursFromValueTv;
    @BindView
    TextView sleepHoursToLabelTv;
    @BindView
    TextView sleepHoursToValueTv;
    @BindView
    TextView leakDetailTv;
    @BindView
    TextView ahiDetailTv;
    @BindView
    TextView sleepHoursDetailTv;
    @BindView
    TextView bottomYearTv;

    private final Unbinder unbinder;

    public SleepFragmentTextHelper(View view) {
        unbinder = bind(view);
    }

    Unbinder bind(View view) {
        return ButterKnife.bind(this, view);
    }

    public void update(SleepViewState model) {
        updateViews(model);
    }

    /**
     * A null string hides the view rather than showing empty text. Non-null text makes the view
     * visible again, so a field hidden for one day reappears for the next.
     */
    private static void setTextOrHide(TextView view, String text) {
        if (text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    private void updateViews(SleepViewState model) {
        leakNoDataTv.setVisibility(model.getLeakNoDataVisibility());

        setTextOrHide(leakConditionTv, model.leakCondition);
        setTextOrHide(ahiValueTv, model.ahiValue);
        ahiSuffixTv.setVisibility(model.getAhiSuffixVisibility());
        ahiNoDataTv.setVisibility(model.getAhiNoDataVisibility());

        sleepHoursTitleTv.setVisibility(model.getSleepHoursTitleVisibility());

        setTextOrHide(sleepHoursValueTv, model.sleepHoursValue);
        sleepHoursValueIv.setVisibility(model.getSleepHoursValueIconVisibility());

        // The no-data text, icon and description share one visibility and always show or hide
        // together.
        sleepHoursNoDataTv.setVisibility(model.getSleepHoursNoDataVisibility());
        sleepHoursNoDataIv.setVisibility(model.getSleepHoursNoDataVisibility());
        sleepHoursNoDataDescriptionTv.setVisibility(model.getSleepHoursNoDataVisibility());
        setTextOrHide(sleepHoursFromLabelTv, model.sleepHoursFromLabel);
        setTextOrHide(sleepHoursFromValueTv, model.sleepHoursFromValue);
        setTextOrHide(sleepHoursToLabelTv, model.sleepHoursToLabel);
        setTextOrHide(sleepHoursToValueTv, model.sleepHoursToValue);

        setTextOrHide(leakDetailTv, model.leakDetail);
        setTextOrHide(ahiDetailTv, model.ahiDetail);
        setTextOrHide(sleepHoursDetailTv, model.sleepHoursDetail);

        // A null year leaves the previous text in place; getBottomYearVisibility decides
        // separately whether it shows.
        if (model.bottomYear != null) {
            bottomYearTv.setText(model.bottomYear);
        }
        bottomYearTv.setVisibility(model.getBottomYearVisibility());
    }

    /**
     * Releases the bound views. Call it once, from onDestroyView.
     */
    public void unbind() {
        unbinder.unbind();
    }
}
