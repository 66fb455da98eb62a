/*
 * Runnable holding a SettingsFragment; run() passes it to a static SettingsFragment method.
 */
package com.weather.Weather.settings

class `SettingsFragment$$ExternalSyntheticLambda0`(@JvmField val `f$0`: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.`$r8$lambda$nhhLarOTL7xoq3DNqE71vFnMnXo`(`f$0`)
    }
}
