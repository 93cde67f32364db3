/*
 * Field-less key type; two instances are equal only when identical.
 */
package com.albenix.sleepstyle.keys;

public class PasswordKey {
}
