/*
 * Serializes a snapshot feature configuration JSON object to a string and stores it in the app's
 * shared preferences.
 */
package com.weather.Weather.snapshot.Util

import com.weather.util.prefs.TwcPrefs
import org.json.JSONObject

object SnapshotAirlockFeaturePrefs {

    fun setSnapshotFeatureAirlockConfiguration(config: JSONObject) {
        TwcPrefs.getInstance().putString(TwcPrefs.Keys.SNAPSHOT_FEATURE_AIRLOCK_CONFIGURATION, config.toString())
    }
}
