/*
 * One shared object; invoking it any number of times has no effect.
 */
package com.weather.Weather.alertcenter.main.customalerts

internal object CreateCustomAlertFragmentOnCreate4 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
