/*
 * RxJava Action that runs a static FlagshipApplication method with the captured application when
 * the action fires.
 */
package com.weather.Weather.app

import io.reactivex.functions.Action

class FlagshipApplicationLambda14(@JvmField val application: FlagshipApplication) : Action {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$5vlwyJqGvonWoH4wNu2K_Ob5W6s`(application)
    }
}
