/*
 * Supplies one boxed Float, which AccountDataLoader takes as the rating.
 */
package com.albenix.sleepstyle.stories.account.profile2;

public interface FloatSource {

  Float getFloat();
}
