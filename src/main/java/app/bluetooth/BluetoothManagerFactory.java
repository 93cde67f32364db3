package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Builds the BluetoothManager through the module and takes a Context from contextProvider on every
 * get(). The static helpers follow the same path without an instance.
 */
public final class BluetoothManagerFactory implements b_2<BluetoothManager> {
  private final BluetoothModule module;

  private final a_2<Context> contextProvider;

  public BluetoothManagerFactory(BluetoothModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideInstance(module, contextProvider);
  }

  public static BluetoothManagerFactory create(
      BluetoothModule module, a_2<Context> contextProvider) {
    return new BluetoothManagerFactory(module, contextProvider);
  }

  public static BluetoothManager provideInstance(
      BluetoothModule module, a_2<Context> contextProvider) {
    return provideManager(module, contextProvider.get());
  }

  public static BluetoothManager provideManager(BluetoothModule module, Context context) {
    BluetoothManager manager = module.provideManager(context);
    // The message states that the module must not yield a null manager.
    d_2.c(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
