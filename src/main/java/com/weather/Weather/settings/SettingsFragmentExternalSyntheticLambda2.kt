/*
 * Change listener holding a CustomLayoutListPreference and a SettingsFragment; each proposed
 * change passes both plus the Preference and possibly null new value to a static method, whose
 * Boolean decides whether the value is stored.
 */
package com.weather.Weather.settings

import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda2`(
    @JvmField val `f$0`: CustomLayoutListPreference,
    @JvmField val `f$1`: SettingsFragment
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, obj: Any?): Boolean {
        return SettingsFragment.`$r8$lambda$CKOAJUMyv9bgwhKoKW1z4ydCxrA`(`f$0`, `f$1`, preference, obj)
    }
}
