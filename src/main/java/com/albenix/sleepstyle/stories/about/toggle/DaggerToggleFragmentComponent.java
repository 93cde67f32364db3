/*
 * Builds ToggleFragment's dependencies from an AppComponent and a SwitchModule that holds the
 * fragment as its ToggleView. Both must be given to the Builder before build. inject first sets
 * the fragment's DemoModePreferences store. It then creates a SwitchPresenter from the
 * preferences, the view and the analytics tracker, attaches it as the view's listener and stores
 * it in the fragment.
 */
package com.albenix.sleepstyle.stories.about.toggle;

import com.albenix.sleepstyle.stories.base.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerToggleFragmentComponent
		implements ToggleFragmentComponent {
  private AppComponent baseComponent;

  /**
   * Wrapped in DoubleCheck, so the module's view is looked up once and the same ToggleView is
   * reused for every presenter this component makes.
   */
  private Provider<ToggleView> viewProvider;

  private DaggerToggleFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SwitchPresenter createPresenter() {
    // Each call builds a new presenter, and injectSwitchListener attaches it at once, which
    // reaches the view's binding; the view must therefore already have its layout.
    return injectSwitchListener(
        SwitchPresenterFactory.newInstance(
            Preconditions.checkNotNull(
                baseComponent.demoModePreferences(), "Cannot return null from a non-@Nullable component method"),
            viewProvider.get(),
            Preconditions.checkNotNull(baseComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method")));
  }

  private void initialize(final Builder builder) {

    this.baseComponent = builder.baseComponent;
    this.viewProvider =
        DoubleCheck.provider(SwitchViewFactory.create(builder.switchModule));
  }

  private SwitchPresenter injectSwitchListener(SwitchPresenter instance) {
    SwitchPresenterInjector.attachPresenter(instance);
    return instance;
  }

  @Override
  public void inject(ToggleFragment fragment) {
    injectFragment(fragment);
  }

  private ToggleFragment injectFragment(ToggleFragment instance) {
    // The store is set before the presenter is created, and demoModePreferences is fetched
    // separately for each use.
    ToggleFragmentInjector.injectStore(
        instance,
        Preconditions.checkNotNull(
            baseComponent.demoModePreferences(), "Cannot return null from a non-@Nullable component method"));
    ToggleFragmentInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  public static final class Builder {
    private SwitchModule switchModule;
    private AppComponent baseComponent;

    private Builder() {}

    public ToggleFragmentComponent build() {
      if (switchModule == null) {
        throw new IllegalStateException(SwitchModule.class.getCanonicalName() + " must be set");
      }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerToggleFragmentComponent(this);
    }

    public Builder switchModule(SwitchModule switchModule) {
      this.switchModule = Preconditions.checkNotNull(switchModule);
      return this;
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = Preconditions.checkNotNull(baseComponent);
      return this;
    }
  }
}
