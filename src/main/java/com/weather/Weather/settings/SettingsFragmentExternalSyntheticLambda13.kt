/*
 * Click listener holding a SettingsFragment and a Feature; each click passes both, followed by the
 * clicked Preference, to a static SettingsFragment method and returns whatever Boolean it gives.
 */
package com.weather.Weather.settings

import androidx.preference.Preference
import com.weather.airlock.sdk.common.data.Feature

class `SettingsFragment$$ExternalSyntheticLambda13`(
    @JvmField val `f$0`: SettingsFragment,
    @JvmField val `f$1`: Feature
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$eQnM8rhdAfcST5E8S20sMU3y_pc`(`f$0`, `f$1`, preference)
    }
}
