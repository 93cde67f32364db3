/*
 * Dagger factory that supplies the BluetoothAdapter: get pulls a BluetoothManager from its
 * provider and asks BluetoothModule for that manager's adapter. The static methods run the same
 * path without a factory instance.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;

  private final Provider<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(
      BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(module, managerProvider);
  }

  public static BluetoothAdapterFactory create(
      BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(module, managerProvider);
  }

  public static BluetoothAdapter provideInstance(
      BluetoothModule module, Provider<BluetoothManager> managerProvider) {
    // The manager is resolved at call time, on every get.
    return provideAdapter(module, managerProvider.get());
  }

  public static BluetoothAdapter provideAdapter(BluetoothModule module, BluetoothManager manager) {
    BluetoothAdapter adapter = module.provideAdapter(manager);
    // Dagger's checkNotNull throws a NullPointerException with this message, so a null adapter
    // fails here instead of reaching injected code.
    Preconditions.checkNotNull(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
