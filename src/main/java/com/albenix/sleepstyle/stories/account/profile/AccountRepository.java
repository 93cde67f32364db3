/*
 * Contract for sending edited account details and getting back the session as it looks after the
 * update.
 */
package com.albenix.sleepstyle.stories.account.profile;

import com.google.common.util.concurrent.ListenableFuture;

import com.albenix.sleepstyle.data.sync.SessionInfo;

public interface AccountRepository {
  ListenableFuture<SessionInfo> updateAccount(SessionInfo account, AccountDetails details);
}
