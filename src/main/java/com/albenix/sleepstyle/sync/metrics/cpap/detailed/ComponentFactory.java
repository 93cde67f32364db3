package com.albenix.sleepstyle.sync.metrics.cpap.detailed;

import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationManagerFactory;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryNotificationModule;
import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryStore;

import dagger.internal.Preconditions;

/**
 * Fills DetailedRelayService's fields from the app graph; DetailedRelayService.inject builds one
 * through newBuilder().
 */
final class ComponentFactory {
    private final AppComponent graph;

    private ComponentFactory(AppComponent graph) {
        this.graph = graph;
    }

    static ComponentBuilder newBuilder() {
        return new ComponentBuilder();
    }

    void inject(DetailedRelayService service) {
        service.summaryStore = SummaryStore.create(graph::context,
                SummaryNotificationManagerFactory.create(new SummaryNotificationModule(), graph::context));
    }

    static final class ComponentBuilder {
        private AppComponent graph;

        ComponentBuilder graph(AppComponent graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }

        ComponentFactory build() {
            if (graph == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ComponentFactory(graph);
        }
    }
}
