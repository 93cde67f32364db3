package com.albenix.sleepstyle.stories.account.profile;

import c.c.b.c.a.s;

import com.albenix.sleepstyle.data.sync.SessionInfo;

/**
 * Returns the account as it stands after the update, for the caller to store.
 */
public interface AccountRepository {
  s<SessionInfo> updateAccount(SessionInfo account, AccountDetails details);
}
