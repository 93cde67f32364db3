/*
 * Async pipeline step that passes a downloaded metrics response to the metrics repository and
 * returns the repository's own future, so this step finishes only when that processing does.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.builder.MetricsResponse;
import com.albenix.sleepstyle.data.repository.MetricsRepository;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public class MetricsApiFunction implements AsyncFunction<MetricsResponse, MetricsResponse> {

    private final MetricsRepository repository;

    public MetricsApiFunction(MetricsRepository repository) {
        this.repository = repository;
    }

    @Override
    public ListenableFuture<MetricsResponse> apply(MetricsResponse input)
            throws Exception {
        return repository.process(input);
    }
}
