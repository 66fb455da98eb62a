/*
 * Runnable that passes the application and the Boolean enablePerformanceDiagnostics flag to a
 * static FlagshipApplication method when it is run.
 */
package com.weather.Weather.app

class FlagshipApplicationLambda5(@JvmField val application: FlagshipApplication, @JvmField val enablePerformanceDiagnostics: Boolean) : Runnable {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$ghxlf9ds_7deb6HACgOvmd0QrKM`(application, enablePerformanceDiagnostics)
    }
}
