/*
 * Change listener holding a ListPreference; each proposed change passes it, the changed Preference
 * and the possibly null new value to a static SettingsFragment method, whose Boolean decides
 * whether androidx stores the value.
 */
package com.weather.Weather.settings

import androidx.preference.ListPreference
import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda18`(@JvmField val `f$0`: ListPreference) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, obj: Any?): Boolean {
        return SettingsFragment.`$r8$lambda$S2Hvyu_jqQy3cgAv3Q5xmktdv7U`(`f$0`, preference, obj)
    }
}
