/*
 * Wires the dependencies of a CacheUploadService. The builder collects the modules and the
 * app-wide AppComponent, the private constructor runs initialize to build a chain of providers,
 * and inject fills the service's members through CacheUploadServiceMembersInjector. Providers
 * wrapped in DoubleCheck.provider create their object once and then return that same instance for
 * the life of this component. The nested providers instead ask AppComponent again on every get.
 * initialize must assign providers in dependency order, because each factory captures the provider
 * fields it is given at the moment it is created.
 */
package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.data.prefs.sync.SyncFactory;
import com.albenix.sleepstyle.data.prefs.sync.SyncModule;
import com.albenix.sleepstyle.data.prefs.sync.SyncResult;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceModule;
import com.albenix.sleepstyle.injection.ServiceProviderFactory;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.relay.RelayModule;
import com.albenix.sleepstyle.relay.UploaderFactory;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;

public final class CacheUploadComponent2 implements CacheUploadComponent {
  /**
   * Copied from the builder near the end of initialize and read only later, by injectService and
   * createNetworkInfo, which call AppComponent directly rather than through a provider.
   */
  private AppComponent appComponent;

  private javax.inject.Provider<Service> serviceSupplier;

  private javax.inject.Provider<CacheFileResolver> resolverSupplier;

  private ContextProvider contextProvider;

  private TaskExecutorProvider taskExecutorProvider;

  private javax.inject.Provider<SyncResult> syncResultSupplier;

  private CloudMetricsSyncerFactory cloudMetricsSyncerFactory;

  private javax.inject.Provider<MetricsSyncer> syncerSupplier;

  private ApiClientProvider apiClientProvider;

  private javax.inject.Provider<UploadItemBuilder> uploadItemBuilderSupplier;

  private StoriesServiceProvider storiesServiceProvider;

  private UploadStatsListenerFactory uploadStatsListenerFactory;

  private javax.inject.Provider<UploadCounter> uploadCounterSupplier;

  private javax.inject.Provider<ConnectivityManager> connectivityManagerSupplier;

  private ViewUtils viewUtils;

  private ResourcesProvider resourcesProvider;

  private javax.inject.Provider<ConnectivityChecker> connectivityCheckerSupplier;

  /**
   * The returned builder needs serviceModule and appComponent set before build, or build throws.
   */
  public static CacheUploadComponentBuilder newBuilder() {
    return new CacheUploadComponentBuilder();
  }

  /**
   * A new UploadCoordinator is made on each call, but its four parts come from memoized providers,
   * so every coordinator from this component shares the same service, syncer, item builder and
   * counter.
   */
  private UploadCoordinator buildUploadConfig() {
    return new UploadCoordinator(
        serviceSupplier.get(),
        syncerSupplier.get(),
        uploadItemBuilderSupplier.get(),
        uploadCounterSupplier.get());
  }

  /**
   * Nothing is cached here: each call makes a fresh ServiceRegistry and launcher around the
   * application context, and fails at once with the given message if AppComponent returns a null
   * context.
   */
  private BackgroundServiceLauncher createNetworkInfo() {
    Context context =
        dagger.internal.Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    ServiceRegistry serviceRegistry = new ServiceRegistry();
    return new BackgroundServiceLauncher(context, serviceRegistry);
  }

