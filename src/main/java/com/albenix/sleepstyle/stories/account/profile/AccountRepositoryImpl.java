/*
 * Sends account details through AccountApi and, once the PUT succeeds, builds the updated
 * SessionInfo locally instead of reading it from the response.
 */
package com.albenix.sleepstyle.stories.account.profile;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.google.common.base.Function;

public class AccountRepositoryImpl implements AccountRepository {
  private final AccountApi api;

  public AccountRepositoryImpl(AccountApi api) {
    this.api = api;
  }

  @Override
  public ListenableFuture<SessionInfo> updateAccount(final SessionInfo account, final AccountDetails details) {
    // Id, note, favorite and archived come from the old session, while names, birth date and
    // country come from the details; a failed PUT skips this and fails the returned future.
    return Futures.transform(api.putAccount(details), new Function<Void, SessionInfo>() {
      @Override
      public SessionInfo apply(Void input) {
        return new SessionInfo(
            account.getSessionId(),
            details.getFirstName(),
            details.getLastName(),
            details.getDateOfBirth(),
            account.getNote(),
            details.getCountry(),
            account.isFavorite(),
            account.isArchived());
      }
    }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
  }
}
