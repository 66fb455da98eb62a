/*
 * Click listener holding a Preference; each click passes it and the clicked Preference to a static
 * SettingsFragment method, returning its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda21`(@JvmField val `f$0`: Preference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$HZSc2Xpg4Lv2_tW8zF_D5ntEX6s`(`f$0`, preference)
    }
}
