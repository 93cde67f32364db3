/*
 * Builds the registration screen's object graph on top of an AppComponent. The builder supplies
 * the AppComponent and default modules, initialize builds a chain of providers once, and
 * injectMembers fills a RegistrationActivity from them. Values owned by the parent graph, such as
 * context, resources, locale, Retrofit and the session writer, come through small nested providers
 * that call the AppComponent on every get and reject null. Locally built objects are wrapped in
 * DoubleCheck, so each is made once per component instance on first use and then shared. As a
 * result, the activity's view field and its navigator point at one presenter instance.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.albenix.sleepstyle.account.AccountManager;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.data.sync.ErrorMessagesProvider;
import com.albenix.sleepstyle.data.sync.MessageResolver;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.core.network.AppModule;
import com.albenix.sleepstyle.core.network.ConnectivityChecker;
import com.albenix.sleepstyle.core.network.ConnectivityModule_ProvideConnectivityFactory;
import com.albenix.sleepstyle.core.network.DataSourceModule;
import com.albenix.sleepstyle.core.network.FilterModule;
import com.albenix.sleepstyle.core.network.RepositoryModule_ProvideNetworkStateFactory;
import com.albenix.sleepstyle.account.AccountRepository;
import com.albenix.sleepstyle.account.RegistrationEvent;
import com.albenix.sleepstyle.prefs.ValueStore;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.stories.account.user.AccountModule;
import com.albenix.sleepstyle.stories.account.user.UserApi;
import com.albenix.sleepstyle.stories.account.user.UserApiFactory;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity_MembersInjector;
import com.albenix.sleepstyle.stories.base.AppComponent;
import com.albenix.sleepstyle.stories.base.ApiErrorParserFactory;
import com.albenix.sleepstyle.view.utils.ViewUtils;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Locale;

/**
 * Callers see only injectMembers through RegistrationInjector. All graph state lives in the fields
 * below, which initialize sets once during construction.
 */
public final class RegistrationComponentImpl implements RegistrationInjector {

    private AppContextProvider contextProvider;

    /**
     * Memoized, and built by the AppModule factory from the application context. Only the
     * ConnectivityChecker provider reads it.
     */
    private Provider<ConnectivityManager> connectivityManagerProvider;

    private ViewUtils viewUtils;

    private ResourcesProvider resourcesProvider;

    /**
     * Memoized ConnectivityChecker built from the connectivity manager, view utils and resources.
     * The presenter factory receives it as its second argument.
     */
    private Provider<ConnectivityChecker> presenterProvider;

    /**
     * Memoized RegistrationApi, so Retrofit.create runs at most once per component.
     */
    private Provider<RegistrationApi> repositoryProvider;

    private ResponseProvider responseProvider;

    private ActivityHostProvider ActivityHostProvider;

    private LocaleProvider localeProvider;

    private ResultHandlerProvider resultProvider;

    private Provider<MessageResolver> networkResponseProvider;

    /**
     * Error parser factory over the memoized message resolver. It is not wrapped in DoubleCheck
     * here.
     */
    private ApiErrorParserFactory applicationComponentProvider;

    private SettingsProvider settingsProvider;

    private ModelProvider modelProvider;

    private Provider<UserApi> accountProvider;

    /**
     * The single presenter instance of this component. Both the activity's view field and the
     * navigator receive what this provider returns.
     */
    private Provider<RegistrationView> viewProvider;

    private Provider<RegisterUseCase> registrationServiceProvider;

    private RegistrationNavigatorFactory navigatorImplProvider;

    /**
     * Memoized navigator adapter built around the view that viewProvider returns.
     */
    private Provider<RegistrationNavigator> navigatorProvider;

    private RegistrationPresenterFactory registrationViewModelProvider;

    /**
     * Kept because injectRegistrationActivity reads analytics and feature toggles from it
     * directly, not through the nested providers.
     */
    private AppComponent baseComponent;

    private RetrofitProvider retrofitProvider;

    /**
     * Private, so instances come only from RegistrationComponentBuilder.build, which has already
     * applied module defaults and checked the AppComponent.
     */
    private RegistrationComponentImpl(RegistrationComponentBuilder builder) {
        this.initialize(builder);
    }

    public static RegistrationComponentBuilder builder() {
        return new RegistrationComponentBuilder();
    }

