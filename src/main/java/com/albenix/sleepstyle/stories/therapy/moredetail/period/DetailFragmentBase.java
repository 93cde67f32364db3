/*
 * Base for the weekly and monthly detail fragments in this package. onCreate reads the selected
 * date from the arguments, and onCreateView inflates the subclass layout through data binding.
 * onActivityCreated fills the dependency fields through ComponentFactory and then starts loader 0.
 * The loader reads a MetricsResponse from dataSource on a worker thread. Each subclass's
 * onLoadFinished then works out period stats, builds view items with the create helpers here,
 * binds them and sets the activity title. Injection has to finish before the loader starts,
 * because loadInBackground and onLoadFinished both read the injected fields.
 */
package com.albenix.sleepstyle.stories.therapy.moredetail.period;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.data.builder.SleepMetrics;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stats.AverageCalculator;
import com.albenix.sleepstyle.stats.PeriodCalculator;
import com.albenix.sleepstyle.stories.base.ComponentFactory;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.stats.VisibilityViewModel;
import com.albenix.sleepstyle.stories.therapy.moredetail.HumidityInfo;
import com.albenix.sleepstyle.stories.therapy.moredetail.LeakInfo;
import com.albenix.sleepstyle.util.DurationFormatter;

import java.util.Locale;
import java.util.SortedMap;

import org.joda.time.LocalDate;

public abstract class DetailFragmentBase extends StoryBaseFragment
        implements androidx.loader.app.LoaderManager.LoaderCallbacks<MetricsResponse> {

    /**
     * Set in onCreate from the "EXTRA_SELECTED_LOCAL_DATE" argument. It is null when the caller
     * did not store that key.
     */
    LocalDate selectedDate;

    /**
     * These dependency fields are package-private so that the DetailFragmentInjector setters can
     * write them. They stay null until injection has run.
     */
    DemoModePreferences sharedState;
    SleepDataProvider dataSource;

    PeriodCalculator weeklyCalculator;
    PeriodCalculator monthlyCalculator;
    AverageCalculator summaryBuilder;

    Locale locale;
    DateRangeFormatter rangeFormatter;
    PeriodLabelFormatter labelFormatter;

    DurationFormatter converter;

    /**
     * Created in onCreateView and unbound in onDestroyView. Subclasses set variables on it only
     * when the load finishes.
     */
    ViewDataBinding binding;
    /**
     * Holds the averages over all loaded nights. Each load that finishes replaces it.
     */
    SleepMetrics summary;

    /**
     * A subclass must return a data-binding layout here, because the layout is inflated with
     * DataBindingUtil rather than a plain inflater.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super releases the binding's hold on the views while the view hierarchy
        // is being torn down.
        binding.unbind();
        super.onDestroyView();
    }

    VisibilityViewModel createStatsItem() {
        VisibilityViewModel item = new VisibilityViewModel();
        item.setVisible(VisibilityViewModel.defaultVisible());
        return item;
    }

    /**
     * The subclasses pass the period stats' minimum and maximum here.
     */
    HumidityInfo createRangeItem(double minimum, double maximum) {
        HumidityInfo item = new HumidityInfo();
        item.setMin(minimum);
        item.setMax(maximum);
        return item;
    }

    LeakInfo createPeriodItem(PeriodStats stats) {
        LeakInfo item = new LeakInfo();
        // The selected period's hours of use in all, nights and usage share, and its average mask
        // leak and AHI.
        item.setDuration(converter.formatHoursMinutes(stats.totalDuration()));
        item.setNights(stats.nightsUsed());
        item.setPercent(stats.usagePercent());
        item.setScore(stats.getAverageLeak());
        item.setHours(stats.getAverageAhi());
        return item;
    }

    /**
     * Unlike createPeriodItem, this leaves nights and percent unset, because only averages are
     * shown for the whole history.
     */
    LeakInfo createSummaryItem(SleepMetrics stats) {
        LeakInfo item = new LeakInfo();
        // The averages per night of all the nights: usage, mask leak and AHI.
        item.setDuration(converter.formatHoursMinutes(stats.getAverageUsage()));
        item.setScore(stats.getAverageLeak());
        item.setHours(stats.getAverageAhi());
        return item;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The subclasses pass the full loaded map, so the result covers every night and not just the
     * selected period.
     */
    SleepMetrics buildSummary(SortedMap<LocalDate, DailyMetric> dailies) {
        return summaryBuilder.summarize(dailies);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<MetricsResponse> loader) { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs before initLoader because loadInBackground dereferences dataSource.
        ComponentFactory.Builder builder = ComponentFactory.builder();
        builder.setComponent(getComponent());
        builder.build().injectMoreDetail(this);

        // AsyncTaskLoader does not start by itself unless onStartLoading is overridden, so
        // forceLoad is needed. Since it runs even when loader 0 already exists, the data is
        // reloaded after each activity creation.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    // Loads the sleep data off the main thread.
    @Override
    public androidx.loader.content.Loader<MetricsResponse> onCreateLoader(int id, Bundle args) {
        return
                new androidx.loader.content.AsyncTaskLoader<MetricsResponse>(getContext()) {
                    @Override
                    public MetricsResponse loadInBackground() {
                        return dataSource.load();
                    }
                };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment must be created with arguments, as newInstance does, or getArguments()
        // returns null and this line throws.
        selectedDate = (LocalDate) getArguments().getSerializable("EXTRA_SELECTED_LOCAL_DATE");
    }
}
