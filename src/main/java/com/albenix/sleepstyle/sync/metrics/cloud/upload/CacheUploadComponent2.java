package com.albenix.sleepstyle.sync.metrics.cloud.upload;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import c.c.b.c.a.u;

import com.albenix.sleepstyle.data.prefs.remote.SyncFactory;
import com.albenix.sleepstyle.data.prefs.remote.SyncModule;
import com.albenix.sleepstyle.data.prefs.remote.SyncResult;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceModule;
import com.albenix.sleepstyle.injection.ServiceProviderFactory;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.relay.RelayModule;
import com.albenix.sleepstyle.relay.UploaderFactory;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule;
import com.albenix.sleepstyle.core.network.RepositoryModule;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;

/**
 * Built only through CacheUploadComponentBuilder, whose build() passes itself to the private
 * constructor, which runs initialize once.
 */
public final class CacheUploadComponent2 implements CacheUploadComponent {
  private AppComponent appComponent;

  private f.a.a_2<Service> serviceSupplier;

  private f.a.a_2<CacheFileResolver> resolverSupplier;

  private ContextProvider contextProvider;

  private TaskExecutorProvider taskExecutorProvider;

  private f.a.a_2<SyncResult> syncResultSupplier;

  private CloudMetricsSyncerFactory cloudMetricsSyncerFactory;

  private f.a.a_2<MetricsSyncer> syncerSupplier;

  private ApiClientProvider apiClientProvider;

  private f.a.a_2<UploadItemBuilder> uploadItemBuilderSupplier;

  private StoriesServiceProvider storiesServiceProvider;

  private UploadStatsListenerFactory uploadStatsListenerFactory;

  private f.a.a_2<UploadCounter> uploadCounterSupplier;

  private f.a.a_2<ConnectivityManager> connectivityManagerSupplier;

  private ViewUtils viewUtils;

  private ResourcesProvider resourcesProvider;

  private f.a.a_2<ConnectivityChecker> connectivityCheckerSupplier;

  public static CacheUploadComponentBuilder newBuilder() {
    return new CacheUploadComponentBuilder();
  }

  /**
   * Builds a new UploadCoordinator on every call, so each injected service gets its own
   * coordinator made from the suppliers set in initialize.
   */
  private UploadCoordinator buildUploadConfig() {
    return new UploadCoordinator(
        serviceSupplier.get(),
        syncerSupplier.get(),
        uploadItemBuilderSupplier.get(),
        uploadCounterSupplier.get());
  }

  /**
   * Each call creates a fresh ServiceRegistry, so launchers are never shared between injected
   * services.
   */
  private BackgroundServiceLauncher createNetworkInfo() {
    Context context =
        d.b.d_2.c(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    ServiceRegistry serviceRegistry = new ServiceRegistry();
    return new BackgroundServiceLauncher(context, serviceRegistry);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CacheUploadComponentBuilder builder) {
    this.serviceSupplier = d.b.a_2.b(ServiceProviderFactory.create(builder.serviceModule));
    this.resolverSupplier = d.b.a_2.b(CacheFileResolverFactory.create());
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.taskExecutorProvider = new TaskExecutorProvider(builder.appComponent);
    this.syncResultSupplier =
        d.b.a_2.b(SyncFactory.create(builder.syncModule, contextProvider, taskExecutorProvider));
    this.cloudMetricsSyncerFactory =
        CloudMetricsSyncerFactory.create(resolverSupplier, syncResultSupplier);
    this.syncerSupplier = d.b.a_2.b(cloudMetricsSyncerFactory);
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    this.uploadItemBuilderSupplier =
        d.b.a_2.b(UploaderFactory.create(builder.relayModule, apiClientProvider));
    this.storiesServiceProvider = new StoriesServiceProvider(builder.appComponent);
    this.uploadStatsListenerFactory = UploadStatsListenerFactory.create(storiesServiceProvider);
    this.uploadCounterSupplier = d.b.a_2.b(uploadStatsListenerFactory);
    // Stored for injectService and createNetworkInfo, which read it only after construction has
    // finished.
    this.appComponent = builder.appComponent;
    this.connectivityManagerSupplier =
        d.b.a_2.b(ConnectivityModule.create(builder.appModule, contextProvider));
    this.viewUtils = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.connectivityCheckerSupplier =
        d.b.a_2.b(
            RepositoryModule.create(
                builder.appModule,
                connectivityManagerSupplier,
                viewUtils,
                resourcesProvider));
  }

  /**
   * Sets all five dependencies on the given instance and returns that same instance.
   */
  private CacheUploadService injectService(CacheUploadService instance) {
    CacheUploadServiceMembersInjector.setUploader(instance, buildUploadConfig());
    CacheUploadServiceMembersInjector.setPendingUploads(
        instance,
        d.b.d_2.c(appComponent.optionalReader(), "Cannot return null from a non-@Nullable component method"));
    CacheUploadServiceMembersInjector.setConnectivity(instance, connectivityCheckerSupplier.get());
    CacheUploadServiceMembersInjector.setStatsRecorder(
        instance,
        d.b.d_2.c(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    CacheUploadServiceMembersInjector.setRegistry(instance, createNetworkInfo());
    return instance;
  }

  @Override
  public void inject(CacheUploadService service) {
    injectService(service);
  }

  private CacheUploadComponent2(CacheUploadComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * These provider classes hold only the AppComponent and ask it again on every get(); they keep
   * no value themselves.
   */
  private static class ApiClientProvider implements f.a.a_2<k.n> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public k.n get() {
      return d.b.d_2.c(appComponent.serviceLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements f.a.a_2<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return d.b.d_2.c(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements f.a.a_2<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return d.b.d_2.c(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StoriesServiceProvider implements f.a.a_2<AnalyticsTracker> {
    private final AppComponent appComponent;

    StoriesServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return d.b.d_2.c(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TaskExecutorProvider implements f.a.a_2<u> {
    private final AppComponent appComponent;

    TaskExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public u get() {
      return d.b.d_2.c(appComponent.taskExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class CacheUploadComponentBuilder {
    private ServiceModule serviceModule;

    private SyncModule syncModule;

    private RelayModule relayModule;

    private AppComponent appComponent;

    private AppModule appModule;

    private CacheUploadComponentBuilder() {}

    /**
     * ServiceModule and AppComponent must be set. This builder has no setters for the other three
     * modules, so build always creates default ones.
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

    public CacheUploadComponentBuilder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = d.b.d_2.b(serviceModule);
      return this;
    }

    public CacheUploadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = d.b.d_2.b(appComponent);
      return this;
    }
  }
}
