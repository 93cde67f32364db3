package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import android.app.Service;

import c.c.b.c.a.g_2;
import c.c.b.c.a.n;
import c.c.b.c.a.s;
import c.c.b.c.a.v;

import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.smarttalk.protocol.SessionResult;
import com.albenix.smarttalk.protocol.UploadJobList;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Uploads items strictly one after another; the next item is taken only after the current item's
 * result has been handled.
 */
public class UploadCoordinator {

  /**
   * Every step checks this reference and ends the chain with IllegalStateException once the
   * service has been collected.
   */
  private final WeakReference<Service> serviceRef;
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

  /**
   * Reads the counters at call time, so the summary reflects only the items processed so far.
   */
  private UploadSummary newSummary() {
    return new UploadSummary(counters.getSuccessCount(), counters.getAttemptCount());
  }

  g_2<TaggedUploadItem, UploadSummary> buildItemChain(
      final SessionBundle record, final Iterator<s<TaggedUploadItem>> itemFutures) {
    return new g_2<TaggedUploadItem, UploadSummary>() {
      @Override
      public s<UploadSummary> apply(TaggedUploadItem input) throws Exception {
        if (serviceRef.get() == null) {
          return n.f(new IllegalStateException("Service has been GC'd"));
        }
        return n.k(payloadBuilder.build(record, input),
            buildItemStep(record, itemFutures), v.a());
      }
    };
  }

  g_2<UploadJobList, UploadSummary> buildBatchChain(final SessionBundle record) {
    return new g_2<UploadJobList, UploadSummary>() {
      @Override
      public s<UploadSummary> apply(UploadJobList input) throws Exception {
        // An empty job list returns a summary at once, before the service check.
        if (input.isEmpty()) { return n.g(newSummary()); }
        if (serviceRef.get() == null) {
          return n.f(new IllegalStateException("Service has been GC'd"));
        }
        // All steps share this one iterator, so items are consumed in order and each exactly once.
        // Reading it anywhere else would skip items.
        Iterator<s<TaggedUploadItem>> itemFutures = input.iterator();
        return n.k(itemFutures.next(),
            buildItemChain(record, itemFutures), v.a());
      }
    };
  }

  /** Uploads data incrementally. */
  public s<UploadSummary> upload(SessionBundle record) {
    return n.k(
        cacheSource.c(), buildBatchChain(record), v.a());
  }

  g_2<SessionResult, UploadSummary> buildItemStep(
      final SessionBundle record, final Iterator<s<TaggedUploadItem>> itemFutures) {
    return new g_2<SessionResult, UploadSummary>() {
      @Override
      public s<UploadSummary> apply(SessionResult input) throws Exception {
        if (serviceRef.get() == null) {
          return n.f(new IllegalStateException("Service has been GC'd"));
        } else {
          // The cast assumes the builder returned a TaggedUploadItem; any other SessionResult
          // fails the chain with ClassCastException.
          TaggedUploadItem result = (TaggedUploadItem) input;
          // The item is recorded on the counters and passed to cacheSource.b before the next one
          // starts.
          result.a().a(counters);
          cacheSource.b(result);
          if (!itemFutures.hasNext()) {
            return n.g(newSummary());
          } else {
            return n.k(itemFutures.next(),
                buildItemChain(record, itemFutures), v.a());
          }
        }
      }
    };
  }

}
