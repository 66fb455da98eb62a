/*
 * Back-stack listener holding a SettingsFragment; every change to the FragmentManager back stack
 * passes it to a static SettingsFragment method.
 */
package com.weather.Weather.settings

import androidx.fragment.app.FragmentManager

class `SettingsFragment$$ExternalSyntheticLambda20`(@JvmField val `f$0`: SettingsFragment) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        SettingsFragment.`$r8$lambda$ct2ge_59XzCkT9gUxr3t_NeGqME`(`f$0`)
    }
}
