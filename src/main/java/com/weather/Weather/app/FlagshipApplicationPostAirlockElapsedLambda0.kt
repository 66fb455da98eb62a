/*
 * Runnable that passes the captured application to a static method on
 * FlagshipApplicationPostAirlockElapsed when it is run.
 */
package com.weather.Weather.app

class FlagshipApplicationPostAirlockElapsedLambda0(@JvmField val application: FlagshipApplication) : Runnable {
    override fun run() {
        FlagshipApplicationPostAirlockElapsed.`$r8$lambda$A_TwXo7wRFjcuTqQlvgQZggqYZw`(application)
    }
}
