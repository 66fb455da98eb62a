package com.weather.Weather.analytics;

import com.google.common.base.Stopwatch;
import com.google.common.base.Ticker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A LocalyticsRecorder that also keeps counters (initIncrementalValue, putValueIfHigher) and
 * stopwatches: an attribute timed by a stopwatch is recorded, when the attributes map is built, as
 * the time it ran (in minutes, seconds or milliseconds as it was started).
 */
public class BaseRecorder extends LocalyticsRecorder {

    private final Ticker ticker;
    private final Map<Attribute, Stopwatch> stopwatches = new HashMap<>();
    private final Map<Attribute, TimeUnit> stopwatchUnits = new HashMap<>();

    public BaseRecorder() {
        this(Ticker.systemTicker());
    }

    public BaseRecorder(Ticker ticker) {
        this.ticker = ticker;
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

    @Override
    public synchronized Map<Attribute, String> getAttributesMap() {
        Map<Attribute, String> attributes = super.getAttributesMap();
        for (Map.Entry<Attribute, Stopwatch> entry : stopwatches.entrySet()) {
            TimeUnit unit = stopwatchUnits.get(entry.getKey());
            attributes.put(entry.getKey(), String.valueOf(entry.getValue().elapsed(unit)));
        }
        return attributes;
    }

    @Override
    public synchronized void clearData() {
        super.clearData();
        stopwatches.clear();
        stopwatchUnits.clear();
    }
}
