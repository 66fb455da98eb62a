/*
 * RxJava Function that casts its input to Throwable? and returns the result of a static
 * FlagshipApplication method given the application and the time zone offset in milliseconds.
 */
package com.weather.Weather.app

import io.reactivex.functions.Function

class FlagshipApplicationLambda3(@JvmField val application: FlagshipApplication, @JvmField val timeZoneOffsetMillis: Long) : Function<Any, Any> {

    override fun apply(value: Any?): Any? {
        return `FlagshipApplication`.`$r8$lambda$8ExOyu4vJC7wM__Qz5MuCC1Ys5o`(application, timeZoneOffsetMillis, value as Throwable?)
    }
}
