/*
 * Stateless singleton factory; get and newInstance each return a new SessionXmlParser, which keeps
 * no state between parse calls.
 */
package app.sleep.metrics;

import dagger.internal.Factory;

public final class SessionXmlParserFactory implements Factory<SessionXmlParser> {
  private static final SessionXmlParserFactory INSTANCE = new SessionXmlParserFactory();

  @Override
  public SessionXmlParser get() {
    return newInstance();
  }

  public static SessionXmlParserFactory getInstance() {
    return INSTANCE;
  }

  public static SessionXmlParser newInstance() {
    return new SessionXmlParser();
  }
}
