/*
 * Flattens a small XML document into tag-to-text pairs with an XmlPullParser, checking the leading
 * levels of nesting against expected tag names. Any parse or check failure leaves parse as
 * IllegalArgumentException.
 */
package com.albenix.smarttalk.xml;

import android.util.ArrayMap;

import java.io.StringReader;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {

    /**
     * Collects the text read before each closing tag into a map keyed by tag name.
     * A start tag at depth n must equal expectedTags[n - 1]; deeper tags are not checked.
     */
    public Map<String, String> parse(String xml, String... expectedTags) {

        if (xml == null) {
            throw new IllegalArgumentException("Null xml");
        }

        if (xml.equals("")) {
            throw new IllegalArgumentException("Empty xml");
        }

        try {
            // Get xml PullParser
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            // Set input
            parser.setInput(new StringReader(xml));

            // Latest pending text; it is stored under the next end tag and then cleared, so only
            // the innermost element takes it.
            String content = null;
            Map<String, String> values = new ArrayMap<>();

            // Parse
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String tagName;
                switch (event) {
                    case XmlPullParser.START_TAG:
                        tagName = parser.getName();
                        checkTag(tagName, parser.getDepth(), expectedTags);
                        break;

                    case XmlPullParser.TEXT:
                        if (!parser.isWhitespace()) {
                            content = parser.getText();
                        } else {
                            content = null;
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        tagName = parser.getName();
                        if (tagName != null && content != null) {
                            // A repeated tag name overwrites the earlier value, so the map keeps
                            // the last text seen for each name.
                            values.put(tagName, content);
                            content = null;
                        }
                        break;

                    default:
                        break;
                }
                event = parser.next();
            }

            return values;
        } catch (Exception e) {
            // Wraps every exception, so a tag mismatch arrives as an IllegalArgumentException
            // whose cause holds the Expected/got message.
            throw new IllegalArgumentException(e);
        }
    }

    private void checkTag(String receivedTag, int depth, String[] expectedTags) throws IllegalArgumentException {
        if (depth == 0) {
            return;
        }

        // Extra tags accepted
        if (depth > expectedTags.length) {
            return;
        }

        String expectedTag = expectedTags[depth - 1];
        if (!expectedTag.equals(receivedTag)) {
            throw new IllegalArgumentException("Expected : " + expectedTag + " but got : " + receivedTag);
        }
    }
}
