package app.payment.terminal.parser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

/**
 * Flattens a terminal or receipt-server XML reply into one map: each element's text under its
 * tag name, and each attribute under the tag name followed by the attribute name, so
 * <Result English="APPROVED"> gives "ResultEnglish". Every element, the root included, is a key;
 * an element holding children maps to the text after its last child (usually "" or whitespace).
 * A later element of the same name replaces the earlier value.
 */
public class ResponseParser {

    public HashMap<String, String> parse(String xml) {
        HashMap<String, String> map = new HashMap<>();
        String text = "";
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        for (int i = 0; i < xpp.getAttributeCount(); i++) {
                            map.put(xpp.getName() + xpp.getAttributeName(i), xpp.getAttributeValue(i));
                        }
                        text = "";
                        break;
                    case XmlPullParser.TEXT:
                        text = xpp.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        map.put(xpp.getName(), text);
                        text = "";
                        break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            // The entries read before the error are returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    public HashMap<String, String> parseXml(String xml) {
        return parse(xml);
    }

    public HashMap<String, String> parseResponseString(String response) {
        return parse(response);
    }
}
