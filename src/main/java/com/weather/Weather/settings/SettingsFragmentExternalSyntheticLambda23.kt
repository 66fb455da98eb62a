/*
 * Click listener holding a SettingsFragment; every click forwards it and the clicked Preference to
 * a static SettingsFragment method, returning its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda23`(@JvmField val `f$0`: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$An8rfpMp2Ssj0Ssvrx_dQ_yLaxY`(`f$0`, preference)
    }
}
