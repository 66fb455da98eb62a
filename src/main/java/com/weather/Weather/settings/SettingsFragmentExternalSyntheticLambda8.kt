/*
 * Click listener holding a Preference, a FragmentActivity and a SettingsFragment; each click
 * passes all three in that order, then the clicked Preference, to a static SettingsFragment method
 * and returns its Boolean.
 */
package com.weather.Weather.settings

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda8`(
    @JvmField val `f$0`: Preference,
    @JvmField val `f$1`: FragmentActivity,
    @JvmField val `f$2`: SettingsFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$wWzk84MAJI4o1GvDCvdPjiP9f5g`(`f$0`, `f$1`, `f$2`, preference)
    }
}
