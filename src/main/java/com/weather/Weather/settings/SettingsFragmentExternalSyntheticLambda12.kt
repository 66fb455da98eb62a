/*
 * Click listener holding a FragmentActivity; each click hands that activity and the clicked
 * Preference to a static SettingsFragment method and returns its Boolean result.
 */
package com.weather.Weather.settings

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

class `SettingsFragment$$ExternalSyntheticLambda12`(@JvmField val `f$0`: FragmentActivity) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.`$r8$lambda$XwXHUCelIpn7P_v1R1QQALslHTU`(`f$0`, preference)
    }
}
