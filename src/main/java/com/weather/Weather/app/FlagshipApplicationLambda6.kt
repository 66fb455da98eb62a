/*
 * Runnable shaped like FlagshipApplicationLambda5 that passes the application and the Boolean
 * enablePerformanceDiagnostics flag to a different static FlagshipApplication method.
 */
package com.weather.Weather.app

class FlagshipApplicationLambda6(@JvmField val application: FlagshipApplication, @JvmField val enablePerformanceDiagnostics: Boolean) : Runnable {

    override fun run() {
        `FlagshipApplication`.`$r8$lambda$CN5fn7I0l0it_gu1O4VQu44UD3M`(application, enablePerformanceDiagnostics)
    }
}
