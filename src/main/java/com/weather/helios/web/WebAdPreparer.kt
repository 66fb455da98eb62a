/*
 * Prepares a web ad into a Compose produce-state scope, then hands the same inputs to
 * observeSlotChanges. It also passes a getter and a setter over that scope's value, so both steps
 * share one prepared ad.
 */
package com.weather.helios.web

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import com.weather.helios.AdParameters
import com.weather.helios.core.HeliosCoreService

internal class WebAdPreparer(
    private val context: Context,
    private val heliosCoreService: HeliosCoreService,
    private val factory: WebAdSlotConfigFactory,
    private val adParameters: AdParameters,
    private val deferRender: Boolean,
    private val requestOnReveal: Boolean
) {
    /**
     * These private accessors let the lambdas given to observeSlotChanges read and replace the
     * scope value.
     */
    companion object {
        @JvmStatic
        private fun readPreparedValue(scope: ProduceStateScope<WebAdPrepared?>): WebAdPrepared? {
            return scope.value
        }
        
        @JvmStatic
        private fun writePreparedValue(scope: ProduceStateScope<WebAdPrepared?>, prepared: WebAdPrepared?) {
            scope.value = prepared
        }
    }

    suspend operator fun invoke(scope: ProduceStateScope<WebAdPrepared?>) {
        val appContext = context.applicationContext

        // The first prepared value is written before observation starts, so the getter returns it
        // rather than the scope's starting value.
        writePreparedValue(
            scope = scope,
            prepared = factory.prepare(adParameters, appContext, deferRender, requestOnReveal)
        )

        observeSlotChanges(
            heliosCoreService,
            factory,
            adParameters,
            context.applicationContext,
            deferRender,
            requestOnReveal,
            { readPreparedValue(scope) },
            { prepared -> writePreparedValue(scope, prepared) }
        )
    }
}
