package com.albenix.sleepstyle.account;

/**
 * The signed-in user's password, as kept for later calls; toString() gives it back.
 */
public class RegistrationEvent {
    private final String password;

    public RegistrationEvent(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return password;
    }
}
