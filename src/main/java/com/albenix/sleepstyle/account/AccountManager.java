package com.albenix.sleepstyle.account;

/**
 * The backend's account calls, made by Retrofit from this interface.
 */
public interface AccountManager {
}
