/*
 * Stateless singleton factory whose get and newInstance each return a new MathUtil.
 */
package app.sleep.metrics;

import dagger.internal.Factory;

public final class MathUtilFactory implements Factory<MathUtil> {
  private static final MathUtilFactory INSTANCE = new MathUtilFactory();

  @Override
  public MathUtil get() {
    return newInstance();
  }

  public static MathUtilFactory getInstance() {
    return INSTANCE;
  }

  public static MathUtil newInstance() {
    return new MathUtil();
  }
}
