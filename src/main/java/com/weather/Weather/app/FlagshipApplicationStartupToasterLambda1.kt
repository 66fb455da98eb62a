/*
 * Runnable that passes the toaster, the application and enablePerformanceDiagnostics to a static
 * StartupToaster method; that flag is an Int here, unlike the Boolean in Lambda5 and Lambda6.
 */
package com.weather.Weather.app

class FlagshipApplicationStartupToasterLambda1(@JvmField val toaster: FlagshipApplication.StartupToaster, @JvmField val application: FlagshipApplication, @JvmField val enablePerformanceDiagnostics: Int) : Runnable {

    override fun run() {
        FlagshipApplication.StartupToaster.`$r8$lambda$il9TWsEN0SNBHNd3WMb0HbxmFGU`(toaster, application, enablePerformanceDiagnostics)
    }
}
