/*
 * Callable that passes the captured application to a static FlagshipApplication method and returns
 * its result.
 */
package com.weather.Weather.app

import java.util.concurrent.Callable

class FlagshipApplicationLambda1(@JvmField val application: FlagshipApplication) : Callable<Any> {

    override fun call(): Any? {
        return `FlagshipApplication`.`$r8$lambda$8ihKEo2M_26lJ6d8HVLVwG24_yQ`(application)
    }
}
