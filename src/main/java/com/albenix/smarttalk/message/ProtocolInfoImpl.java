package com.albenix.smarttalk.message;

import com.albenix.smarttalk.frame.ProtocolError;
import com.albenix.smarttalk.xml.XmlParser;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * An event is {@code <Event><Status>n</Status>...</Event>}; its error keeps the whole XML as the
 * message. A response is any element whose root carries the Id of the request it answers.
 */
public class ProtocolInfoImpl implements ProtocolInfoProvider {

    private final XmlParser xmlParser = new XmlParser();

    @Override
    public ProtocolError parseEvent(String xml) {
        String status = xmlParser.parse(xml, "Event").get("Status");
        return new ProtocolError(Integer.parseInt(status), xml);
    }

    @Override
    public ResponseHeader parseHeader(String xml) {
        String id;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            parser.nextTag();
            id = parser.getAttributeValue(null, "Id");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        if (id == null) {
            throw new IllegalArgumentException("Response without an Id: " + xml);
        }
        return new ResponseHeader(Integer.parseInt(id), xml);
    }
}
