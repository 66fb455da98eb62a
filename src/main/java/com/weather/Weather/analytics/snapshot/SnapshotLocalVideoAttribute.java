/*
 * Ten numbered attribute keys for local video cards. SnapshotSummaryRecorder picks them by
 * position, so the n-th viewed local video card in a story sets constant n-1, and views past the
 * tenth set no flag.
 */
package com.weather.Weather.analytics.snapshot;

import androidx.annotation.NonNull;

import com.weather.Weather.analytics.Attribute;

public enum SnapshotLocalVideoAttribute implements Attribute {
    /**
     * Declaration order matters, because values() index 0 must stay card 1.
     */
    SNAPSHOT_LOCAL_VIDEO_CARD_1("viewed local video 1"),
    SNAPSHOT_LOCAL_VIDEO_CARD_2("viewed local video 2"),
    SNAPSHOT_LOCAL_VIDEO_CARD_3("viewed local video 3"),
    SNAPSHOT_LOCAL_VIDEO_CARD_4("viewed local video 4"),
    SNAPSHOT_LOCAL_VIDEO_CARD_5("viewed local video 5"),
    SNAPSHOT_LOCAL_VIDEO_CARD_6("viewed local video 6"),
    SNAPSHOT_LOCAL_VIDEO_CARD_7("viewed local video 7"),
    SNAPSHOT_LOCAL_VIDEO_CARD_8("viewed local video 8"),
    SNAPSHOT_LOCAL_VIDEO_CARD_9("viewed local video 9"),
    SNAPSHOT_LOCAL_VIDEO_CARD_10("viewed local video 10");

    private final String attribute;

    SnapshotLocalVideoAttribute(String sAttribute) {
        attribute = sAttribute;
    }

    @Override
    @NonNull
    public String getAttributeName() {
        return attribute;

    }
}
