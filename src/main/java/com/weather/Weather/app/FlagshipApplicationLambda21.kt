/*
 * Callable that passes the application, uuid and timeZone values, in that order, to a static
 * FlagshipApplication method and returns its result. Any AirlockNotInitializedException or
 * IllegalAccessException it declares propagates to whoever invokes call.
 */
package com.weather.Weather.app

import com.weather.airlock.sdk.common.AirlockNotInitializedException

import java.util.concurrent.Callable

class FlagshipApplicationLambda21(@JvmField val application: FlagshipApplication, @JvmField val uuid: String, @JvmField val timeZone: Long) : Callable<Any> {

    @Throws(AirlockNotInitializedException::class, IllegalAccessException::class)
    override fun call(): Any? {
        return `FlagshipApplication`.`$r8$lambda$79qzCwPSfAgJY519JIICAW7RPgI`(application, uuid, timeZone)
    }
}
