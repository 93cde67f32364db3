package com.albenix.sleepstyle.data.repository;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.store.ConfigStore;
import com.albenix.sleepstyle.data.store.DailyMetricStore;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.events.SummaryEvent;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;

/**
 * Saves the daily metrics the cloud sync downloaded into the local store the sleep screen reads,
 * then tells the screens with a SummaryEvent carrying the saved days.
 */
public class MetricsRepository {
    private final ConfigStore store;
    private final ListeningExecutorService executor;
    private final EventPoster eventPoster;

    public MetricsRepository(ConfigStore store, ListeningExecutorService executor, EventPoster eventPoster) {
        this.store = store;
        this.executor = executor;
        this.eventPoster = eventPoster;
    }

    /**
     * Saves on the executor; the future fails when saving fails, and then no event is posted.
     */
    public ListenableFuture<MetricsResponse> process(final MetricsResponse response) {
        return executor.submit(new Callable<MetricsResponse>() {
            @Override
            public MetricsResponse call() {
                save(response);
                eventPoster.publish(new SummaryEvent(response));
                return response;
            }
        });
    }

    /**
     * The one step where downloaded days reach the local store of daily metrics, which keeps its
     * data in store.directory(): each day of response.getMetricsByDate() replaces the stored day of
     * its date.
     */
    void save(MetricsResponse response) {
        new DailyMetricStore(store).save(response.getMetricsByDate().values());
    }
}
