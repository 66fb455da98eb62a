/*
 * Click listener holding a SettingsFragment; every click forwards it with the clicked Preference
 * to a static SettingsFragment method and returns its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda4`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$5clFaMPcPcZxl8T5tVxfo8htMc8`(`f$0`, preference)
    }
}
