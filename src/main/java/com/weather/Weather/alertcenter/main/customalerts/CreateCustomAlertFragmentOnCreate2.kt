/*
 * A single shared instance, so every use gets the same empty function.
 */
package com.weather.Weather.alertcenter.main.customalerts

internal object CreateCustomAlertFragmentOnCreate2 : Function0<Unit> {
    override fun invoke() {
        // No-op callback.
    }
}