    /**
     * The unchecked suppression covers the raw casts of the presenter and navigator factories to
     * Provider further down.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RegistrationComponentBuilder builder) {
        this.baseComponent = builder.baseComponent;
        // Every Retrofit-based factory below takes this provider, so it must exist before them.
        // Each memoized consumer triggers one retrofit() call on the AppComponent.
        this.retrofitProvider = new RetrofitProvider(builder.baseComponent);
        // DoubleCheck runs the wrapped factory on the first get and returns that same object
        // afterwards.
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(RegistrationRepositoryFactory
                .create(builder.registrationModule, this.retrofitProvider));
        this.contextProvider = new AppContextProvider(builder.baseComponent);
        // Needs contextProvider, which is why that provider is created on the line above.
        this.connectivityManagerProvider = dagger.internal.DoubleCheck.provider(ConnectivityModule_ProvideConnectivityFactory
                .create(builder.appModule, this.contextProvider));
        this.viewUtils = ViewUtils.create(this.contextProvider);
        this.resourcesProvider = new ResourcesProvider(builder.baseComponent);
        // Combines three inputs, so connectivityManagerProvider, viewUtils and resourcesProvider
        // must all be assigned before this line.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(RepositoryModule_ProvideNetworkStateFactory.create(builder.appModule,
                this.connectivityManagerProvider, this.viewUtils, this.resourcesProvider));
        // These four providers wrap AppComponent getters without caching, so every get asks the
        // parent component again.
        this.responseProvider = new ResponseProvider(builder.baseComponent);
        this.ActivityHostProvider = new ActivityHostProvider(builder.baseComponent);
        this.localeProvider = new LocaleProvider(builder.baseComponent);
        this.resultProvider = new ResultHandlerProvider(builder.baseComponent);
        // Resources come from the AppComponent and messages from the shared ErrorMessagesProvider
        // instance. The result is memoized.
        this.networkResponseProvider = dagger.internal.DoubleCheck.provider(DataSourceModule.provideMessageResolver(
                builder.filterModule, this.resourcesProvider, ErrorMessagesProvider.getInstance()));
        // Takes the memoized resolver, so networkResponseProvider has to be set first.
        this.applicationComponentProvider = ApiErrorParserFactory.create(this.networkResponseProvider);
        this.settingsProvider = new SettingsProvider(builder.baseComponent);
        this.modelProvider = new ModelProvider(builder.baseComponent);
        // UserApi and the registration service reuse the same Retrofit provider, and each is
        // memoized separately.
        this.accountProvider = dagger.internal.DoubleCheck.provider(UserApiFactory.create(builder.accountModule, this.retrofitProvider));
        // Memoizing matters here because RegistrationModule.provideService derives a whole new
        // Retrofit with a different base URL on each call.
        this.registrationServiceProvider = dagger.internal.DoubleCheck.provider(
                RegistrationServiceFactory.create(builder.registrationModule, this.retrofitProvider));
        // The factory takes twelve positional arguments. The last one, a LoginProvider, is created
        // inline and kept in no field. The context provider, connectivity manager and view utils
        // reach the presenter only through presenterProvider.
        this.registrationViewModelProvider = RegistrationPresenterFactory.newInstance(
                this.repositoryProvider,
                this.presenterProvider,
                this.responseProvider,
                this.ActivityHostProvider,
                this.localeProvider,
                this.resultProvider,
                this.applicationComponentProvider,
                this.settingsProvider,
                this.modelProvider,
                this.accountProvider,
                this.registrationServiceProvider,
                new LoginProvider(builder.baseComponent));
        // After this wrap, every get returns one presenter, which is what lets the activity and
        // the navigator share it.
        this.viewProvider = dagger.internal.DoubleCheck.provider((Provider) this.registrationViewModelProvider);
        // Receives the memoized viewProvider, so the adapter wraps the same presenter the activity
        // gets. This line must come after the one above.
        this.navigatorImplProvider = RegistrationNavigatorFactory.create(this.viewProvider);
        // Memoized, so repeated injections get the same adapter.
        this.navigatorProvider = dagger.internal.DoubleCheck.provider((Provider) this.navigatorImplProvider);
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
        // The base-class injection runs first and gets the analytics tracker from the
        // AppComponent. If the AppComponent returns null, checkNotNull throws NullPointerException
        // with the given message.
        StoryBaseActivity_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(baseComponent.analyticsTracker(),
                "Cannot return null from a non-@Nullable component method"));
        // The first get here builds the presenter. Later injections through this component receive
        // that same instance.
        RegistrationActivityInjector.setView(instance, viewProvider.get());
        // The first get on navigatorProvider calls viewProvider.get internally, so the navigator
        // wraps the object that setView has just stored.
        RegistrationActivityInjector.setNavigator(instance, navigatorProvider.get());
        RegistrationActivityInjector.setSettings(instance, Preconditions.checkNotNull(baseComponent.featureToggles(),
                "Cannot return null from a non-@Nullable component method"));
        // The tracker is read from the AppComponent again rather than reused from the base-class
        // step.
        RegistrationActivityInjector.setActivityHost(instance, Preconditions.checkNotNull(baseComponent.analyticsTracker(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void injectMembers(RegistrationActivity activity) {
        injectRegistrationActivity(activity);
    }

    /**
     * Every nested provider below follows one pattern: it holds the AppComponent, calls one of its
     * getters on every get with no caching, and turns a null result into a NullPointerException.
     */
    private static class AppContextProvider implements Provider<Context> {
        private final AppComponent baseComponent;

        AppContextProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(baseComponent.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the ConnectivityChecker provider and the message resolver provider.
     */
    private static class ResourcesProvider implements Provider<Resources> {
        private final AppComponent baseComponent;

        ResourcesProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(baseComponent.resources(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Yields the session writer, which the presenter factory receives as its third argument.
     */
    private static class ResponseProvider implements Provider<ValueWriter<SessionBundle>> {
        private final AppComponent baseComponent;

        ResponseProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public ValueWriter<SessionBundle> get() {
            return Preconditions.checkNotNull(baseComponent.sessionWriter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ActivityHostProvider implements Provider<AnalyticsTracker> {
        private final AppComponent baseComponent;

        ActivityHostProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(baseComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class LocaleProvider implements Provider<Locale> {
        private final AppComponent baseComponent;

        LocaleProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public Locale get() {
            return Preconditions.checkNotNull(baseComponent.locale(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResultHandlerProvider implements Provider<ValueStore<RegistrationEvent>> {
        private final AppComponent baseComponent;

        ResultHandlerProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public ValueStore<RegistrationEvent> get() {
            return Preconditions.checkNotNull(baseComponent.registrationEventStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ModelProvider implements Provider<AccountRepository> {
        private final AppComponent baseComponent;

        ModelProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            return Preconditions.checkNotNull(baseComponent.accountRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The same feature toggles that the activity also gets directly in injectRegistrationActivity.
     */
    private static class SettingsProvider implements Provider<FeatureToggles> {
        private final AppComponent baseComponent;

        SettingsProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public FeatureToggles get() {
            return Preconditions.checkNotNull(baseComponent.featureToggles(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads loginPresenter from the AppComponent but is typed as AccountManager. Only the
     * presenter factory receives it.
     */
    private static class LoginProvider implements Provider<AccountManager> {
        private final AppComponent baseComponent;

        LoginProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public AccountManager get() {
            return Preconditions.checkNotNull(baseComponent.loginPresenter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the retrofit2.Retrofit instance that the repository, user and registration service factories all
     * share.
     */
    private static class RetrofitProvider implements Provider<retrofit2.Retrofit> {
        private final AppComponent baseComponent;

        RetrofitProvider(AppComponent appComponent) {
            baseComponent = appComponent;
        }

        @Override
        public retrofit2.Retrofit get() {
            // Each memoized Retrofit consumer calls this on its first get, so a null Retrofit
            // fails there rather than at build time.
            return Preconditions.checkNotNull(baseComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * appComponent is the only setter. The four module fields have none, so build always creates
     * fresh default modules.
     */
    public static final class RegistrationComponentBuilder {
        private RegistrationModule registrationModule;

        private AppModule appModule;

        private FilterModule filterModule;

        private AccountModule accountModule;

        private AppComponent baseComponent;

        private RegistrationComponentBuilder() {
        }

        public RegistrationComponentBuilder appComponent(AppComponent component) {
            // A null argument fails here with NullPointerException instead of later in build.
            this.baseComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public RegistrationInjector build() {
            // Module defaults are applied first, and an unset AppComponent is checked only
            // afterwards.
            if (registrationModule == null) {
                this.registrationModule = new RegistrationModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (filterModule == null) {
                this.filterModule = new FilterModule();
            }
            if (accountModule == null) {
                this.accountModule = new AccountModule();
            }
            // Calling build without appComponent throws IllegalStateException naming the
            // AppComponent class.
            if (baseComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new RegistrationComponentImpl(this);
        }
    }
}
