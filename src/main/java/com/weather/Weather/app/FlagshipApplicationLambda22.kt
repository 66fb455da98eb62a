/*
 * RxJava Action with no captured state that runs a static FlagshipApplication method.
 */
package com.weather.Weather.app

import io.reactivex.functions.Action

class FlagshipApplicationLambda22 : Action {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$Uu_TyxOmJhnoJxuPaNMG2zBd6gY`()
    }
}
