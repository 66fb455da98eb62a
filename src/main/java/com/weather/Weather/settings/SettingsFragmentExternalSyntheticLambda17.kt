/*
 * Click listener with no captured state; it passes only the clicked Preference to a static
 * SettingsFragment method and returns its Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda17` : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$_tUkIDnxfy_wQ5Vh9lAZKTVRnkg`(preference)
    }
}
