/*
 * Dagger factory for SessionHolder, itself a stateless singleton.
 */
package com.albenix.smarttalk.device;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class SessionHolderFactory implements Factory<SessionHolder> {
  private static final SessionHolderFactory INSTANCE = new SessionHolderFactory();

  public static SessionHolderFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Every call, including through get, builds a fresh SessionHolderImpl, so this factory alone
   * gives no sharing between injection sites.
   */
  public static SessionHolderImpl newInstance() {
    return new SessionHolderImpl();
  }

  @Override
  public SessionHolder get() {
    return newInstance();
  }
}
