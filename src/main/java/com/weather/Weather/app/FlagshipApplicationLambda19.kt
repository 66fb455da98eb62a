/*
 * Callable that passes the application to a static FlagshipApplication method and returns its
 * result; an InterruptedException from it propagates to whoever invokes call.
 */
package com.weather.Weather.app

import java.util.concurrent.Callable

class FlagshipApplicationLambda19(@JvmField val application: FlagshipApplication) : Callable<Any> {

    @Throws(InterruptedException::class)
    override fun call(): Any? {
        return `FlagshipApplication`.`$r8$lambda$nBGxabhtuGrrEmRvn_C2WBP1LLw`(application)
    }
}
