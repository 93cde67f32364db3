package app.sleep.metrics;

import d.b.b_2;

/**
 * One shared factory instance, where each get() returns a new MathUtil.
 */
public final class MathUtilFactory implements b_2<MathUtil> {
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
