package com.albenix.sleepstyle.stories.account.registration;

/**
 * An activation code to check before registration (UsernameCheckRequestConverter).
 */
public class UsernameCheckRequest {
    private final String activationCode;

    public UsernameCheckRequest(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getActivationCode() {
        return activationCode;
    }
}
