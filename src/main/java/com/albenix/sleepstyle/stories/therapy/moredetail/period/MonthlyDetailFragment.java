/*
 * Monthly detail screen. When the metrics arrive, it works out stats for the selected date's
 * month, cut off at the last day that has data. It then forces the stats' bounds to the full
 * calendar month and binds four view items. The title is either the month's name or the
 * last-30-days label.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import android.os.Bundle;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.builder.PeriodStats;

import org.joda.time.LocalDate;

public class MonthlyDetailFragment extends DetailFragmentBase {

    @Override
    public int getLayoutId() {
        return R.layout.view_monthly_detail;
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<MetricsResponse> loader, MetricsResponse data) {
        // Without data for today yet, the period ends yesterday.
        LocalDate now = LocalDate.now();
        if (data.dailyMetrics().get(now) == null) {
            now = now.minusDays(1);
        }

        // now is the cut-off passed to the calculator. It may already have been moved back by one
        // day.
        PeriodStats stats = monthlyCalculator.calculate(data.dailyMetrics(), selectedDate, now);
        // The calculator's bounds are replaced with the first and last day of the calendar month,
        // each at midnight. For a date in a 30-day month, that gives day 1 through day 30.
        stats.setStart(selectedDate.withDayOfMonth(1).toDateTimeAtStartOfDay());
        stats.setEnd(selectedDate.dayOfMonth().withMaximumValue().toDateTimeAtStartOfDay());

        summary = buildSummary(data.dailyMetrics());

        // These binding variable ids match the ones used by WeeklyDetailFragment, so both layouts
        // need the same variables.
        binding.setVariable(42, createPeriodItem(stats));
        binding.setVariable(47, createSummaryItem(summary));
        binding.setVariable(37, createRangeItem(stats.minimum(), stats.maximum()));
        binding.setVariable(15, createStatsItem());

        // Because now may have been moved back, on the first of a month with no data yet now
        // becomes the previous month's last day. A date in that previous month then still gets the
        // last-30-days label.
        String label = labelFormatter.formatPeriod(selectedDate, now);
        getActivity().setTitle(label);
    }

    private static MonthlyDetailFragment newWithArguments(Bundle arguments) {
        MonthlyDetailFragment fragment = new MonthlyDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static MonthlyDetailFragment newInstance(LocalDate date) {
        Bundle args = new Bundle();
        MonthlyDetailFragment fragment = newWithArguments(args);
        // This must be the same key that DetailFragmentBase.onCreate reads.
        fragment.getArguments().putSerializable("EXTRA_SELECTED_LOCAL_DATE", date);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
