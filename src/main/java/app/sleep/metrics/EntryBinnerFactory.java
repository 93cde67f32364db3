package app.sleep.metrics;

import d.b.b_2;

public final class EntryBinnerFactory implements b_2<EntryBinner> {
  private static final EntryBinnerFactory INSTANCE = new EntryBinnerFactory();

  @Override
  public EntryBinner get() {
    return newInstance();
  }

  public static EntryBinnerFactory getInstance() {
    return INSTANCE;
  }

  public static EntryBinner newInstance() {
    return new EntryBinner();
  }
}
