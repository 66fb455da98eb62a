/*
 * Click listener holding a SettingsFragment; each click passes it and the clicked Preference to a
 * static SettingsFragment method, returning its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda7`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$H8RXZNd_cVgwm0rdNAXiPPspdBQ`(`f$0`, preference)
    }
}
