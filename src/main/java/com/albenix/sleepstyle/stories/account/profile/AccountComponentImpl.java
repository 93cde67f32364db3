/*
 * Wires the account profile screen by building providers from an AppComponent and then filling the
 * fields of an AccountFragment. Retrofit flows from the AppComponent through RetrofitProvider into
 * a memoized AccountApi and then a memoized AccountRepository, so each component instance creates
 * both only once. The dialog and error-handling helpers are built fresh on each injection from the
 * AppComponent's context and a memoized MessageResolver. Callers go through Builder, which
 * requires an AppComponent before build.
 */
package com.albenix.sleepstyle.stories.account.profile;

import android.content.res.Resources;

import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;

public final class AccountComponentImpl implements AccountComponent {
  private javax.inject.Provider<AccountApi> accountApiProvider;

  private javax.inject.Provider<AccountRepository> accountRepositoryProvider;

  private RetrofitProvider retrofitProvider;

  private AccountRepositoryFactory accountRepositoryFactory;

  private AppComponent baseComponent;

  private javax.inject.Provider<MessageResolver> userStoreProvider;

  private ResourcesProvider resourcesProvider;

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Wraps the AppComponent's context; a null context fails here with a NullPointerException rather
   * than later inside the dialog code.
   */
  private AlertDialogBuilderProvider createLocalStore() {
    return new AlertDialogBuilderProvider(
        dagger.internal.Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines a new AlertDialogBuilderProvider with the shared MessageResolver, so each
   * ErrorDialogFactory gets its own dialog builder but the same messages.
   */
  private ErrorDialogFactory createRemoteStore() {
    return new ErrorDialogFactory(
        createLocalStore(),
        userStoreProvider.get());
  }

  private BackgroundServiceLauncher createDialogHelper() {
    return new BackgroundServiceLauncher(
        dagger.internal.Preconditions.checkNotNull(baseComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
        new ServiceRegistry());
  }

  /**
   * The ErrorHandler built here is what the fragment receives as datePickerHelper.
   */
  private ErrorHandler createNavigator() {
    return new ErrorHandler(createRemoteStore());
  }

  /**
   * Order matters: retrofitProvider must exist before AccountApiFactory captures it, and the API
   * provider before the repository factory; baseComponent is only read later, at injection time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.retrofitProvider = new RetrofitProvider(builder.baseComponent);
    this.accountApiProvider = dagger.internal.DoubleCheck.provider(AccountApiFactory.create(retrofitProvider));
    this.accountRepositoryFactory = AccountRepositoryFactory.create(accountApiProvider);
    // The raw cast lets the factory of AccountRepositoryImpl serve as a Provider of the
    // AccountRepository interface.
    this.accountRepositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) accountRepositoryFactory);
    this.baseComponent = builder.baseComponent;
    this.resourcesProvider = new ResourcesProvider(builder.baseComponent);
    this.userStoreProvider = dagger.internal.DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.appModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
  }

  /**
   * Reads the memoized repository, so repeated injects on one component share it, while each call
   * builds new launcher and ErrorHandler objects.
   */
  private AccountFragment injectMembers(AccountFragment instance) {
    AccountFragmentInjector.injectRepository(instance, accountRepositoryProvider.get());
    AccountFragmentInjector.injectUserProvider(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getUserProvider(), "Cannot return null from a non-@Nullable component method"));
    AccountFragmentInjector.injectUserPublisher(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getUserPublisher(), "Cannot return null from a non-@Nullable component method"));
    AccountFragmentInjector.injectLoadingDialog(instance, createDialogHelper());
    AccountFragmentInjector.injectDatePickerHelper(instance, createNavigator());
    AccountFragmentInjector.injectDeviceInfo(instance, dagger.internal.Preconditions.checkNotNull(baseComponent.getFeatureToggles(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(AccountFragment fragment) {
    injectMembers(fragment);
  }

  private AccountComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * The component is only created here; appModule falls back to a new FilterModule when unset.
   */
  public static final class Builder {
    private AppComponent baseComponent;

    private FilterModule appModule;

    public AccountComponent build() {
      if (appModule == null) {
        this.appModule = new FilterModule();
      }
      if (baseComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AccountComponentImpl(this);
    }

    public Builder baseComponent(AppComponent baseComponent) {
      this.baseComponent = dagger.internal.Preconditions.checkNotNull(baseComponent);
      return this;
    }

    private Builder() {
    }
  }

  /**
   * Resolves Resources from the AppComponent on each get, throwing if it returns null.
   */
  private static class ResourcesProvider implements javax.inject.Provider<Resources> {
    private final AppComponent baseComponent;

    ResourcesProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public Resources get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the AppComponent for Retrofit on every get; the DoubleCheck around AccountApiFactory
   * keeps that to one lookup.
   */
  private static class RetrofitProvider implements javax.inject.Provider<retrofit2.Retrofit> {
    private final AppComponent baseComponent;

    RetrofitProvider(AppComponent baseComponent) {
      this.baseComponent = baseComponent;
    }

    @Override
    public retrofit2.Retrofit get() {
      return dagger.internal.Preconditions.checkNotNull(baseComponent.getServiceLocator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
