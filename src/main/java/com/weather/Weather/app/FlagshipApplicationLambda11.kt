/*
 * Runnable that runs a static FlagshipApplication method with the captured application.
 */
package com.weather.Weather.app

class FlagshipApplicationLambda11(@JvmField val application: FlagshipApplication) : Runnable {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$NlOKADwsAYjOob6ZlehKkNg_5XI`(application)
    }
}
