/*
 * Builds the dependencies for one LastSessionService and fills its fields. The builder requires an
 * AppComponent and makes its own AppModule. The constructor then runs initialize, which chains
 * providers in dependency order; the nested providers read context, resources, the Retrofit client
 * or preference storage from the AppComponent. inject resolves the providers and sets the
 * service's five fields through LastSessionServiceInjector. The service builds a new component in
 * every onCreate, so instances shared through DoubleCheck are shared only within one service
 * instance.
 */
package com.albenix.sleepstyle.sync.lastsession;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.data.prefs.storage.PreferenceStorage;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.injection.ServiceRegistry;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.view.utils.ViewUtils;

public final class LastSessionComponent implements LastSessionInjector {
    private AppComponent appComponent;
    private ContextProvider contextProvider;
    /**
     * The four DoubleCheck-wrapped providers (connectivity manager, connectivity checker, api,
     * repository) create their value on the first get and return that value afterwards. The four
     * nested providers ask the AppComponent again on every get.
     */
    private javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;
    private ViewUtils viewUtilsFactory;
    private ResourcesProvider resourcesProvider;
    private javax.inject.Provider<ConnectivityChecker> connectivityCheckerProvider;
    private ApiClientProvider apiClientProvider;
    private javax.inject.Provider<LastSessionApi> apiProvider;
    private PreferenceStorageProvider preferenceStorageProvider;
    private LastSessionRepositoryFactory repositoryFactory;
    private javax.inject.Provider<ValueStore<LastSession>> repositoryProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new BackgroundServiceLauncher with a fresh ServiceRegistry on every call, without
     * caching it. It reads the appComponent field, so it works only after initialize has stored
     * that field.
     */
    private BackgroundServiceLauncher createConnectionMonitor() {
        Context context = appComponent.context();
        dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        ServiceRegistry delegate = new ServiceRegistry();
        return new BackgroundServiceLauncher(context, delegate);
    }

    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        // Order matters here: each provider must exist before the factory that takes it. For
        // example, contextProvider feeds the connectivity manager and ViewUtils, and both of those
        // feed the connectivity checker.
        contextProvider = new ContextProvider(builder.appComponent);
        connectivityManagerProvider = dagger.internal.DoubleCheck.provider(
                ConnectivityModule_ProvideConnectivityFactory.create(builder.networkModule, contextProvider));
        viewUtilsFactory = ViewUtils.create(contextProvider);
        resourcesProvider = new ResourcesProvider(builder.appComponent);
        connectivityCheckerProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(
                builder.networkModule, connectivityManagerProvider, viewUtilsFactory, resourcesProvider));
        apiClientProvider = new ApiClientProvider(builder.appComponent);
        // The api is memoized, so the Retrofit client is fetched and create is called once per
        // component, on the first inject.
        apiProvider = dagger.internal.DoubleCheck.provider(LastSessionApiFactory.create(apiClientProvider));
        appComponent = builder.appComponent;
        preferenceStorageProvider = new PreferenceStorageProvider(builder.appComponent);
        // LastSessionSerializerFactory.instance() builds a new serializer on each get. Because
        // repositoryFactory is wrapped in DoubleCheck, the component still ends up with one
        // repository and one serializer.
        repositoryFactory = LastSessionRepositoryFactory.create(
                preferenceStorageProvider, LastSessionSerializerFactory.instance());
        // repositoryFactory reaches dagger.internal.DoubleCheck.b through a raw cast, which is why initialize carries
        // the unchecked suppression.
        repositoryProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) repositoryFactory);
    }

    /**
     * The api, checker and repository come from memoized providers, while profileSource and the
     * connection monitor are looked up or built anew on each call. A null profileSource throws
     * NullPointerException before the repository and monitor are assigned, which leaves the
     * service partly injected.
     */
    private LastSessionService injectLastSessionService(LastSessionService service) {
        LastSessionServiceInjector.injectNetworkChecker(service, connectivityCheckerProvider.get());
        LastSessionServiceInjector.injectApi(service, apiProvider.get());
        OptionalReader<SessionBundle> profileSource = appComponent.profileSource();
        dagger.internal.Preconditions.checkNotNull(profileSource, "Cannot return null from a non-@Nullable component method");
        LastSessionServiceInjector.injectProfileSource(service, profileSource);
        LastSessionServiceInjector.injectRepository(service, repositoryProvider.get());
        LastSessionServiceInjector.injectConnectionMonitor(service, createConnectionMonitor());
        return service;
    }

    @Override
    public void inject(LastSessionService service) {
        injectLastSessionService(service);
    }

    private LastSessionComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each nested provider forwards get to one AppComponent accessor and turns a null result into
     * a NullPointerException. A misconfigured AppComponent therefore fails at lookup time rather
     * than later inside the service.
     */
    private static class PreferenceStorageProvider implements javax.inject.Provider<PreferenceStorage> {
        private final AppComponent appComponent;

        PreferenceStorageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferenceStorage get() {
            PreferenceStorage storage = appComponent.preferenceStorage();
            dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
            return storage;
        }
    }

    private static class ApiClientProvider implements javax.inject.Provider<retrofit2.Retrofit> {
        private final AppComponent appComponent;

        ApiClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public retrofit2.Retrofit get() {
            retrofit2.Retrofit client = appComponent.apiClient();
            dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }
    }

    private static class ResourcesProvider implements javax.inject.Provider<Resources> {
        private final AppComponent appComponent;

        ResourcesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Resources get() {
            Resources resources = appComponent.resources();
            dagger.internal.Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
        }
    }

    /**
     * Both the connectivity manager factory and ViewUtils use this provider, while
     * createConnectionMonitor skips it and calls appComponent.context() directly.
     */
    private static class ContextProvider implements javax.inject.Provider<Context> {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            Context context = appComponent.context();
            dagger.internal.Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            return context;
        }
    }

    public static final class Builder {
        private AppModule networkModule;
        private AppComponent appComponent;

        /**
         * This Builder has no setter for networkModule, so the null check always creates a new
         * AppModule. A missing AppComponent throws IllegalStateException naming that type.
         */
        public LastSessionInjector build() {
            if (networkModule == null) {
                networkModule = new AppModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new LastSessionComponent(this);
        }

        /**
         * A null argument throws NullPointerException, so build's missing-component check fires
         * only when this setter was never called.
         */
        public Builder setAppComponent(AppComponent component) {
            // dagger.internal.Preconditions.checkNotNull is run on the argument before it is stored.
            dagger.internal.Preconditions.checkNotNull(component);
            appComponent = component;
            return this;
        }

        private Builder() {}
    }
}
