package com.albenix.sleepstyle.stories.account.registration;

/**
 * The backend's answer to a registration: the new user's id (RegistrationResponseConverter).
 */
public class RegisterResponse {
    private final String userId;

    public RegisterResponse(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
