package com.albenix.smarttalk.protocol;

import dagger.internal.Factory;

/**
 * Stateless: one shared instance, but every get() returns a new CommandFactory.
 */
public final class CommandFactoryFactory implements Factory<CommandFactory> {

    @Override
    public CommandFactory get() {
        return provideCommandFactory();
    }

    private static final CommandFactoryFactory INSTANCE = new CommandFactoryFactory();

    public static CommandFactoryFactory create() {
        return INSTANCE;
    }

    public static CommandFactory provideCommandFactory() {
        return new CommandFactory();
    }
}
