package com.albenix.sleepstyle.data.dto;

/**
 * A password-reset request for an account email (ForgotPasswordRequestConverter).
 */
public class ForgotPasswordRequest {
    private final String email;
    private final String language;

    public ForgotPasswordRequest(String email, String language) {
        this.email = email;
        this.language = language;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }
}
