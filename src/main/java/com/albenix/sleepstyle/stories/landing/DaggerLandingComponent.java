/*
 * Builds the dependency graph for the landing screen and fills a LandingActivity's fields from it.
 * The builder needs an AppComponent and creates an AppModule when its module is still null, then
 * hands both to the private constructor. initialize wires providers in dependency order: context
 * first, then the connectivity manager, view utilities and resources, and last the network-state
 * checker built from those. Call inject after build. Each inject reads the navigator and remote
 * configuration from the AppComponent again, and takes the network state from a provider memoized
 * for the life of this component instance.
 */
package com.albenix.sleepstyle.stories.landing;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;

import javax.inject.Provider;

public final class DaggerLandingComponent implements LandingComponent {
  /**
   * Wrapped in DoubleCheck, so the ConnectivityManager is created once per component and shared
   * with the network-state factory.
   */
  private Provider<ConnectivityManager>
      connectivityManagerProvider;

  private ContextProvider contextProvider;

  private ViewUtils viewUtilsFactory;

  private ResourcesProvider resourcesProvider;

  private Provider<ConnectivityChecker> networkStateProvider;

  private AppComponent appComponent;

  private DaggerLandingComponent(DaggerLandingComponentBuilder builder) {
    initialize(builder);
  }

  public static DaggerLandingComponentBuilder builder() {
    return new DaggerLandingComponentBuilder();
  }

  /**
   * Order matters: contextProvider must exist before the connectivity and view-utils factories
   * that take it. Those providers and resourcesProvider must exist before networkStateProvider is
   * built from them. Reordering would hand those factories null fields.
   */
  private void initialize(final DaggerLandingComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.connectivityManagerProvider =
        dagger.internal.DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.module, contextProvider));
    this.viewUtilsFactory = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.networkStateProvider =
        dagger.internal.DoubleCheck.provider(
            RepositoryModule_ProvideNetworkStateFactory.create(
                builder.module, connectivityManagerProvider, viewUtilsFactory, resourcesProvider));
  }

  /**
   * Each checkNotNull throws a NullPointerException with the given message if the AppComponent
   * returns null, so a broken parent graph fails during injection rather than later in the
   * activity.
   */
  private LandingActivity injectLandingActivity(LandingActivity instance) {
    StoryBaseActivity_MembersInjector.injectNavigator(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // Because of DoubleCheck, every inject through this component gets the same
    // ConnectivityChecker instance.
    LandingActivityInjector.setNetworkState(instance, networkStateProvider.get());
    LandingActivityInjector.setAuthManager(
        instance,
        dagger.internal.Preconditions.checkNotNull(
            appComponent.remoteConfiguration(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(LandingActivity activity) {
    injectLandingActivity(activity);
  }

  public static final class DaggerLandingComponentBuilder {
    private AppComponent appComponent;

    private AppModule module;

    private DaggerLandingComponentBuilder() {}

    /**
     * A missing appComponent is the only case that fails, with IllegalStateException; the module
     * is filled with a default instead.
     */
    public LandingComponent build() {
      if (module == null) {
        this.module = new AppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLandingComponent(this);
    }

    public DaggerLandingComponentBuilder appComponent(AppComponent appComponent) {
      // Rejects null at the call site, so the error points at the caller rather than at build.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the Context from the AppComponent on each get, not once at construction.
   */
  private static class ContextProvider implements Provider<Context> {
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
   * Same lazy lookup for Resources, which the network-state factory consumes.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
