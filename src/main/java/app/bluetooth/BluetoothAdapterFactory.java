package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Builds the BluetoothAdapter through the module and takes the manager from managerProvider on
 * every get(). The instance get() and the static helpers share one path.
 */
public final class BluetoothAdapterFactory implements b_2<BluetoothAdapter> {
  private final BluetoothModule module;

  private final a_2<BluetoothManager> managerProvider;

  public BluetoothAdapterFactory(
      BluetoothModule module, a_2<BluetoothManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    return provideInstance(module, managerProvider);
  }

  public static BluetoothAdapterFactory create(
      BluetoothModule module, a_2<BluetoothManager> managerProvider) {
    return new BluetoothAdapterFactory(module, managerProvider);
  }

  public static BluetoothAdapter provideInstance(
      BluetoothModule module, a_2<BluetoothManager> managerProvider) {
    return provideAdapter(module, managerProvider.get());
  }

  public static BluetoothAdapter provideAdapter(BluetoothModule module, BluetoothManager manager) {
    BluetoothAdapter adapter = module.provideAdapter(manager);
    // The message states that the module must not yield a null adapter.
    d_2.c(adapter, "Cannot return null from a non-@Nullable @Provides method");
    return adapter;
  }
}
