/*
 * Click listener holding a SettingsFragment; each click passes it and the clicked Preference to a
 * static SettingsFragment method, returning its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda11`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$vNRwqYt86z5PoGg8mfZkAPEAv0U`(`f$0`, preference)
    }
}
