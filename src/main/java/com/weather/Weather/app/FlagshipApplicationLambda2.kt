/*
 * Callable that passes the captured time, application, enablePerfDiag and k values, in that order,
 * to a static FlagshipApplication method and returns its result.
 */
package com.weather.Weather.app

import java.util.concurrent.Callable

class FlagshipApplicationLambda2(@JvmField val time: Long, @JvmField val application: FlagshipApplication, @JvmField val enablePerfDiag: Int, @JvmField val k: Int) : Callable<Any> {

    override fun call(): Any? {
        return `FlagshipApplication`.`$r8$lambda$aWqlZi3yYQu_qZvvQqIGzG65Yl8`(time, application, enablePerfDiag, k)
    }
}
