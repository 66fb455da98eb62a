/*
 * Ten numbered attribute keys for national video cards. SnapshotSummaryRecorder takes them in
 * values() order, so the n-th viewed national video card in a story sets constant n-1, and an
 * eleventh viewed card only counts as a video attempt.
 */
package com.weather.Weather.analytics.snapshot;

import androidx.annotation.NonNull;

import com.weather.Weather.analytics.Attribute;

public enum SnapshotNationalVideoAttribute implements Attribute {
    /**
     * Keep constants in numeric order, since the recorder indexes them by position.
     */
    SNAPSHOT_NATIONAL_VIDEO_CARD_1("viewed national video 1"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_2("viewed national video 2"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_3("viewed national video 3"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_4("viewed national video 4"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_5("viewed national video 5"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_6("viewed national video 6"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_7("viewed national video 7"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_8("viewed national video 8"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_9("viewed national video 9"),
    SNAPSHOT_NATIONAL_VIDEO_CARD_10("viewed national video 10");

    private final String attribute;

    SnapshotNationalVideoAttribute(String sAttribute) {
        attribute = sAttribute;
    }

    @Override
    @NonNull
    public String getAttributeName() {
        return attribute;

    }
}
