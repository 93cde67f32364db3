/*
 * Dagger factory for the UsageRecord collection: each get asks SummaryModule for a new, empty
 * UsageRecordStore. provideRecordStore turns a null result into a NullPointerException instead of
 * returning it.
 */
package app.sleep.metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsageRecordStoreFactory implements Factory<RecordCollection<UsageRecord>> {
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

  /**
   * Static, so callers can build the store without a factory instance.
   */
  public static RecordCollection<UsageRecord> provideRecordStore(SummaryModule module) {
    RecordCollection<UsageRecord> store = module.provideRecordStore();
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
    return store;
  }
}
