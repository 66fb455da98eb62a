/*
 * RxJava Action that passes the captured time value to a static FlagshipApplication method.
 */
package com.weather.Weather.app

import io.reactivex.functions.Action

class FlagshipApplicationLambda12(@JvmField val time: Long) : Action {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$H9WShaGP1J_J70dF2Qzgt23JWZg`(time)
    }
}
