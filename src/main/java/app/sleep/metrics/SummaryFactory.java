/*
 * Dagger factory for SummaryCalculator. Each get resolves a Transport, DeviceSettings, a
 * RecordCollection of UsageRecord and a ListeningExecutorService from their providers. It then
 * passes them, in that order, to SummaryModule, which constructs a new calculator. provideSummary
 * rejects a null calculator with a NullPointerException. The static create and provide methods run
 * the same chain without a factory instance.
 */
package app.sleep.metrics;

import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SummaryFactory implements Factory<SummaryCalculator> {
  private final SummaryModule module;

  /**
   * Supplies the Transport given to the calculator as its first argument.
   */
  private final Provider<Transport> channelProvider;

  private final Provider<DeviceSettings> settingsProvider;

  /**
   * Supplies the record store passed as the third argument.
   */
  private final Provider<RecordCollection<UsageRecord>> recordsProvider;

  /**
   * Supplies the ListeningExecutorService passed last to the calculator.
   */
  private final Provider<com.google.common.util.concurrent.ListeningExecutorService> clockProvider;

  public SummaryFactory(
      SummaryModule module,
      Provider<Transport> channelProvider,
      Provider<DeviceSettings> settingsProvider,
      Provider<RecordCollection<UsageRecord>> recordsProvider,
      Provider<com.google.common.util.concurrent.ListeningExecutorService> clockProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
    this.settingsProvider = settingsProvider;
    this.recordsProvider = recordsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SummaryCalculator get() {
    return provideInstance(module, channelProvider, settingsProvider, recordsProvider, clockProvider);
  }

  public static SummaryFactory create(
      SummaryModule module,
      Provider<Transport> channelProvider,
      Provider<DeviceSettings> settingsProvider,
      Provider<RecordCollection<UsageRecord>> recordsProvider,
      Provider<com.google.common.util.concurrent.ListeningExecutorService> clockProvider) {
    return new SummaryFactory(module, channelProvider, settingsProvider, recordsProvider, clockProvider);
  }

  public static SummaryCalculator provideInstance(
      SummaryModule module,
      Provider<Transport> channelProvider,
      Provider<DeviceSettings> settingsProvider,
      Provider<RecordCollection<UsageRecord>> recordsProvider,
      Provider<com.google.common.util.concurrent.ListeningExecutorService> clockProvider) {
    // All four providers are queried on every call, left to right in the order the calculator's
    // constructor takes them.
    return provideSummary(
        module,
        channelProvider.get(),
        settingsProvider.get(),
        recordsProvider.get(),
        clockProvider.get());
  }

  public static SummaryCalculator provideSummary(
      SummaryModule module,
      Transport transport,
      DeviceSettings settings,
      RecordCollection<UsageRecord> store,
      com.google.common.util.concurrent.ListeningExecutorService clock) {
    SummaryCalculator calculator = module.provideSummary(transport, settings, store, clock);
    Preconditions.checkNotNull(calculator, "Cannot return null from a non-@Nullable @Provides method");
    return calculator;
  }
}
