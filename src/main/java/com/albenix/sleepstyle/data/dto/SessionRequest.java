package com.albenix.sleepstyle.data.dto;

/**
 * Sign-in credentials sent to the backend (SessionRequestConverter).
 */
public class SessionRequest {
    private final String email;
    private final String password;

    public SessionRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
