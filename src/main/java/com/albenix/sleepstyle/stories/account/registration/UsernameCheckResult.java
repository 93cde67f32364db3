package com.albenix.sleepstyle.stories.account.registration;

/**
 * Whether an activation code was accepted (CheckCodeResultConverter).
 */
public class UsernameCheckResult {
    private final boolean valid;

    public UsernameCheckResult(boolean valid) {
        this.valid = valid;
    }

    public boolean isSuccess() {
        return valid;
    }
}
