/*
 * Shows a sleep chart in day, week or month form, with text for the selected night or period, and
 * keeps the selected date across rebuilds, flavour changes and saved state. The lifecycle order
 * matters: views are bound in onViewCreated and fields injected in onActivityCreated. onResume
 * then attaches listeners, reads the start date and current sleep day, and calls refreshChart,
 * which rebuilds at once or waits for the first layout to learn the container height. rebuildChart
 * builds the chart from the provider's response, wires a ChartDataSet and ChartUpdater, picks a
 * position and switches the loading state. Chart taps, radio checks, calendar results and bus
 * events all lead to selectPosition or updateDayData, which push dayOfInterest as a SleepViewState
 * to the text helper.
 */
package com.albenix.sleepstyle.stories.therapy.sleep;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.FragmentSleepBinding;
import com.albenix.sleepstyle.events.DisconnectEvent;
import com.albenix.sleepstyle.events.ErrorEvent;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SessionRecordEvent;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.albenix.sleepstyle.util.DayBoundary;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.builder.LoadingMetric;
import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.builder.PeriodStats;
import com.albenix.sleepstyle.data.store.SleepDataProvider;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.therapy.calendar.CalendarActivity;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartAdapter;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartDataSet;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartFactory;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartFlavour;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartFlavourFactory;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartScales;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartStyle;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.ChartUpdater;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.CombinedChartRenderer;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.SelectableChartRenderer;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.SleepChartView;
import com.albenix.sleepstyle.stories.therapy.sleep.chart.XIndexSelectionListener;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;
import com.albenix.sleepstyle.view.widget.AutoFitTextView;
import com.albenix.sleepstyle.view.widget.AverageLineView;
import com.albenix.sleepstyle.view.widget.SlidingLayerView;
import com.albenix.sleepstyle.view.widget.SlidingLayerViewGroup;

import com.google.common.base.Optional;

import java.util.Date;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Handles three kinds of input: radio checks pick the chart flavour, clicks open the calendar or
 * the detail screen, and chart taps arrive through XIndexSelectionListener.selectPosition.
 */
