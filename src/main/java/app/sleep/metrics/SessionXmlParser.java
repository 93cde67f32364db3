/*
 * Reads session XML into Session objects with a pull parser, carrying the open session, the open
 * entry and the latest text across events. A Session start tag opens a session, and its end tag
 * appends it to the result; DetailedEntry tags likewise build entries and attach them on close.
 * Leaf end tags such as SessionTimeStamp and DLeak apply the most recent text to the open session
 * or entry.
 */
package app.sleep.metrics;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.albenix.sleepstyle.util.DateFormats;

import org.joda.time.DateTime;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SessionXmlParser {

    public SessionXmlParser() {}

    public List<Session> parse(String xml) {
        List<Session> sessions = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            Session currentSession = null;
            DetailedEntry currentEntry = null;
            String text = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Null for text events, but only switched on for tag events, where it is set.
                String tagname = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        switch (tagname) {
                            case "Session":
                                currentSession = new Session();
                                break;
                            case "DetailedEntry":
                                // Entries are spaced two minutes apart from the session time by
                                // the count already attached: with a 22:00 timestamp, the third
                                // entry gets 22:04. This needs SessionTimeStamp to close before
                                // the first DetailedEntry opens.
                                currentEntry = new DetailedEntry(new DateTime(currentSession.getTime()).plusMinutes(currentSession.getEntryCount() * 2));
                                break;
                        }
                        break;

                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        switch (tagname) {
                            case "Session":
                                sessions.add(currentSession);
                                break;
                            case "DetailedEntry":

                                currentSession.addEntry(currentEntry);
                                break;
                            case "SessionTimeStamp":
                                // Parsed with DateFormats.utcNoMillisFormat; replaces the null
                                // time the Session was created with.
                                currentSession.setTime(DateFormats.utcNoMillisFormat().parseDateTime(text));
                                break;
                            case "DPressure":
                                currentEntry.setPressure(Double.valueOf(text));
                                break;
                            case "DLeak":
                                currentEntry.setLeak(Double.valueOf(text));
                                break;
                            case "DApnea":
                                currentEntry.setApneaIndex(Double.valueOf(text));
                                break;
                            case "DHypop":
                                currentEntry.setHypopneaIndex(Double.valueOf(text));
                                break;
                            case "DFlowLim":
                                currentEntry.setFlowLimit(Double.valueOf(text));
                                break;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return sessions;

    }
}
