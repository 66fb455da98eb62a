/*
 * Collects attributes for one snapshot video summary event. Mute toggles set a mute-on or mute-off
 * flag and a non-empty title is stored; then submitEvent tags the event with the collected map
 * through LocalyticsHandler and calls clearData.
 */
package com.weather.Weather.analytics.snapshot;

import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;

public class SnapshotVideoSummaryRecorder extends LocalyticsRecorder {
    public static final LocalyticsEvent EVENT = LocalyticsEvent.SNAPSHOT_VIDEO_SUMMARY;
    private final LocalyticsHandler handler;

    public SnapshotVideoSummaryRecorder() {
        this(LocalyticsHandler.getInstance());
    }

    private SnapshotVideoSummaryRecorder(LocalyticsHandler handler) {
        this.handler = handler;
    }

    /**
     * Mute and unmute use separate keys, so toggling both ways during one video sets both flags.
     */
    public void recordMuteToggle(boolean mute) {
        if (mute) {
            putValueIfAbsent(SnapshotAttribute.SNAPSHOT_VIDEO_MUTE_ON, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
        } else {
            putValueIfAbsent(SnapshotAttribute.SNAPSHOT_VIDEO_MUTE_OFF, LocalyticsAttributeValues.AttributeValue.BOOLEAN_YES.getAttributeValue());
        }
    }

    public void recordVideoTitle(String title) {
        // An empty title is skipped, and a null title throws NullPointerException here.
        if (!title.isEmpty()) {
            putValueIfAbsent(SnapshotAttribute.SNAPSHOT_VIDEO_TITLE, title);
        }
    }

    public void submitEvent() {
        // The map is read before clearData, so each event carries what was recorded since the last
        // submit.
        handler.tagEvent(EVENT, getAttributesMap());
        clearData();

    }
}
