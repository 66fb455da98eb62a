/*
 * Click listener holding a SettingsFragment; each click hands it and the clicked Preference to a
 * static SettingsFragment method, returning that Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda5`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$dRpwsJ7KhdxJUJMpN9fAu9t4U5M`(`f$0`, preference)
    }
}
