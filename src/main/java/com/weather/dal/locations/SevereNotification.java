package com.weather.dal.locations;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * The severe-alert notification settings of one saved location: the alert level (an index into
 * R.array.settings_severe_filter_list, 0 the most severe only), whether the notification vibrates
 * and the tone to play (a ringtone URI, null for none).
 */
public final class SevereNotification implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int level;
    private final boolean vibrate;
    @Nullable private final String audioAlert;

    public SevereNotification(int level, boolean vibrate, @Nullable String audioAlert) {
        this.level = level;
        this.vibrate = vibrate;
        this.audioAlert = audioAlert;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    @Nullable
    public String getAudioAlert() {
        return audioAlert;
    }

    @Override
    public String toString() {
        return "SevereNotification{level=" + level + ", vibrate=" + vibrate + ", audioAlert=" + audioAlert + '}';
    }
}
