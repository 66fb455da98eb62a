/*
 * Click listener holding a SettingsFragment and an Activity; each click passes both, then the
 * clicked Preference, to a static SettingsFragment method and returns that method's Boolean.
 */
package com.weather.Weather.settings

import android.app.Activity
import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda24`(
    @JvmField val `f$0`: SettingsFragment,
    @JvmField val `f$1`: Activity
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$inxP4qv4hq9o_L2CCX1mqZzYdJ8`(`f$0`, `f$1`, preference)
    }
}
