/*
 * Builds the objects for the password-reset screen from an AppComponent and fills a
 * ResetPasswordFragment's fields. The builder checks its inputs and hands itself to the
 * constructor, which runs initialize once to set up the providers; inject then pulls values from
 * them. The API client and message resolver are wrapped in DoubleCheck, so one component instance
 * creates each once and reuses it. The error handler and its dialog helpers are built anew on
 * every inject call.
 */
package com.albenix.sleepstyle.stories.account.resetpassword;

import android.content.res.Resources;

import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  private Provider<ResetPasswordApi> resetPasswordApiProvider;

  private Provider<MessageResolver> repositoryProvider;

  private AppComponent appComponent;

  private ResourcesProvider resourcesProvider;

  private RetrofitProvider retrofitProvider;

  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the context from the app component on each call; a null context throws
   * NullPointerException here instead of reaching the dialog helper.
   */
  private AlertDialogBuilderProvider createPreferencesStore() {
    return new AlertDialogBuilderProvider(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a fresh dialog helper with the shared, cached message resolver, so every error handler
   * resolves messages through the same resolver.
   */
  private ErrorDialogFactory createSessionStore() {
    return new ErrorDialogFactory(createPreferencesStore(), repositoryProvider.get());
  }

  private ErrorHandler createErrorHandler() {
    return new ErrorHandler(createSessionStore());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The Retrofit provider only forwards to the app component, so Retrofit is not fetched until
    // the cached API provider is first asked for a value.
    this.retrofitProvider = new RetrofitProvider(builder.appComponent);
    this.resetPasswordApiProvider = DoubleCheck.provider(ResetPasswordModule_ProvideResetPasswordApiFactory.create(builder.resetPasswordModule, retrofitProvider));
    this.appComponent = builder.appComponent;
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.repositoryProvider = DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.networkModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
  }

  /**
   * Sets all four fields through the injector helper. Repeated injections with one component share
   * the API and resolver. A null locale from the app component stops injection with
   * NullPointerException.
   */
  private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
    ResetPasswordFragmentInjector.setApi(instance, resetPasswordApiProvider.get());
    ResetPasswordFragmentInjector.setErrorHandler(instance, createErrorHandler());
    ResetPasswordFragmentInjector.setRepository(instance, repositoryProvider.get());
    ResetPasswordFragmentInjector.setLocale(instance, Preconditions.checkNotNull(appComponent.getLocale(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @Override
  public void inject(ResetPasswordFragment fragment) {
    injectResetPasswordFragment(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ResetPasswordModule resetPasswordModule;

    private FilterModule networkModule;

    private Builder() {
    }

    /**
     * Missing modules default to new instances. Only the app component is required, and building
     * without it throws IllegalStateException before any provider is created.
     */
    public ResetPasswordComponent build() {
      if (resetPasswordModule == null) {
        this.resetPasswordModule = new ResetPasswordModule();
      }
      if (networkModule == null) {
        this.networkModule = new FilterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, so the check in build only catches a
      // builder on which this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers reading Resources until a consumer calls get, and checks on every call that the app
   * component did not return null.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(appComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
