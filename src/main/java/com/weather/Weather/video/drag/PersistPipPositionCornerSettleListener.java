/*
 * Writes the PIP's corner to preferences whenever a settle or dismiss begins. Each override first
 * calls the logging superclass, then stores the value under the key given at construction.
 */
package com.weather.Weather.video.drag;

import com.weather.Weather.video.VideoPrefs;
import com.weather.util.prefs.Prefs;

public class PersistPipPositionCornerSettleListener extends LoggingCornerSettleListener {

    private final Prefs<VideoPrefs.Key> prefs;
    private final VideoPrefs.Key cornerPrefKey;

    public PersistPipPositionCornerSettleListener(final Prefs<VideoPrefs.Key> prefs, final VideoPrefs.Key cornerPrefKey) {
        this.prefs = prefs;
        this.cornerPrefKey = cornerPrefKey;
    }

    @Override
    public void settling(final Corner fromCorner, final Corner toCorner) {
        super.settling(fromCorner, toCorner);
        // The stored value is fromCorner, not toCorner, turned into text with toPermanentString.
        // The dismiss path writes it the same way.
        prefs.putString(cornerPrefKey, fromCorner.toPermanentString());
    }

    @Override
    public void dismissing(final Corner fromCorner, final Corner toCorner) {
        super.dismissing(fromCorner, toCorner);
        prefs.putString(cornerPrefKey, fromCorner.toPermanentString());
    }

}
