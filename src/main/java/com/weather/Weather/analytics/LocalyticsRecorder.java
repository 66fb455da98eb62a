package com.weather.Weather.analytics;

import com.google.common.base.Stopwatch;
import com.google.common.base.Ticker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Collects the attributes of one Localytics event (a summary) until its owner tags the event
 * (LocalyticsHandler.tagEvent with getAttributesMap()) and clears them. It also keeps counters
 * (initIncrementalValue, putValueIfHigher) and stopwatches: an attribute timed by a stopwatch is
 * recorded, when the attributes map is built, as the time it ran (in minutes, seconds or
 * milliseconds as it was started).
 */
public class LocalyticsRecorder {

    private final Map<Attribute, String> attributes = new HashMap<>();
    private final Ticker ticker;
    private final Map<Attribute, Stopwatch> stopwatches = new HashMap<>();
    private final Map<Attribute, TimeUnit> stopwatchUnits = new HashMap<>();

    public LocalyticsRecorder() {
        this(Ticker.systemTicker());
    }

    protected LocalyticsRecorder(Ticker ticker) {
        this.ticker = ticker;
    }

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

    /** A copy of the recorded values (without the stopwatches' times). */
    private Map<Attribute, String> getRecordedAttributes() {
        return new HashMap<>(attributes);
    }

    private void clearRecordedAttributes() {
        attributes.clear();
    }

    /**
     * Sets a counter to 0, so the summary reports 0 when nothing was counted.
     */
    public synchronized void initIncrementalValue(Attribute attribute) {
        putValue(attribute, "0");
    }

    /**
     * Records the value only when it is higher than the value recorded (or none was).
     */
    public synchronized void putValueIfHigher(Attribute attribute, int value) {
        String current = getAttributesMap().get(attribute);
        int currentValue = Integer.MIN_VALUE;
        if (current != null) {
            try {
                currentValue = Integer.parseInt(current);
            } catch (NumberFormatException e) {
                currentValue = Integer.MIN_VALUE;
            }
        }
        if (value > currentValue) {
            putValue(attribute, String.valueOf(value));
        }
    }

    public synchronized void startMinuteStopwatch(Attribute attribute) {
        startStopwatch(attribute, TimeUnit.MINUTES);
    }

    public synchronized void startSecondsStopwatch(Attribute attribute) {
        startStopwatch(attribute, TimeUnit.SECONDS);
    }

    public synchronized void startRawMillisecondsStopwatch(Attribute attribute) {
        startStopwatch(attribute, TimeUnit.MILLISECONDS);
    }

    private void startStopwatch(Attribute attribute, TimeUnit unit) {
        stopwatches.put(attribute, Stopwatch.createStarted(ticker));
        stopwatchUnits.put(attribute, unit);
    }

    public synchronized void pauseStopwatch(Attribute attribute) {
        Stopwatch stopwatch = stopwatches.get(attribute);
        if (stopwatch != null && stopwatch.isRunning()) {
            stopwatch.stop();
        }
    }

    public synchronized void resumeStopwatch(Attribute attribute) {
        Stopwatch stopwatch = stopwatches.get(attribute);
        if (stopwatch != null && !stopwatch.isRunning()) {
            stopwatch.start();
        }
    }

    /**
     * A copy of the recorded attributes (with the stopwatches' times), so clearing the recorder
     * leaves it unchanged.
     */
    public synchronized Map<Attribute, String> getAttributesMap() {
        Map<Attribute, String> attributes = getRecordedAttributes();
        for (Map.Entry<Attribute, Stopwatch> entry : stopwatches.entrySet()) {
            TimeUnit unit = stopwatchUnits.get(entry.getKey());
            attributes.put(entry.getKey(), String.valueOf(entry.getValue().elapsed(unit)));
        }
        return attributes;
    }

    /**
     * Whether anything was recorded since the last clearData.
     */
    public synchronized boolean hasAttributes() {
        return !attributes.isEmpty() || !stopwatches.isEmpty();
    }

    public synchronized void clearData() {
        clearRecordedAttributes();
        stopwatches.clear();
        stopwatchUnits.clear();
    }

}
