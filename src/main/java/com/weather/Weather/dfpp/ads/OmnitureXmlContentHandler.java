package com.weather.Weather.dfpp.ads;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the beacon configuration document (&lt;beacon_config&gt;) into OmnitureUrlManager: each
 * element with a "name" attribute is a beacon, its URL the "url" attribute or else the element's
 * text.
 */
final class OmnitureXmlContentHandler extends DefaultHandler {
    private static final String ATTRIBUTE_NAME = "name";
    private static final String ATTRIBUTE_URL = "url";

    private final StringBuilder text = new StringBuilder();
    private String beaconName;
    private String beaconUrl;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
        beaconName = attributes.getValue(ATTRIBUTE_NAME);
        beaconUrl = attributes.getValue(ATTRIBUTE_URL);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (beaconName != null) {
            OmnitureUrlManager.getInstance().putBeaconUrl(beaconName, beaconUrl != null ? beaconUrl : text.toString());
        }
        beaconName = null;
        beaconUrl = null;
        text.setLength(0);
    }
}
