/*
 * Click listener holding a CustomLayoutListPreference; each click passes it and the clicked
 * Preference to a static SettingsFragment method and returns that method's Boolean.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda1`(@JvmField val `f$0`: CustomLayoutListPreference) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$6x632FNZ5UdEzSDgBu5lULBxjlg`(`f$0`, preference)
    }
}
