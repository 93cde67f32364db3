/*
 * Builds the objects the mask help screen needs from a parent AppComponent and fills the fields of
 * MaskLeakHelpActivity. The builder requires the parent component, and initialize wires up the
 * providers once, when the component is constructed. Each inject call then copies the parent's
 * tracker and profile reader, the cached repository and a newly built adapter into the activity.
 * The repository, the connectivity manager and the connectivity checker are wrapped in
 * DoubleCheck, so each is created at most once per component instance and shared by every inject
 * call on it.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;

public final class DaggerMaskHelpComponentImpl implements MaskHelpComponent {
  /**
   * Created on first use and then cached; it feeds the connectivity checker built below.
   */
  private javax.inject.Provider<ConnectivityManager> connectivityProvider;

  private ContextProvider contextProvider;

  private ResourcesProvider resourcesProvider;

  private HelpContentRepositoryFactory repositoryFactory;

  private javax.inject.Provider<MaskRepository> repositoryProvider;

  /**
   * A single cached checker, so every adapter built by this component asks the same instance
   * whether the device is online.
   */
  private javax.inject.Provider<ConnectivityChecker> dataSourceProvider;

  private ViewUtils viewUtils;

  private AppComponent appComponent;

  private DaggerMaskHelpComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new adapter on each call, so each injected activity gets its own, while the
   * connectivity checker inside it is the cached one. If the parent returns a null context,
   * checkNotNull throws NullPointerException with the given message.
   */
  private HelpCardAdapter createAdapter() {
    Context context = appComponent.context();
    dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    return new HelpCardAdapter(context, dataSourceProvider.get());
  }

  /**
   * Order matters here. contextProvider must exist before the repository factory, the connectivity
   * factory and ViewUtils, which all take it. connectivityProvider, viewUtils and
   * resourcesProvider must exist before the checker factory that combines them. The DoubleCheck
   * providers create their objects on the first get, not here.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.component;
    this.contextProvider = new ContextProvider(builder.component);
    this.repositoryFactory = HelpContentRepositoryFactory.create(contextProvider);
    // The raw cast lets the HelpContentRepository factory serve as a MaskRepository provider.
    // DoubleCheck then keeps the first repository built, so its item maps are filled only once per
    // component.
    this.repositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) repositoryFactory);
    this.connectivityProvider = dagger.internal.DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory.create(builder.appModule, contextProvider));
    this.viewUtils = ViewUtils.create(contextProvider);
    this.resourcesProvider = new ResourcesProvider(builder.component);
    this.dataSourceProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(builder.appModule, connectivityProvider, viewUtils, resourcesProvider));
  }

  private MaskLeakHelpActivity injectActivity(MaskLeakHelpActivity instance) {
    // The tracker is read from the parent twice: once for the base-class navigator field and once
    // for the activity's own tracker field. Each read is checked for null separately.
    AnalyticsTracker baseTracker = appComponent.tracker();
    dagger.internal.Preconditions.checkNotNull(baseTracker, "Cannot return null from a non-@Nullable component method");
    StoryBaseActivity_MembersInjector.injectNavigator(instance, baseTracker);
    MaskLeakHelpInjector.setContentSource(instance, repositoryProvider.get());
    AnalyticsTracker tracker = appComponent.tracker();
    dagger.internal.Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
    MaskLeakHelpInjector.setTracker(instance, tracker);
    OptionalReader<SessionBundle> profileProvider = appComponent.profileProvider();
    dagger.internal.Preconditions.checkNotNull(profileProvider, "Cannot return null from a non-@Nullable component method");
    MaskLeakHelpInjector.setProfileProvider(instance, profileProvider);
    MaskLeakHelpInjector.setAdapter(instance, createAdapter());
    return instance;
  }

  /**
   * The only entry point of the component; the fields it sets must be in place before the
   * activity's onCreate uses them.
   */
  @Override
  public void inject(MaskLeakHelpActivity maskLeakHelpActivity) {
    injectActivity(maskLeakHelpActivity);
  }

  /**
   * Adapts the parent component's context method to the Provider interface and checks on every get
   * that the parent did not return null.
   */
  private static class ContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context context = component.context();
      dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Same adapter as ContextProvider, but for the parent's Resources, which the connectivity
   * checker factory takes.
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      Resources resources = component.resources();
      dagger.internal.Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
      return resources;
    }
  }

  public static final class Builder {
    private AppComponent component;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * A missing AppModule is replaced by a default one, but a missing parent component is an
     * error, so setComponent must be called before build.
     */
    public MaskHelpComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMaskHelpComponentImpl(this);
    }

    /**
     * Rejects null at once, so the failure shows at the call site rather than later in build.
     */
    public Builder setComponent(AppComponent component) {
      dagger.internal.Preconditions.checkNotNull(component);
      this.component = component;
      return this;
    }
  }
}
