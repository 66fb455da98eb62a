/*
 * Callable that returns the result of a static FlagshipApplication method called with the
 * application. It declares JsonParseException and FileNotFoundException, which reach whoever
 * invokes call.
 */
package com.weather.Weather.app

import com.fasterxml.jackson.core.JsonParseException

import java.io.FileNotFoundException
import java.util.concurrent.Callable

class FlagshipApplicationLambda18(@JvmField val application: FlagshipApplication) : Callable<Any> {

    @Throws(JsonParseException::class, FileNotFoundException::class)
    override fun call(): Any? {
        return `FlagshipApplication`.`$r8$lambda$JJoJ2OckmKSx8Xcotu58aCptR4I`(application)
    }
}
