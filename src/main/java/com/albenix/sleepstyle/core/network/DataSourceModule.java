package com.albenix.sleepstyle.core.network;

import android.content.res.Resources;

import com.albenix.sleepstyle.data.sync.ErrorMessages;
import com.albenix.sleepstyle.data.sync.MessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a MessageResolver through FilterModule on every get(); the components cache it.
 */
public final class DataSourceModule implements Factory<MessageResolver> {
    private final FilterModule module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ErrorMessages> messagesProvider;

    public DataSourceModule(FilterModule module, Provider<Resources> resourcesProvider,
                            Provider<ErrorMessages> messagesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
        this.messagesProvider = messagesProvider;
    }

    public static DataSourceModule provideMessageResolver(FilterModule module, Provider<Resources> resourcesProvider,
                                                          Provider<ErrorMessages> messagesProvider) {
        return new DataSourceModule(module, resourcesProvider, messagesProvider);
    }

    public static DataSourceModule create(FilterModule module, Provider<Resources> resourcesProvider,
                                          Provider<ErrorMessages> messagesProvider) {
        return provideMessageResolver(module, resourcesProvider, messagesProvider);
    }

    public static DataSourceModule provideDataSource(FilterModule module, Provider<Resources> resourcesProvider,
                                                     Provider<ErrorMessages> messagesProvider) {
        return provideMessageResolver(module, resourcesProvider, messagesProvider);
    }

    @Override
    public MessageResolver get() {
        return Preconditions.checkNotNull(module.provideMessageResolver(resourcesProvider.get(), messagesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
