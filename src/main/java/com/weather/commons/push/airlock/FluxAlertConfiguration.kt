/*
 * Builds the Flux alert settings from the tonight and tomorrow Airlock features, turning each
 * feature that is on into a validated Flux and each one that is off into null. A failed validation
 * in either feature logs a warning and makes create return null for the whole configuration.
 */
package com.weather.commons.push.airlock

import com.weather.Weather.airlock.AirlockFeature
import com.weather.baselib.util.parsing.Validation
import com.weather.baselib.util.parsing.ValidationException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

data class FluxAlertConfiguration(val isFeatureEnabled: Boolean, val fluxTonight: Flux?, val fluxTomorrow: Flux?) {
    companion object {
        fun create(): FluxAlertConfiguration? {
            return create(AirlockFeature("Flux.FluxTonight"), AirlockFeature("Flux.FluxTomorrow"))
        }

        fun create(fluxTonight: AirlockFeature, fluxTomorrow: AirlockFeature): FluxAlertConfiguration? {
            return try {
                val aFluxTonight = getFlux(fluxTonight)
                val aFluxTomorrow = getFlux(fluxTomorrow)
                // Enabled if at least one feature yields a Flux, e.g. tonight on and tomorrow off
                // gives true with fluxTomorrow null.
                FluxAlertConfiguration(aFluxTonight != null || aFluxTomorrow != null, aFluxTonight, aFluxTomorrow)
            } catch (invalid: ValidationException) {
                LogUtil.w(
                    "FluxAlertConfiguration",
                    LoggingMetaTags.TWC_AIRLOCK, "Unable to get Airlock configuration for flux: %s", invalid
                )
                null
            }
        }

        @Throws(ValidationException::class)
        private fun getFlux(tonightFeature: AirlockFeature): Flux? {
            return if (tonightFeature.isOn) {
                // A feature that is on must carry a configuration with localHour and product keys;
                // failed checks raise ValidationException, which create turns into null.
                val configuration = Validation.validateNotNull("configuration", tonightFeature.configuration)
                Validation.validateTrue("localHour", configuration.has("localHour"))
                // An hour of 24 passes this range but is rejected by Flux's own 0–23 check, so
                // create still returns null.
                val aLocalHour = Validation.validateInRange("localHour", configuration.getInt("localHour"), 0, 24)
                Validation.validateTrue("product", configuration.has("product"))
                val aProductFlux = configuration.getString("product")
                Flux(true, aProductFlux, aLocalHour)
            } else {
                null
            }
        }
    }
}