public class SleepFragment extends StoryBaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, XIndexSelectionListener {
    /**
     * AHI average line, shown only in the MONTH flavour; its percent is the period's average AHI
     * divided by 40.
     */
    @BindView(R.id.avg_line_ahi)
    AverageLineView avgAhiLeak;
    @BindView(R.id.chart_container_ll)
    LinearLayout chartContainer;
    @BindView(R.id.rgroup_chart_options)
    RadioGroup radioGroupChartOptions;
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.btn_more_detail)
    AutoFitTextView btnMoreDetail;
    /**
     * Leak average line, shown only in the MONTH flavour; its percent is the period's average leak
     * divided by 120.
     */
    @BindView(R.id.avg_line_leak)
    AverageLineView avgLineLeak;
    /**
     * Visible only while dataChecker reports demo mode, which onResume checks each time.
     */
    @BindView(R.id.sleep_fragment_demo_tv)
    TextView demoTv;

    @Inject
    SleepDataProvider chartDataProvider;
    /**
     * Supplies the chart's start date, read again on every resume and every ErrorEvent.
     */
    @Inject
    DateSupplier historyProvider;
    @Inject
    SleepModule dayDataProvider;
    /**
     * currentSleepDay is used both for today in the stats and as the chart's end date.
     */
    @Inject
    DayBoundary dateRangeProvider;
    @Inject
    ChartFlavourFactory flavourFactory;
    @Inject
    ChartFactory chartFactory;
    @Inject
    ChartStyle styleConfig;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    EventPoster eventBus;
    /**
     * Drives the demo banner and is handed to each new ChartUpdater.
     */
    @Inject
    DemoModePreferences dataChecker;

    private SleepChartView chartView;
    private ChartAdapter chartAdapter;
    private ChartScales scales;
    /**
     * Stays -1 until the first global layout measures the container; while it or xIndexCount is
     * -1, refreshChart waits for layout instead of rebuilding.
     */
    private int chartHeight = -1;
    /**
     * Set from the x scale's count in buildChart, so it becomes known only after the first chart
     * is built.
     */
    private int xIndexCount = -1;
    private ChartDataSet chartDataSet;
    private ChartUpdater chartUpdater;
    private SleepFragmentViewHelper textHelper;
    private LocalDate startDate;
    private LocalDate today;
    private ChartFlavour chartFlavour;
    /**
     * -1 means no position is selected, so any position passes the duplicate check in
     * selectPosition; it is also the index openDetail uses.
     */
    private int lastSelectedIndex;
    /**
     * Last date returned by the calendar; it is sent back as the "DATE" extra when the calendar
     * reopens and is saved with the instance state.
     */
    private Date calendarSelectedDate;
    /**
     * Date to reselect after a rebuild; null makes selectChartPosition use the adapter's last
     * position.
     */
    private LocalDate selectedDate = null;
    /**
     * What the text panels show: the tapped DailyMetric, PeriodStats when the flavour has a stats
     * calculator, or a LoadingMetric while data loads, which blocks selection.
     */
    private DailyMetric dayOfInterest;
    private FragmentSleepBinding viewBinding;
    private Unbinder unbinder;

    /**
     * Runs once, because it removes itself first, then records the measured container height and
     * builds the chart.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Log.d("SleepFragment", "Calling onGlobalLayoutListener");
            chartContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            chartHeight = chartContainer.getHeight();
            rebuildChart();
        }
    };

    /**
     * The arguments may carry BUNDLE_LAST_NIGHT, which onResume reads to force the day view.
     */
    public static SleepFragment newInstance(Bundle bundle) {
        SleepFragment fragment = new SleepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SleepFragment", "onCreateView");
        this.viewBinding = FragmentSleepBinding.inflate(inflater);
        return this.viewBinding.getRoot();
    }

    /**
     * Releases the text helper and the ButterKnife bindings made in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        Log.d("SleepFragment", "onDestroyView");
        super.onDestroyView();
        textHelper.unbind();
        unbinder.unbind();
    }

    /**
     * Posts the current updater, if one was built, and the fragment as sticky events. It also
     * stops the text helper and clears all three listeners, so no clicks or radio changes arrive
     * until onResume attaches them again.
     */
    @Override
    public void onPause() {
        Log.d("SleepFragment", "onPause");
        if (chartUpdater != null) {
            eventBus.postSticky(chartUpdater);
        }
        eventBus.postSticky(this);
        textHelper.stop();
        btnMoreDetail.setOnClickListener(null);
        btnCalendar.setOnClickListener(null);
        radioGroupChartOptions.setOnCheckedChangeListener(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d("SleepFragment", "onResume");
        super.onResume();
        if (getArguments() != null && getArguments().getBoolean("BUNDLE_LAST_NIGHT")) {
            // reset to the day scope once
            dayOfInterest = null;
            chartFlavour = flavourFactory.get("DAY");
            // Writing false back into the same arguments bundle makes later resumes skip this
            // branch and keep the user's flavour.
            getArguments().putBoolean("BUNDLE_LAST_NIGHT", false);
        }
        demoTv.setVisibility(dataChecker.isDemoMode() ? View.VISIBLE : View.GONE);
        radioGroupChartOptions.setOnCheckedChangeListener(this);
        btnCalendar.setOnClickListener(this);
        btnMoreDetail.setOnClickListener(this);
        textHelper.start(getActivity(), analyticsTracker);

        eventBus.dispatch(this);
        // Reading the start date and sleep day on every resume lets the chart range follow the
        // current day.
        startDate = historyProvider.get();
        today = dateRangeProvider.currentSleepDay();
        refreshChart();
    }

    /**
     * The flavour is saved by name and must be a key flavourFactory.get accepts in restoreState;
     * chartFlavour is set by onActivityCreated before this can run.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("BUNDLE_CHART_FLAVOUR", chartFlavour.name);
        bundle.putSerializable("BUNDLE_CHART_SELECTED_DATE", selectedDate);
        bundle.putSerializable("BUNDLE_CALENDAR_SELECTED_DATE", calendarSelectedDate);
        bundle.putParcelable("BUNDLE_DAY_OF_INTEREST", dayOfInterest);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        textHelper = new SleepFragmentViewHelper(view);
        // Opening and closing a sliding layer both go to updateLayerState, with true for open and
        // false for close.
        SlidingLayerViewGroup layer = (SlidingLayerViewGroup) viewBinding.getRoot().findViewById(R.id.layers);
        layer.setOnSlidingLayerOpen(new SlidingLayerViewGroup.OnSlidingLayerOpenListener() {
            @Override
            public void onSlidingLayerOpen(SlidingLayerView layer) {
                updateLayerState(layer, true);
            }
        });
        layer.setOnSlidingLayerClose(new SlidingLayerViewGroup.OnSlidingLayerCloseListener() {
            @Override
            public void onSlidingLayerClose(SlidingLayerView layer) {
                updateLayerState(layer, false);
            }
        });
    }

    /**
     * Registers only while the observer is alive; otherwise no chart is built until the next
     * refreshChart.
     */
    private void waitForLayout() {
        ViewTreeObserver treeObserver = chartContainer.getViewTreeObserver();
        if (treeObserver.isAlive()) {
            treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * True only after a layout measurement and at least one buildChart.
     */
    private boolean hasChartSize() {
        return chartHeight != -1 && xIndexCount != -1;
    }

    /**
     * The first resume waits for layout; later resumes rebuild at once because the height and x
     * count are already known.
     */
    private void refreshChart() {
        if (hasChartSize()) {
            rebuildChart();
        } else {
            waitForLayout();
        }
    }

    /**
     * Steps run in this order because setupChartRenderer needs the new chart's scales and adapter,
     * and selection needs the adapter and the chart's x-index selector. When the response is not
     * loading, setChartLoading resets lastSelectedIndex to -1 and selects again, so selectPosition
     * also runs fully when the new index equals the old one.
     */
    private void rebuildChart() {
        MetricsResponse response = chartDataProvider.getResponse();

        buildChart(response, startDate, dateRangeProvider.currentSleepDay());
        setupChartRenderer();

        addChartToContainer();

        selectChartPosition();

        // attach the selection listener to the first renderer after a short delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                attachChartListener();
            }
        }, 100);

        // A loading response hides the chart and shows a LoadingMetric until a bus event calls
        // setChartLoading(false).
        setChartLoading(response.isLoading());
    }

    /**
     * Removing all views first keeps only the newest chart in the container; it fills the
     * container, whose height was used to build it.
     */
    private void addChartToContainer() {
        chartContainer.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        chartContainer.addView(chartView, params);
        chartView.prepare(0);
    }

    /**
     * The cast requires the combined renderer's first sub-renderer to be a
     * SelectableChartRenderer; taps on it then call selectPosition here.
     */
    private void attachChartListener() {
        CombinedChartRenderer renderer = chartView.getRenderer();
        SelectableChartRenderer firstRenderer = (SelectableChartRenderer) renderer.getSubRenderers().get(0);
        firstRenderer.setSelectionListener(this);
    }

    /**
     * The chart type comes from the flavour, the metrics from the response, the date range from
     * the arguments and the height from the layout pass. Scales, x count and adapter are then
     * taken from the new chart view.
     */
    private void buildChart(MetricsResponse response, LocalDate startDate, LocalDate endDate) {
        chartView = chartFactory.createChart(
                chartFlavour.chartType,
                response.getMetrics(),
                startDate,
                endDate,
                chartHeight);

        scales = chartView.getScales();
        xIndexCount = (int) scales.getXScale().getCount();
        chartAdapter = chartView.getAdapter();
    }

    /**
     * Picks the remembered selectedDate if the adapter has a position for it, else the adapter's
     * last position. An empty adapter throws NoSuchElementException from getLastPosition, and then
     * nothing is selected. Example: if selectedDate is not in the new chart's range, findPosition
     * is absent and the last position is highlighted and selected.
     */
    private void selectChartPosition() {
        int defaultPosition;
        try {
            defaultPosition = chartAdapter.getLastPosition();
        }
        // nothing to select
        catch (NoSuchElementException ex) {
            return;
        }
        if (selectedDate == null) {
            chartView.getXIndexSelector().select(defaultPosition);
            selectPosition(defaultPosition);
        } else {
            Optional<Integer> index = chartAdapter.findPosition(selectedDate);
            if (index.isPresent()) {
                int xPos = index.get();
                chartView.getXIndexSelector().select(xPos);
                selectPosition(xPos);
            } else {
                chartView.getXIndexSelector().select(defaultPosition);
                selectPosition(defaultPosition);
            }
        }
    }

    /**
     * A fresh data set and updater are made on every rebuild, and the new updater is passed to
     * eventBus.dispatch.
     */
    private void setupChartRenderer() {
        this.chartDataSet = new ChartDataSet(chartView.getData(), scales, chartAdapter, styleConfig);
        this.chartUpdater = new ChartUpdater(chartView, chartDataSet, startDate, dataChecker, eventBus);
        eventBus.dispatch(chartUpdater);
    }

    /**
     * Unknown ids fall back to DAY, and so does -1, which getCheckedRadioButtonId returns when no
     * button is checked.
     */
    private ChartFlavour flavourForCheckedId(int id) {
        switch (id) {
            case R.id.btn_week:
                return flavourFactory.get("WEEK");
            case R.id.btn_month:
                return flavourFactory.get("MONTH");
            case R.id.btn_day:
            default:
                return flavourFactory.get("DAY");
        }
    }

    /**
     * Flavours are compared with ==, so flavourFactory.get must return the same instance for a
     * given name. When switching to DAY with a date selected, the outgoing flavour's dateMapper
     * converts that date before the switch.
     */
    public void setChartFlavour(ChartFlavour flavour) {
        if (selectedDate != null && flavour == flavourFactory.get("DAY")) {
            selectedDate = this.chartFlavour.dateMapper.map(selectedDate);
        }
        this.chartFlavour = flavour;
        // The outgoing updater is posted as sticky before rebuildChart replaces it.
        if (chartUpdater != null) {
            eventBus.postSticky(chartUpdater);
        }
        rebuildChart();
        updateAverageLines(this.chartFlavour);
    }

    /**
     * Converts dayOfInterest to a view state through the day module and hands it to the text
     * helper.
     */
    private void updateDayData() {
        SleepViewState state = dayOfInterest.toViewState(dayDataProvider);
        textHelper.update(state);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        setChartFlavour(flavourForCheckedId(checkedId));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_calendar:
                openCalendar();
                break;
            case R.id.btn_more_detail:
                // The detail screen opens for the position selected last.
                openDetail(lastSelectedIndex);
                break;
        }
    }

    /**
     * Any ErrorEvent drops the selected date, including one picked in the calendar. The chart is
     * rebuilt with the flavour of the checked radio button, from the history start read again, so
     * stored nights older than the chart's first day show.
     */
    @Subscribe
    public void onChartRebuildRequired(ErrorEvent event) {
        selectedDate = null;
        chartFlavour = flavourForCheckedId(radioGroupChartOptions.getCheckedRadioButtonId());
        eventBus.postSticky(chartUpdater);
        startDate = historyProvider.get();
        rebuildChart();
    }

    /**
     * This handler and the two below do the same work on the main thread: they end the loading
     * state, which reselects a position, and refresh the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartUpdatedEvent(DisconnectEvent event) {
        if (chartView == null) {
            return; // the first layout pass builds the chart with the current response
        }
        setChartLoading(false);
        updateDayData();
    }

    /**
     * Same behaviour as the DisconnectEvent handler, for SummaryEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated1(SummaryEvent event) {
        if (chartView == null) {
            return; // the first layout pass builds the chart with the current response
        }
        setChartLoading(false);
        updateDayData();
    }

    /**
     * Same behaviour as the DisconnectEvent handler, for SessionRecordEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbUpdated2(SessionRecordEvent event) {
        if (chartView == null) {
            return; // the first layout pass builds the chart with the current response
        }
        setChartLoading(false);
        updateDayData();
    }

    @Override
    public void selectPosition(int position) {
        if (dayOfInterest instanceof LoadingMetric) {
            return; // still loading
        }

        // the same position is already selected
        if (position == lastSelectedIndex) {
            return;
        }

        lastSelectedIndex = position;

        DailyMetric metric = chartAdapter.getItem(position);
        LocalDate newDateSelected = metric.getDate();

        PeriodStats stats = null;
        // With a stats calculator, statistics over all adapter items for the selected date up to
        // today replace the single metric as dayOfInterest.
        if (chartFlavour.statsCalculator.isPresent()) {
            stats = chartFlavour.statsCalculator.get().calculate(chartAdapter.getItems(), newDateSelected, today);
            dayOfInterest = stats;
        } else {
            dayOfInterest = metric;
        }

        // refresh the average lines for the selected month
        if (chartFlavour == flavourFactory.get("MONTH")) {
            // Leak is divided by 120 and AHI by 40, e.g. an average leak of 30 gives 0.25.
            if (stats != null) {
                avgLineLeak.setPercent(stats.getAverageLeak() / 120.0);
                avgAhiLeak.setPercent(stats.getAverageAhi() / 40.0);
            }
        }
        // Stored so that rebuilds, flavour changes and saved state return to this date.
        selectedDate = newDateSelected;

        updateDayData();

        // no more info to show if no data for that day
        btnMoreDetail.setEnabled(chartFlavour != flavourFactory.get("DAY") || metric.getUsage() > 0.0d);
    }

    /**
     * Maps the layer id to its content view and label; the therapy layer keeps the default label,
     * and an unknown id leaves layer null so nothing is logged. Logs the label and flavour name in
     * lower case, with the content's activated state.
     */
    private void updateLayerState(SlidingLayerView cardLayer, Boolean state) {
        LinearLayout layer = null;
        String leverAction = "Therapy Hour";

        switch (cardLayer.getId()) {
            case R.id.ahi_layer:
                layer = (LinearLayout) this.viewBinding.getRoot().findViewById(R.id.ahi_content);
                leverAction = "AHI";
                break;
            case R.id.leak_layer:
                layer = (LinearLayout) this.viewBinding.getRoot().findViewById(R.id.leak_content);
                leverAction = "Mask Leak";
                break;
            case R.id.therapy_layer:
                layer = (LinearLayout) this.viewBinding.getRoot().findViewById(R.id.sleep_content);
                break;
        }

        if (layer != null) {
            if (state) {
                analyticsTracker.logOpenDrawer(leverAction.toLowerCase(), chartFlavour.name.toLowerCase(), layer.isActivated());
            } else {
                analyticsTracker.logCloseDrawer(leverAction.toLowerCase(), chartFlavour.name.toLowerCase(), layer.isActivated());
            }
        }
    }

    /**
     * Injection happens here, after onViewCreated, so injected fields are still null in
     * onCreateView and onViewCreated. The defaults are overwritten by restoreState when state was
     * saved.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("SleepFragment", "onActivityCreated");
        DaggerSleepComponent.Builder builder = DaggerSleepComponent.builder();
        builder.component(getComponent());
        builder.build().inject(this);

        // defaults
        chartFlavour = flavourFactory.get("DAY");
        lastSelectedIndex = -1;

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        updateAverageLines(chartFlavour);
    }

    /**
     * The flavour, chart date, calendar date and day of interest come back under the keys written
     * by onSaveInstanceState. The text refresh for a restored day is posted 99 ms later on a
     * Handler of the current thread rather than run inline.
     */
    private void restoreState(Bundle savedInstanceState) {
        chartFlavour = flavourFactory.get(savedInstanceState.getString("BUNDLE_CHART_FLAVOUR"));
        selectedDate = (LocalDate) savedInstanceState.getSerializable("BUNDLE_CHART_SELECTED_DATE");
        calendarSelectedDate = (Date) savedInstanceState.getSerializable("BUNDLE_CALENDAR_SELECTED_DATE");
        dayOfInterest = savedInstanceState.getParcelable("BUNDLE_DAY_OF_INTEREST");
        if (dayOfInterest != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateDayData();
                }
            }, 99);
        }
    }

    /**
     * Request code 1 matches the only case handled in onActivityResult.
     */
    private void openCalendar() {
        startActivityForResult(
                new Intent(getActivity(), CalendarActivity.class)
                        .putExtra("DATE", calendarSelectedDate),
                1
        );
    }

    /**
     * Loading hides the chart and sets a LoadingMetric, which makes selectPosition ignore taps.
     * Finishing shows the chart, clears dayOfInterest, resets the index to -1 and selects again.
     */
    private void setChartLoading(boolean loading) {
        if (loading) {
            chartView.setVisibility(View.GONE);
            dayOfInterest = new LoadingMetric();
            updateDayData();

        } else {
            chartView.setVisibility(View.VISIBLE);
            dayOfInterest = null;
            lastSelectedIndex = -1;
            selectChartPosition();
        }
    }

    /**
     * onPause removed the radio listener, so checking the day button here does not call
     * setChartFlavour. The flavour, average lines and selected date are set directly, and the next
     * onResume rebuilds the chart with them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // user cancelled
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                // users calendar choice sets selected day
                radioGroupChartOptions.check(R.id.btn_day);
                chartFlavour = flavourFactory.get("DAY");
                updateAverageLines(chartFlavour);
                calendarSelectedDate = (Date) data.getSerializableExtra("DATE");
                // A missing date clears the selection, so the rebuilt chart selects its last
                // position.
                if (calendarSelectedDate == null) {
                    selectedDate = null;
                } else {
                    selectedDate = LocalDate.fromDateFields(calendarSelectedDate);
                }
                break;
            }
        }
    }

    /**
     * Opens the flavour's detail URI with ACTION_VIEW and passes the item's date as
     * EXTRA_SELECTED_LOCAL_DATE.
     */
    private void openDetail(int index) {
        ChartAdapter adapter = chartAdapter;
        DailyMetric metric = adapter.getItem(index);
        LocalDate date = metric.getDate();
        Uri uri = chartFlavour.detailUri;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("EXTRA_SELECTED_LOCAL_DATE", date);
        startActivity(intent);
    }

    /**
     * Both average lines are visible in MONTH and gone in every other flavour.
     */
    private void updateAverageLines(ChartFlavour flavour) {
        if (flavour == flavourFactory.get("MONTH")) {
            avgAhiLeak.setVisibility(View.VISIBLE);
            avgLineLeak.setVisibility(View.VISIBLE);
        } else {
            avgLineLeak.setVisibility(View.GONE);
            avgAhiLeak.setVisibility(View.GONE);
        }
    }
}
