/*
 * Provider whose get passes the captured UpsConfig to a static FlagshipApplication method and
 * returns the result, calling it again on every get.
 */
package com.weather.Weather.app

import com.weather.android.profilekit.ups.UpsConfig

import javax.inject.Provider

class FlagshipApplicationLambda10(@JvmField val config: UpsConfig) : Provider<Any> {

    override fun get(): Any? {
        return `FlagshipApplication`.`$r8$lambda$tO1xGqPE_gPRkLaz5lt5jnq69MA`(config)
    }
}
