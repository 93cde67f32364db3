package com.albenix.smarttalk.protocol;

import d.b.b_2;

/**
 * Stateless: one shared instance, but every get() returns a new CommandFactory.
 */
public final class CommandFactoryFactory implements b_2<CommandFactory> {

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
