/*
 * Starts the New Relic agent and switches its feature flags from the remote Airlock feature
 * "analytics.NewRelic". init starts the agent with the companion's token. configure reads the
 * feature and, when it is on, enables or disables each mapped flag by the boolean stored under
 * that flag's configuration key. The key-to-flag pairs are fixed in the companion map.
 */
package com.weather.Weather.metric.newrelic

import android.content.Context

import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.weather.Weather.airlock.AirlockFeature
import com.weather.Weather.airlock.AirlockFeatureFactory
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Singleton

@Singleton
class NewRelicInitializer {

    companion object {
        /**
         * Keys are boolean names looked up in the Airlock feature's configuration, and values are
         * the New Relic flags they control.
         */
        private val featureFlagToAirlockConfigMap = mapOf (
            "crashReportingEnabled" to FeatureFlag.CrashReporting,
            "defaultInteractionsEnabled" to FeatureFlag.DefaultInteractions,
            "interactionsTracingEnabled" to FeatureFlag.InteractionTracing,
            "httpResponseBodyCaptureEnabled" to FeatureFlag.HttpResponseBodyCapture,
            "handledExceptionsEnabled" to FeatureFlag.HandledExceptions,
            "networkErrorsEnabled" to FeatureFlag.NetworkErrorRequests,
            "networkRequestsEnabled" to FeatureFlag.NetworkRequests
        )

        private const val newRelicAppId = "YOUR_NEW_RELIC_APP_TOKEN"
    }

    fun init(context: Context) {
        NewRelic.withApplicationToken(newRelicAppId).start(context)
        LogUtil.d("NewRelicAirlockConfiguration", LoggingMetaTags.TWC_METRICS, "Initializing NewRelic")
    }

    fun configure() {
        val feature: AirlockFeature = AirlockFeatureFactory().create("analytics.NewRelic")
        LogUtil.d("NewRelicAirlockConfiguration", LoggingMetaTags.TWC_METRICS, "Airlock configuration = %s", feature.configuration)

        if (feature.isOn) {
            featureFlagToAirlockConfigMap.keys.forEach {
                val featureFlag = featureFlagToAirlockConfigMap[it]

                featureFlag?.let { flag ->
                    if (feature.optBoolean(it, false)) {
                        NewRelic.enableFeature(flag)
                        LogUtil.d("NewRelicAirlockConfiguration", LoggingMetaTags.TWC_METRICS, "Enable feature flag = %s", flag)
                    } else {
                        NewRelic.disableFeature(flag)
                        LogUtil.d("NewRelicAirlockConfiguration", LoggingMetaTags.TWC_METRICS, "Disable feature flag = %s", flag)
                    }
                }
            }
        } else {
            // Reached whenever the Airlock feature is off; in that case no flag is enabled or
            // disabled.
            LogUtil.w("NewRelicAirlockConfiguration", LoggingMetaTags.TWC_METRICS, "Unable to initialize New Relic, app id is null")
        }
    }
}
