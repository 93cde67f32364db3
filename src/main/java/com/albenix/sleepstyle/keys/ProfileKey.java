/*
 * Key type with no state; equality falls back to object identity.
 */
package com.albenix.sleepstyle.keys;

public class ProfileKey {
}
