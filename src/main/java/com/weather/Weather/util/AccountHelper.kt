package com.weather.Weather.util

import com.weather.airlock.sdk.AirlockManager

/**
 * Whether user accounts (sign-up, log-in, profile) are offered: the "Upsx.Account" Airlock feature,
 * read on each call.
 */
object AccountHelper {

    @JvmStatic
    fun accountEnabled(): Boolean = AirlockManager.getInstance().getFeature("Upsx.Account").isOn
}
