/*
 * Keeps at most one named timing track open at a time and forwards its start and stop to a
 * monitor. The shared instance comes from getInstance and uses the log kit's monitor. A start is
 * ignored while a track is open, endTrack closes whichever track is open, and names match without
 * regard to case.
 */
package com.weather.Weather.app.lifecycle;

import com.weather.logging.monitor.Monitor;
import com.weather.logging.singleton.LogKit;

import javax.annotation.Nullable;

public class StartupTracker {

    /**
     * Holder class, so the JVM builds INSTANCE only when getInstance first touches it.
     */
    private static final class StartupTrackerLazyLoader {
        private static final StartupTracker INSTANCE = new StartupTracker(LogKit.monitor);
    }

    public static StartupTracker getInstance() {
        return StartupTrackerLazyLoader.INSTANCE;
    }

    private final Monitor monitor;

    @Nullable
    private String trackName;

    StartupTracker() {
        this(LogKit.monitor);
    }

    StartupTracker(final Monitor lkMonitor) {
        this.monitor = lkMonitor;
    }

    public boolean isTrackNameStarted(final String startedTrackName) {
        return trackName != null && trackName.equalsIgnoreCase(startedTrackName);
    }

    public void startTrack(@Nullable final String startTrackName) {
        // Ignoring nested or null starts means the monitor never gets a second start before the
        // matching stop.
        if (trackName == null && startTrackName != null) {
            trackName = startTrackName;
            monitor.start(trackName);
        }
    }

    public void endTrack() {
        if (trackName != null) {
            monitor.stop(trackName);
            trackName = null;
        }
    }

}
