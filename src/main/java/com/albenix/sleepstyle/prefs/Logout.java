/*
 * Single-method contract for signing the user out; LogoutHandler implements it.
 */
package com.albenix.sleepstyle.prefs;

public interface Logout {
    void logout();
}
