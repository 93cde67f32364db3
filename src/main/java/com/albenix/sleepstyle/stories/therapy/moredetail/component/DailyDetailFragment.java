package com.albenix.sleepstyle.stories.therapy.moredetail.component;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.ViewDailyDetailBinding;
import com.albenix.sleepstyle.data.DeviceInfo;
import com.albenix.sleepstyle.data.builder.DailyMetric;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.leak.LeakDataSource;
import com.albenix.sleepstyle.leak.LeakSampleSet;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.relay.summary.DailySummarySource;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.sleepstyle.stories.stats.DemoModePreferences;
import com.albenix.sleepstyle.stories.therapy.sleep.SleepViewState;
import com.albenix.sleepstyle.stories.therapy.sleep.module.SleepModule;
import com.albenix.sleepstyle.sync.metrics.cloud.download.SyncRecordConverter;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.util.DateLabels;
import com.albenix.sleepstyle.util.DurationFormatter;
import com.albenix.sleepstyle.util.TimeFormatter;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import org.joda.time.LocalDate;

/**
 * The detail of one night: its hours of therapy, mask on and off, mask leak and AHI, and the mask
 * leak over the night as a series, live from the backend merged with the samples kept on the
 * device, or generated in demo mode.
 */
public class DailyDetailFragment extends StoryBaseFragment {
    private static final String EXTRA_SELECTED_LOCAL_DATE = "EXTRA_SELECTED_LOCAL_DATE";

    Clock clock;
    DateLabels dateLabels;
    DemoModePreferences demoModePreferences;
    SleepModule sleepModule;
    DailySummarySource summarySource;
    LeakDataSource leakDataSource;
    OptionalReader<SessionBundle> sessionReader;
    SyncRecordConverter syncRecordConverter;
    TimeFormatter timeFormatter;
    DurationFormatter durationFormatter;

    private LocalDate date;
    private ViewDailyDetailBinding binding;

    public static DailyDetailFragment newInstance(LocalDate date) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SELECTED_LOCAL_DATE, date);
        DailyDetailFragment fragment = new DailyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        date = (LocalDate) getArguments().getSerializable(EXTRA_SELECTED_LOCAL_DATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_daily_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MoreDetailComponentImpl.builder().appComponent(getComponent()).build().inject(this);

        getActivity().setTitle(dateLabels.formatLocalDate(date));
        find(R.id.daily_detail_demo_tv).setVisibility(demoModePreferences.isDemoMode() ? View.VISIBLE : View.GONE);

        Futures.addCallback(summarySource.fetchDaily(date), new FutureCallback<Optional<DailyMetric>>() {
            @Override
            public void onSuccess(Optional<DailyMetric> night) {
                if (binding != null) {
                    showNight(night.orNull());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("DailyDetailFragment", "the night could not be read", t);
            }
        }, ContextCompat.getMainExecutor(getContext()));

        // The live leak call names the linked device; without one only demo mode has a series.
        DeviceInfo device = linkedDevice();
        if (device != null || demoModePreferences.isDemoMode()) {
            Futures.addCallback(leakDataSource.load(device, date, clock.zone()), new FutureCallback<LeakSampleSet>() {
                @Override
                public void onSuccess(LeakSampleSet samples) {
                    if (binding != null) {
                        showLeaks(samples);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Log.e("DailyDetailFragment", "the leak series could not be loaded", t);
                }
            }, ContextCompat.getMainExecutor(getContext()));
        }
    }

    @Override
    public void onDestroyView() {
        binding.unbind();
        binding = null;
        super.onDestroyView();
    }

    private DeviceInfo linkedDevice() {
        Optional<SessionBundle> session = sessionReader.read();
        if (!session.isPresent() || !session.get().getDeviceRecord().isPresent()) {
            return null;
        }
        return syncRecordConverter.convert(session.get());
    }

    private TextView find(int id) {
        return binding.getRoot().findViewById(id);
    }

    private void showNight(DailyMetric night) {
        boolean therapy = night != null && night.getUsage() > 0;
        find(R.id.daily_detail_no_data_tv).setVisibility(therapy ? View.GONE : View.VISIBLE);
        binding.getRoot().findViewById(R.id.daily_detail_summary_ll).setVisibility(therapy ? View.VISIBLE : View.GONE);
        if (!therapy) {
            return;
        }
        SleepViewState state = night.toViewState(sleepModule);
        find(R.id.daily_detail_hours_tv).setText(durationFormatter.formatHoursMinutes(night.getUsage()));
        find(R.id.daily_detail_from_tv).setText(state.sleepHoursFromLabel + " " + state.sleepHoursFromValue);
        find(R.id.daily_detail_to_tv).setText(state.sleepHoursToLabel + " " + state.sleepHoursToValue);
        find(R.id.daily_detail_leak_condition_tv).setText(state.leakCondition);
        find(R.id.daily_detail_leak_tv).setText(state.leakDetail);
        find(R.id.daily_detail_ahi_tv).setText(state.ahiDetail);
    }

    private void showLeaks(LeakSampleSet samples) {
        LeakSeriesView chart = binding.getRoot().findViewById(R.id.daily_detail_leak_chart);
        chart.setSamples(samples);
        find(R.id.daily_detail_leak_range_tv).setText(samples.sampleCount() == 0 ? ""
                : getString(R.string.daily_detail_leak_range, timeFormatter.formatTime(samples.getSamples().first().timestamp),
                        timeFormatter.formatTime(samples.getSamples().last().timestamp)));
    }
}
