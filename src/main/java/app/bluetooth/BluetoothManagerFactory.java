/*
 * Dagger factory that supplies the BluetoothManager: each get pulls a Context from its provider
 * and has BluetoothModule fetch the Bluetooth system service from it. provideManager rejects a
 * null result with a NullPointerException carrying the message below, so injected code never
 * receives a null manager. BluetoothAdapterFactory in turn takes this manager to reach the
 * adapter.
 */
package app.bluetooth;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothManagerFactory implements Factory<BluetoothManager> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothManagerFactory(BluetoothModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideInstance(module, contextProvider);
  }

  public static BluetoothManagerFactory create(
      BluetoothModule module, Provider<Context> contextProvider) {
    return new BluetoothManagerFactory(module, contextProvider);
  }

  public static BluetoothManager provideInstance(
      BluetoothModule module, Provider<Context> contextProvider) {
    return provideManager(module, contextProvider.get());
  }

  public static BluetoothManager provideManager(BluetoothModule module, Context context) {
    BluetoothManager manager = module.provideManager(context);
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
