/*
 * String values shared by the snapshot recorders. toString returns the reported text, which is how
 * SnapshotSummaryRecorder writes the load card as the last card seen.
 */
package com.weather.Weather.analytics.snapshot;

/**
 * Enum that holds values common across multiple snapshots
 */
public enum SnapshotValue {
    LAUNCH_SOURCE_HOMESCREEN_CTA("homescreen CTA"),
    LAUNCH_SOURCE_DEEP_LINK("deeplink"),
    SNAPSHOT_CLOSE("close"),
    SNAPSHOT_LOAD_CARD("load card");

    private final String value;

    SnapshotValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

}
