/*
 * Binds the text and image views of the leak, AHI and sleep-hours panels and writes a
 * SleepViewState onto them. For text fields, null means hidden: setTextOrHide hides the view on
 * null and otherwise shows it with the text. The visibility getters of the state drive the
 * remaining views. Views are bound in the constructor, so the helper must be built on an inflated
 * layout, and unbind should be called when that layout goes away.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstyle.R;

public class SleepFragmentTextHelper {

    @BindView(R.id.sleep_fragment_leak_no_data_tv)
    TextView leakNoDataTv;
    @BindView(R.id.sleep_fragment_leak_condition_tv)
    TextView leakConditionTv;
    @BindView(R.id.sleep_fragment_ahi_value_tv)
    TextView ahiValueTv;
    @BindView(R.id.sleep_fragment_ahi_suffix_tv)
    TextView ahiSuffixTv;
    @BindView(R.id.sleep_fragment_ahi_no_data_tv)
    TextView ahiNoDataTv;
    @BindView(R.id.sleep_fragment_sleephours_handle_title_tv)
    TextView sleepHoursTitleTv;
    @BindView(R.id.sleep_fragment_sleephours_value_tv)
    TextView sleepHoursValueTv;
    @BindView(R.id.sleep_fragment_hours_slider_value_dottedline_iv)
    ImageView sleepHoursValueIv;
    @BindView(R.id.sleep_fragment_sleephours_no_data_tv)
    TextView sleepHoursNoDataTv;
    @BindView(R.id.sleep_fragment_hours_slider_no_data_dottedline_iv)
    ImageView sleepHoursNoDataIv;
    @BindView(R.id.sleep_fragment_no_data_description_tv)
    TextView sleepHoursNoDataDescriptionTv;
    @BindView(R.id.sleep_fragment_sleephours_from_label_tv)
    TextView sleepHoursFromLabelTv;
    @BindView(R.id.sleep_fragment_sleephours_from_value_tv)
    TextView sleepHoursFromValueTv;
    @BindView(R.id.sleep_fragment_sleephours_to_label_tv)
    TextView sleepHoursToLabelTv;
    @BindView(R.id.sleep_fragment_sleephours_to_value_tv)
    TextView sleepHoursToValueTv;
    @BindView(R.id.sleep_fragment_leak_detail_tv)
    TextView leakDetailTv;
    @BindView(R.id.sleep_fragment_ahi_detail_tv)
    TextView ahiDetailTv;
    @BindView(R.id.sleep_fragment_sleephours_detail_tv)
    TextView sleepHoursDetailTv;
    @BindView(R.id.sleep_fragment_bottom_year_tv)
    TextView bottomYearTv;

    private final Unbinder unbinder;

    /**
     * Binding at construction makes every field usable as soon as the helper exists.
     */
    public SleepFragmentTextHelper(View view) {
        unbinder = bind(view);
    }

    /**
     * Package-private, so it can be replaced within the package.
     */
    Unbinder bind(View view) {
        return ButterKnife.bind(this, view);
    }

    public void update(SleepViewState model) {
        updateViews(model);
    }

    /**
     * Each call sets visibility as well as text, so a view hidden by one state reappears as soon
     * as a later state has text for it.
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

        // The no-data text, its dotted line and its description share one visibility value, so
        // they always appear and disappear together.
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

        // A null year keeps the previous text, but visibility still comes from the state, so the
        // old year stays on screen only if getBottomYearVisibility says so.
        if (model.bottomYear != null) {
            bottomYearTv.setText(model.bottomYear);
        }
        bottomYearTv.setVisibility(model.getBottomYearVisibility());
    }

    /**
     * Releases the views bound in the constructor; the owning fragment calls this when its view is
     * destroyed.
     */
    public void unbind() {
        unbinder.unbind();
    }
}
