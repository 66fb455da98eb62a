/*
 * Runnable that passes the captured StartupToaster to a static method declared on the
 * StartupToaster class itself.
 */
package com.weather.Weather.app

class FlagshipApplicationStartupToasterLambda0(@JvmField val toaster: FlagshipApplication.StartupToaster) : Runnable {

    override fun run() {
        FlagshipApplication.StartupToaster.`$r8$lambda$2JzAYTc5DYMb11rOLXnKWnqQylE`(toaster)
    }
}
