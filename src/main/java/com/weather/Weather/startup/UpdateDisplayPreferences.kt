/*
 * Turns a triple of unit notation, alert flag and tip flag into saved user preferences. It does
 * this through the library's update lambda, which receives the previous preferences or null and
 * returns their replacement.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.upsx.model.UserPreferences

internal suspend fun UpsxMigrationV2InitJob.updateDisplayPreferences(newDisplayPrefs: Triple<String, Boolean, Boolean>) {
    upsxLib.updatePreferences { prevPreferences ->
        val (newDuNotation, newShowAlerts, newShowTips) = newDisplayPrefs
        val newUnits = UserPreferences.Units.fromPrefsStringId(AppState.UnitSystem.from(newDuNotation)?.name)

        // With nothing saved yet, the alert and tip flags are dropped.
        if (prevPreferences == null) {
            // no saved user data: only register the units
            UserPreferences(units = newUnits)
        } else {
            prevPreferences.copy(
                units = newUnits,
                showAlerts = newShowAlerts,
                showTips = newShowTips,
            )
        }
    }
}
