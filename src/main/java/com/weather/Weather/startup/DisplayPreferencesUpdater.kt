/*
 * Writes the display triple into the UPSx library's stored preferences. invoke passes
 * applyDisplayPreferences as the updatePreferences block, handing it the library's current
 * preferences, and the block's result becomes the new value.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.AppState
import com.weather.upsx.model.UserPreferences

/**
 * Helper class for updating display preferences in the job
 */
internal class DisplayPreferencesUpdater(private val job: UpdateUPSxLibInitJob) {
    suspend operator fun invoke(displayPrefs: Triple<String, Boolean, Boolean>) {
        job.upsxLib.updatePreferences {
            applyDisplayPreferences(displayPrefs, it)
        }
    }
    
    companion object {
        internal fun applyDisplayPreferences(
            displayPrefs: Triple<String, Boolean, Boolean>,
            userPreferences: UserPreferences?
        ): UserPreferences {
            // from can yield null, and then fromPrefsStringId receives a null name.
            val systemOfUnit = AppState.UnitSystem.from(displayPrefs.first)
            val units = UserPreferences.Units.fromPrefsStringId(systemOfUnit?.name)
            // With stored preferences, only units and both autoplay flags change; with none, a
            // fresh UserPreferences carries the units and both autoplay flags.
            return userPreferences?.copy(
                units = units,
                isVideoAutoplayEnabled = displayPrefs.second,
                isBreakingNewsAutoplayEnabled = displayPrefs.third
            ) ?: UserPreferences(
                units = units,
                isVideoAutoplayEnabled = displayPrefs.second,
                isBreakingNewsAutoplayEnabled = displayPrefs.third
            )
        }
    }
}
