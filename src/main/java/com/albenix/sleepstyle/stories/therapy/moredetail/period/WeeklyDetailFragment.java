/*
 * Weekly detail screen. When the metrics arrive, it asks the weekly calculator for stats around
 * the selected date up to the current sleep day. It binds the same four view items as the monthly
 * screen and sets the title to the stats' start and end dates.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import android.os.Bundle;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.util.DayBoundary;

import org.joda.time.LocalDate;

public class WeeklyDetailFragment extends DetailFragmentBase {

    @Override
    public int getLayoutId() {
        return R.layout.view_weekly_detail;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<MetricsResponse> loader, MetricsResponse data) {
        // Unlike the monthly view, the current sleep day is passed even when it has no data yet.
        LocalDate currentDate = new DayBoundary(getComponent().clock()).currentSleepDay();
        // The calculator sets the week's bounds, and the title below reads them back from stats
        // rather than from selectedDate.
        PeriodStats stats = weeklyCalculator.calculate(data.dailyMetrics(), selectedDate, currentDate);
        summary = buildSummary(data.dailyMetrics());

        // These ids match MonthlyDetailFragment's, so view_weekly_detail must declare the same
        // variables.
        binding.setVariable(42, createPeriodItem(stats));
        binding.setVariable(47, createSummaryItem(summary));
        binding.setVariable(37, createRangeItem(stats.minimum(), stats.maximum()));
        binding.setVariable(15, createStatsItem());

        // This depends on startDate and endDate being non-null after calculate.
        getActivity().setTitle(rangeFormatter.formatRange(stats.startDate(), stats.endDate()));
    }

    private static WeeklyDetailFragment newWithArguments(Bundle arguments) {
        WeeklyDetailFragment fragment = new WeeklyDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static WeeklyDetailFragment newInstance(LocalDate date) {
        Bundle args = new Bundle();
        WeeklyDetailFragment fragment = newWithArguments(args);
        // This must be the same key that DetailFragmentBase.onCreate reads.
        fragment.getArguments().putSerializable("EXTRA_SELECTED_LOCAL_DATE", date);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
