/*
 * Uploads a batch of cached items one after another and resolves with an UploadSummary. upload
 * asks MetricsSyncer for the job list, and buildBatchChain starts on its first item future.
 * buildItemChain has UploadItemBuilder build each payload, and buildItemStep counts and deletes
 * the finished item before chaining the next. After the empty-list check, each stage checks the
 * weakly held service and fails with IllegalStateException if it is gone; any failure fails the
 * returned future and no later items run.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import android.app.Service;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.protocol.SessionResult;
import com.albenix.smarttalk.protocol.UploadJobList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class UploadCoordinator {

  private final WeakReference<Service> serviceRef;
  /**
   * Counters are never reset here, so a summary reports whatever they hold when it is built,
   * including counts from earlier uploads through this instance.
   */
  private final UploadCounter counters;
  private final UploadItemBuilder payloadBuilder;
  private final MetricsSyncer cacheSource;

  public UploadCoordinator(
      Service service, MetricsSyncer cacheSource,
      UploadItemBuilder payloadBuilder, UploadCounter counters) {
    this.serviceRef = new WeakReference<>(service);
    this.cacheSource = cacheSource;
    this.payloadBuilder = payloadBuilder;
    this.counters = counters;
  }

  private UploadSummary newSummary() {
    return new UploadSummary(counters.getSummaryCount(), counters.getDetailCount());
  }

  /**
   * One iterator is shared by every step of an upload, so each item future is taken exactly once
   * and in list order.
   */
  AsyncFunction<TaggedUploadItem, UploadSummary> buildItemChain(
      final SessionBundle record, final Iterator<ListenableFuture<TaggedUploadItem>> itemFutures) {
    return new AsyncFunction<TaggedUploadItem, UploadSummary>() {
      @Override
      public ListenableFuture<UploadSummary> apply(TaggedUploadItem input) throws Exception {
        if (serviceRef.get() == null) {
          return Futures.immediateFailedFuture(new IllegalStateException("Service has been GC'd"));
        }
        // buildItemStep counts and deletes the payload that was built, not the input item.
        return Futures.transformAsync(payloadBuilder.build(record, input),
            buildItemStep(record, itemFutures), MoreExecutors.directExecutor());
      }
    };
  }

  AsyncFunction<UploadJobList, UploadSummary> buildBatchChain(final SessionBundle record) {
    return new AsyncFunction<UploadJobList, UploadSummary>() {
      @Override
      public ListenableFuture<UploadSummary> apply(UploadJobList input) throws Exception {
        // An empty list resolves at once with the current counts, before the service check.
        if (input.isEmpty()) { return Futures.immediateFuture(newSummary()); }
        if (serviceRef.get() == null) {
          return Futures.immediateFailedFuture(new IllegalStateException("Service has been GC'd"));
        }
        Iterator<ListenableFuture<TaggedUploadItem>> itemFutures = input.iterator();
        return Futures.transformAsync(itemFutures.next(),
            buildItemChain(record, itemFutures), MoreExecutors.directExecutor());
      }
    };
  }

  /** Uploads data incrementally. */
  public ListenableFuture<UploadSummary> upload(SessionBundle record) {
    return Futures.transformAsync(
        cacheSource.listRecords(), buildBatchChain(record), MoreExecutors.directExecutor());
  }

  /**
   * Example with two items: step one counts and deletes item one, sees hasNext true and chains
   * item two; step two counts and deletes it, sees hasNext false and resolves with the summary.
   */
  AsyncFunction<SessionResult, UploadSummary> buildItemStep(
      final SessionBundle record, final Iterator<ListenableFuture<TaggedUploadItem>> itemFutures) {
    return new AsyncFunction<SessionResult, UploadSummary>() {
      @Override
      public ListenableFuture<UploadSummary> apply(SessionResult input) throws Exception {
        if (serviceRef.get() == null) {
          return Futures.immediateFailedFuture(new IllegalStateException("Service has been GC'd"));
        } else {
          // A payload that is not a TaggedUploadItem throws ClassCastException here, and that
          // fails the returned future.
          TaggedUploadItem result = (TaggedUploadItem) input;
          // The item is recorded on the counters and passed to cacheSource.deleteRecord before the next one
          // starts.
          result.getItem().accept(counters);
          // A later failure does not undo the deleteRecord calls already made for earlier items.
          cacheSource.deleteRecord(result);
          if (!itemFutures.hasNext()) {
            return Futures.immediateFuture(newSummary());
          } else {
            return Futures.transformAsync(itemFutures.next(),
                buildItemChain(record, itemFutures), MoreExecutors.directExecutor());
          }
        }
      }
    };
  }

}
