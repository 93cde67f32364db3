/*
 * Stateless singleton factory: getInstance returns the one shared factory, and every get or
 * newInstance call creates a new EntryBinner.
 */
package app.sleep.metrics;

import dagger.internal.Factory;

public final class EntryBinnerFactory implements Factory<EntryBinner> {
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
