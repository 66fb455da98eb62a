package com.weather.Weather.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the attributes of one Localytics event (a summary) until its owner tags the event
 * (LocalyticsHandler.tagEvent with getAttributesMap()) and clears them.
 */
public class LocalyticsRecorder {

    private final Map<Attribute, String> attributes = new HashMap<>();

    /**
     * Records the value of an attribute, replacing any value recorded before.
     */
    public synchronized void putValue(Attribute attribute, String value) {
        attributes.put(attribute, value);
    }

    /**
     * Keeps the first value recorded for an attribute; later values are ignored until clearData.
     */
    public synchronized void putValueIfAbsent(Attribute attribute, String value) {
        if (!attributes.containsKey(attribute)) {
            attributes.put(attribute, value);
        }
    }

    /**
     * Counts are kept as decimal strings: an attribute with no value (or no number) becomes "1",
     * else its count goes up by one.
     */
    public synchronized void incrementValue(Attribute attribute) {
        int count = 0;
        String current = attributes.get(attribute);
        if (current != null) {
            try {
                count = Integer.parseInt(current);
            } catch (NumberFormatException e) {
                count = 0;
            }
        }
        attributes.put(attribute, String.valueOf(count + 1));
    }

    /**
     * A copy of the recorded attributes, so clearing the recorder leaves it unchanged.
     */
    public synchronized Map<Attribute, String> getAttributesMap() {
        return new HashMap<>(attributes);
    }

    public synchronized void clearData() {
        attributes.clear();
    }
}
