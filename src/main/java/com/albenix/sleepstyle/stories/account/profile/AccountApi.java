package com.albenix.sleepstyle.stories.account.profile;

import c.c.b.c.a.s;

import k.r.k_2;
import k.r.a_2;
import k.r.p;

/**
 * The response type is Void, so nothing about the account is read back from the server.
 */
public interface AccountApi {
  @k_2("Accept: application/json")
  @p("api/v2/user")
  s<Void> putAccount(@a_2 AccountDetails body);
}
