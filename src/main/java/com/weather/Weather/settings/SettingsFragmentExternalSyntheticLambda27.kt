/*
 * Runnable holding a SettingsFragment; run() hands it to a static SettingsFragment method.
 */
package com.weather.Weather.settings

class `SettingsFragment$$ExternalSyntheticLambda27`(@JvmField val `f$0`: SettingsFragment) : Runnable {
    override fun run() {
        SettingsFragment.`$r8$lambda$US64B9Q65AbrDiXzaWfFKIpkpFE`(`f$0`)
    }
}
