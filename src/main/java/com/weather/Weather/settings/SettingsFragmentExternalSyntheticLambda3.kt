/*
 * Click listener holding a SettingsFragment; each click passes it and the clicked Preference to a
 * static SettingsFragment method, returning its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda3`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$lsSeN7GfT50NSm0bMRWvbGcTaP0`(`f$0`, preference)
    }
}
