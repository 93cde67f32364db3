package app.sleep.metrics;

import com.albenix.sleepstyle.sync.metrics.cpap.summary.SummaryCalculator;

import d.b.b_2;
import d.b.d_2;
import f.a.a_2;

/**
 * Builds the SummaryCalculator through SummaryModule. Every get() asks all four providers again,
 * in the order transport, settings, records, clockProvider.
 */
public final class SummaryFactory implements b_2<SummaryCalculator> {
  private final SummaryModule module;

  /**
   * This supplies the Transport that is passed as the calculator's first argument.
   */
  private final a_2<Transport> channelProvider;

  private final a_2<DeviceSettings> settingsProvider;

  private final a_2<RecordCollection<UsageRecord>> recordsProvider;

  private final a_2<c.c.b.c.a.u> clockProvider;

  public SummaryFactory(
      SummaryModule module,
      a_2<Transport> channelProvider,
      a_2<DeviceSettings> settingsProvider,
      a_2<RecordCollection<UsageRecord>> recordsProvider,
      a_2<c.c.b.c.a.u> clockProvider) {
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
      a_2<Transport> channelProvider,
      a_2<DeviceSettings> settingsProvider,
      a_2<RecordCollection<UsageRecord>> recordsProvider,
      a_2<c.c.b.c.a.u> clockProvider) {
    return new SummaryFactory(module, channelProvider, settingsProvider, recordsProvider, clockProvider);
  }

  public static SummaryCalculator provideInstance(
      SummaryModule module,
      a_2<Transport> channelProvider,
      a_2<DeviceSettings> settingsProvider,
      a_2<RecordCollection<UsageRecord>> recordsProvider,
      a_2<c.c.b.c.a.u> clockProvider) {
    // The argument order must match SummaryModule.provideSummary.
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
      c.c.b.c.a.u clock) {
    SummaryCalculator calculator = module.provideSummary(transport, settings, store, clock);
    // The message states that the module must not yield a null calculator.
    d_2.c(calculator, "Cannot return null from a non-@Nullable @Provides method");
    return calculator;
  }
}
