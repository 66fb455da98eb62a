/*
 * Runnable that passes the captured application and Intent to a static FlagshipApplication method
 * when it is run.
 */
package com.weather.Weather.app

import android.content.Intent

class FlagshipApplicationLambda17(@JvmField val application: FlagshipApplication, @JvmField val intent: Intent) : Runnable {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$ydjp_BP__oigpu8sfau_Y0hkmIY`(application, intent)
    }
}
