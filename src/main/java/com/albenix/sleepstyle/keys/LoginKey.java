/*
 * Key type with no fields; without equals, instances differ by identity only.
 */
package com.albenix.sleepstyle.keys;

public class LoginKey {
}
