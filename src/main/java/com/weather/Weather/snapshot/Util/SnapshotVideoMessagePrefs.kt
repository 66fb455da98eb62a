/*
 * Stores a snapshot video message configuration string unchanged in the app's shared preferences.
 */
package com.weather.Weather.snapshot.Util

import com.weather.util.prefs.TwcPrefs

object SnapshotVideoMessagePrefs {

    fun setSnapshotVideoMessageConfiguration(config: String) {
        TwcPrefs.getInstance().putString(TwcPrefs.Keys.SNAPSHOT_VIDEO_MESSAGE_CONFIGURATION, config)
    }
}
