/*
 * Uncaught exception handler that passes the failing thread and its throwable to a static
 * FlagshipApplication method.
 */
package com.weather.Weather.app

class FlagshipApplicationLambda8() : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        `FlagshipApplication`.`$r8$lambda$_ogxkomGEf9haTtB3Hp8_NBPnKY`(t, e)
    }
}
