package app.bluetooth.accessory;

import dagger.internal.Factory;

public final class AccessoryConfigFactory implements Factory<AccessoryConfig> {
  private static final AccessoryConfigFactory INSTANCE = new AccessoryConfigFactory();

  public static AccessoryConfigFactory create() {
    return INSTANCE;
  }

  @Override
  public AccessoryConfig get() {
    return new AccessoryConfig();
  }
}
