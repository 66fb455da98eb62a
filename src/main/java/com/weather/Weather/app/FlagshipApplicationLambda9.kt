/*
 * RxJava Action that passes the captured text to a static FlagshipApplication method.
 */
package com.weather.Weather.app

import io.reactivex.functions.Action

class FlagshipApplicationLambda9(@JvmField val text: String) : Action {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$dF4cssKP31ZhqPfj2CZRDKcEJ8I`(text)
    }
}