  /**
   * The raw Provider casts passed to DoubleCheck.provider for the syncer and the upload counter
   * would otherwise raise unchecked warnings.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CacheUploadComponentBuilder builder) {
    // builder.serviceModule is non-null here, because build refuses to construct the component
    // without it.
    this.serviceSupplier = dagger.internal.DoubleCheck.provider(ServiceProviderFactory.create(builder.serviceModule));
    this.resolverSupplier = dagger.internal.DoubleCheck.provider(CacheFileResolverFactory.getInstance());
    // This provider and the next keep the builder's AppComponent and ask it again on each get;
    // they are not memoized.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.taskExecutorProvider = new TaskExecutorProvider(builder.appComponent);
    // Needs contextProvider and taskExecutorProvider already assigned, since the factory captures
    // them now; moving these lines below would hand it nulls.
    this.syncResultSupplier =
        dagger.internal.DoubleCheck.provider(SyncFactory.create(builder.syncModule, contextProvider, taskExecutorProvider));
    this.cloudMetricsSyncerFactory =
        CloudMetricsSyncerFactory.create(resolverSupplier, syncResultSupplier);
    // Memoizing the factory means one CloudMetricsSyncer is built on the first get, and it reads
    // the resolver and the sync result once at that time.
    this.syncerSupplier = dagger.internal.DoubleCheck.provider((javax.inject.Provider) cloudMetricsSyncerFactory);
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    this.uploadItemBuilderSupplier =
        dagger.internal.DoubleCheck.provider(UploaderFactory.create(builder.relayModule, apiClientProvider));
    this.storiesServiceProvider = new StoriesServiceProvider(builder.appComponent);
    this.uploadStatsListenerFactory = UploadStatsListenerFactory.create(storiesServiceProvider);
    // Same memoizing as the syncer: the upload stats listener factory runs once, fed by the
    // analytics tracker provider assigned just above.
    this.uploadCounterSupplier = dagger.internal.DoubleCheck.provider((javax.inject.Provider) uploadStatsListenerFactory);
    this.appComponent = builder.appComponent;
    this.connectivityManagerSupplier =
        dagger.internal.DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.appModule, contextProvider));
    this.viewUtils = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // Built last because it depends on connectivityManagerSupplier, viewUtils and
    // resourcesProvider, all assigned above.
    this.connectivityCheckerSupplier =
        dagger.internal.DoubleCheck.provider(
            RepositoryModule_ProvideNetworkStateFactory.create(
                builder.appModule,
                connectivityManagerSupplier,
                viewUtils,
                resourcesProvider));
  }

  /**
   * Sets five members in a fixed order. The uploader and the registry are new objects on every
   * call, the connectivity checker is the shared memoized one, and the pending-upload reader and
   * stats recorder are read straight from AppComponent, each checked for null.
   */
  private CacheUploadService injectService(CacheUploadService instance) {
    CacheUploadServiceMembersInjector.setUploader(instance, buildUploadConfig());
    CacheUploadServiceMembersInjector.setPendingUploads(
        instance,
        dagger.internal.Preconditions.checkNotNull(appComponent.optionalReader(), "Cannot return null from a non-@Nullable component method"));
    CacheUploadServiceMembersInjector.setConnectivity(instance, connectivityCheckerSupplier.get());
    CacheUploadServiceMembersInjector.setStatsRecorder(
        instance,
        dagger.internal.Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    CacheUploadServiceMembersInjector.setRegistry(instance, createNetworkInfo());
    return instance;
  }

  /**
   * The service is filled in place, so the instance returned by injectService is not needed.
   */
  @Override
  public void inject(CacheUploadService service) {
    injectService(service);
  }

  /**
   * Private, so the only way to construct a component is CacheUploadComponentBuilder.build after
   * its checks.
   */
  private CacheUploadComponent2(CacheUploadComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Supplies the Retrofit instance that UploaderFactory uses, by reading
   * AppComponent.serviceLocator on each get; a null result fails with the message.
   */
  private static class ApiClientProvider implements javax.inject.Provider<retrofit2.Retrofit> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public retrofit2.Retrofit get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.serviceLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by SyncFactory, the connectivity manager factory and ViewUtils, which all receive this
   * same provider object.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the connectivity checker factory; the resources are looked up again on every get.
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives UploadStatsListenerFactory the analytics tracker; injectService reads the same tracker
   * from AppComponent without going through this provider.
   */
  private static class StoriesServiceProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    StoriesServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor that SyncFactory receives alongside the context.
   */
  private static class TaskExecutorProvider implements javax.inject.Provider<ListeningExecutorService> {
    private final AppComponent appComponent;

    TaskExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ListeningExecutorService get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.taskExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only serviceModule and appComponent have setters here; syncModule, relayModule and appModule
   * are left null until build fills them with new default instances.
   */
  public static final class CacheUploadComponentBuilder {
    private ServiceModule serviceModule;

    private SyncModule syncModule;

    private RelayModule relayModule;

    private AppComponent appComponent;

    private AppModule appModule;

    private CacheUploadComponentBuilder() {}

    /**
     * Checks serviceModule first, then fills in the defaults, then checks appComponent; a missing
     * required module throws IllegalStateException naming its class. Calling build again on the
     * same builder reuses the defaults made the first time.
     */
    public CacheUploadComponent build() {
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (syncModule == null) {
        this.syncModule = new SyncModule();
      }
      if (relayModule == null) {
        this.relayModule = new RelayModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CacheUploadComponent2(this);
    }

    /**
     * Rejects null at once, so a later build never sees a null that was passed in on purpose.
     */
    public CacheUploadComponentBuilder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = dagger.internal.Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public CacheUploadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
