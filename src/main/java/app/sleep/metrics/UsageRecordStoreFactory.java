package app.sleep.metrics;

import d.b.b_2;
import d.b.d_2;

/**
 * Each get() calls provideRecordStore again, so every caller gets a separate, empty store.
 */
public final class UsageRecordStoreFactory implements b_2<RecordCollection<UsageRecord>> {
  private final SummaryModule module;

  public UsageRecordStoreFactory(SummaryModule module) {
    this.module = module;
  }

  @Override
  public RecordCollection<UsageRecord> get() {
    return provideInstance(module);
  }

  public static UsageRecordStoreFactory create(SummaryModule module) {
    return new UsageRecordStoreFactory(module);
  }

  public static RecordCollection<UsageRecord> provideInstance(SummaryModule module) {
    return provideRecordStore(module);
  }

  public static RecordCollection<UsageRecord> provideRecordStore(SummaryModule module) {
    RecordCollection<UsageRecord> store = module.provideRecordStore();
    // The message states that the module must not yield a null store.
    d_2.c(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
