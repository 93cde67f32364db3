/*
 * Reads the account screen's data off the caller's thread. loadAccountData wraps three reads, a
 * SessionBundle, a SyncStart and a Float rating, in one Callable and submits it to the injected
 * executor. The returned future completes with a LoadedAccountData holding all three values. The
 * reads run one after another inside the task, and an exception from any of them fails the future
 * rather than reaching the caller.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SyncStart;

import java.util.concurrent.Callable;

public class AccountDataLoader {

  private final OptionalReader<SessionBundle> profileProvider;

  private final OptionalReader<SyncStart> accountProvider;

  private final FloatSource floatSource;

  private final ListeningExecutorService executor;

  public AccountDataLoader(
      OptionalReader<SessionBundle> profileProvider,
      OptionalReader<SyncStart> accountProvider,
      FloatSource floatSource,
      ListeningExecutorService executor
  ) {
    this.profileProvider = profileProvider;
    this.accountProvider = accountProvider;
    this.floatSource = floatSource;
    this.executor = executor;
  }

  /**
   * Loads the data used in the account screen from their stores.
   */
  ListenableFuture<LoadedAccountData> loadAccountData() {
    // Each call submits a fresh task that reads the stores again; nothing is cached between calls.
    Callable<LoadedAccountData> loader = new Callable<LoadedAccountData>() {
      @Override
      public LoadedAccountData call() throws Exception {
        SessionBundle profile = profileProvider.read().get();
        SyncStart account = accountProvider.read().get();
        Float rating = floatSource.getFloat();
        return new LoadedAccountData(profile, account, rating);
      }
    };
    return executor.submit(loader);
  }

  /**
   * Immutable carrier for one load's results; the fields are set once in the constructor and read
   * directly.
   */
  public static class LoadedAccountData {

    public final SessionBundle profile;

    public final SyncStart account;

    public final Float rating;

    public LoadedAccountData(SessionBundle profile, SyncStart account, Float rating) {
      this.profile = profile;
      this.account = account;
      this.rating = rating;
    }
  }
}
