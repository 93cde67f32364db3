package app.bluetooth.accessory;

import app.bluetooth.NameFilter;

import dagger.internal.Factory;

/**
 * Supplies the device name filter the accessory service goes by.
 */
public final class AccessoryHelper implements Factory<NameFilter> {
  private static final AccessoryHelper INSTANCE = new AccessoryHelper();

  public static AccessoryHelper create() {
    return INSTANCE;
  }

  @Override
  public NameFilter get() {
    return new NameFilter();
  }
}
