/*
 * androidx Observer holding a SettingsFragment; each ApiResult it receives is passed with the
 * fragment to a static SettingsFragment method.
 */
package com.weather.Weather.settings

import androidx.lifecycle.Observer
import com.weather.Weather.upsx.ApiResult

class `SettingsFragment$$ExternalSyntheticLambda6`(@JvmField val `f$0`: SettingsFragment) : Observer<ApiResult> {
    override fun onChanged(obj: ApiResult) {
        SettingsFragment.`$r8$lambda$WZafV8vqfHNPS5trKeKhWZJLDec`(`f$0`, obj)
    }
}
