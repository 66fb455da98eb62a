/*
 * Click listener holding a Preference and a SettingsFragment; every click passes both plus the
 * clicked Preference to a static SettingsFragment method and returns its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda26`(
    @JvmField val `f$0`: Preference,
    @JvmField val `f$1`: SettingsFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$zxjLczeRtYBgagwyOkBPeqh3KQw`(`f$0`, `f$1`, preference)
    }
}
