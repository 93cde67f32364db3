/*
 * Wires the change-password fragment's dependencies from an app component. The builder must
 * receive the app component before build and creates the filter module itself. Construction stores
 * the app component and sets up cached providers for the service and the message resolver. inject
 * then writes each fragment field through FragmentFieldInjector. The service and resolver are made
 * once per component. The dialog builder provider, error handler and service launcher are new on
 * every inject, and the session reader and store come straight from the app component.
 */
package com.albenix.sleepstyle.stories.account.changepassword;

import android.content.Context;
import android.content.res.Resources;

import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.ui.dialog.AlertDialogBuilderProvider;
import com.albenix.sleepstyle.ui.dialog.ErrorDialogFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DaggerChangePasswordComponent implements ChangePasswordComponent {
    private AppComponent appComponent;
    private RetrofitProvider retrofitProvider;
    private Provider<ChangePasswordService> changePasswordServiceProvider;
    private ResourcesProvider resourcesProvider;
    private Provider<MessageResolver> errorMessagesProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call builds a new dialog builder provider over the app context and fails fast if the
     * app component yields no context.
     */
    private AlertDialogBuilderProvider getAlertDialogBuilderProvider() {
        Context context = appComponent.context();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        return new AlertDialogBuilderProvider(context);
    }

    private ErrorDialogFactory getErrorDialogFactory() {
        // The error dialog factory gets its own new dialog builder provider along with the cached
        // message resolver.
        return new ErrorDialogFactory(getAlertDialogBuilderProvider(), errorMessagesProvider.get());
    }

    private BackgroundServiceLauncher getBackgroundServiceLauncher() {
        Context context = appComponent.context();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // A new service registry is made for each launcher, so launchers from separate injections
        // do not share one.
        ServiceRegistry serviceRegistry = new ServiceRegistry();
        return new BackgroundServiceLauncher(context, serviceRegistry);
    }

    private ErrorHandler getErrorHandler() {
        return new ErrorHandler(getErrorDialogFactory());
    }

    private void initialize(Builder builder) {
        appComponent = builder.appComponent;
        // DoubleCheck caches the first service built, so Retrofit is read from the app component
        // once and every inject on this component reuses the same service.
        changePasswordServiceProvider = DoubleCheck.provider(ChangePasswordServiceProvider.create(retrofitProvider = new RetrofitProvider(builder.appComponent)));
        resourcesProvider = new ResourcesProvider(builder.appComponent);
        // The message resolver is built from the filter module, the app resources and the shared
        // error message provider, and is likewise cached after its first get.
        errorMessagesProvider = DoubleCheck.provider(DataSourceModule.provideMessageResolver(builder.errorMessagesModule, resourcesProvider, ErrorMessagesProvider.getInstance()));
    }

    /**
     * A null reader or store from the app component throws here, after the earlier fields have
     * already been set.
     */
    private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment fragment) {
        FragmentFieldInjector.setDialogFactoryProvider(fragment, getAlertDialogBuilderProvider());
        FragmentFieldInjector.setPasswordService(fragment, changePasswordServiceProvider.get());
        OptionalReader<SessionBundle> sessionBundleReader = appComponent.sessionBundleReader();
        Preconditions.checkNotNull(sessionBundleReader, "Cannot return null from a non-@Nullable component method");
        FragmentFieldInjector.setSettingsProvider(fragment, sessionBundleReader);
        ValueStore<RegistrationEvent> registrationEventStore = appComponent.registrationEventStore();
        Preconditions.checkNotNull(registrationEventStore, "Cannot return null from a non-@Nullable component method");
        FragmentFieldInjector.setSessionProvider(fragment, registrationEventStore);
        FragmentFieldInjector.setErrorReporter(fragment, getErrorHandler());
        FragmentFieldInjector.setAnalyticsTracker(fragment, getBackgroundServiceLauncher());
        return fragment;
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
        injectChangePasswordFragment(fragment);
    }

    private DaggerChangePasswordComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Reads resources from the app component on each get and rejects null.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            Resources resources = appComponent.resources();
            Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
        }
    }

    /**
     * Reads Retrofit from the app component on each get and rejects null; the DoubleCheck wrapper
     * means this runs once.
     */
    private static class RetrofitProvider implements Provider<Retrofit> {
        private final AppComponent appComponent;

        RetrofitProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            Retrofit retrofit = appComponent.retrofit();
            Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
            return retrofit;
        }
    }

    public static final class Builder {
        private FilterModule errorMessagesModule;
        private AppComponent appComponent;

        public ChangePasswordComponent build() {
            // No setter exists for this module, so build always creates it here.
            if (errorMessagesModule == null) {
                errorMessagesModule = new FilterModule();
            }
            // A missing app component fails here with IllegalStateException, while passing null to
            // appComponent fails earlier in checkNotNull.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerChangePasswordComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Private, so builders come only from builder().
         */
        private Builder() {}
    }
}
