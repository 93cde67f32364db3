/*
 * Singleton Dagger factory whose get and create both return a new XmlParser on each call.
 */
package com.albenix.smarttalk.xml;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class XmlParserFactory implements Factory<XmlParser> {
  private static final XmlParserFactory INSTANCE = new XmlParserFactory();

  public static XmlParserFactory getInstance() {
    return INSTANCE;
  }

  public static XmlParser create() {
    return new XmlParser();
  }

  @Override
  public XmlParser get() {
    return create();
  }
}
