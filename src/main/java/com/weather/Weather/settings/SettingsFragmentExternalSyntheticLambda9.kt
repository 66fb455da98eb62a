/*
 * Click listener holding a SettingsFragment and a FragmentActivity; each click passes both,
 * followed by the clicked Preference, to a static SettingsFragment method and returns its Boolean.
 */
package com.weather.Weather.settings

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda9`(
    @JvmField val `f$0`: SettingsFragment,
    @JvmField val `f$1`: FragmentActivity
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$XNbzpBsD0_hRe_lH8AXVlIvLrhY`(`f$0`, `f$1`, preference)
    }
}
