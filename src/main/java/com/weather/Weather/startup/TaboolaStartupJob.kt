/*
 * Sets up the Taboola SDK at startup, but only when the feature flag enables it. It first waits
 * for the activated app state, then turns its privacy regime and sale-of-data consent into the
 * "cdns" value that is passed to Taboola as a global extra property. Setup runs in a fixed order:
 * register the application context, run the SDK's global init, call Taboola.init, then set the
 * global properties.
 */
package com.weather.Weather.startup

import android.content.Context
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import com.taboola.android.global_components.TBLTaboolaContextManager
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.privacy.PrivacyRegime
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.util.logging.Logger
import com.weather.util.logging.logDebug
import com.weather.util.logging.logError
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TaboolaStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {
    private val context: Context by inject()
    private val featureFlagsRepository: FeatureFlagsRepository by inject()
    val appStateRepository: AppStateRepository by inject()
    
    override suspend fun run() {
        val appState = appStateRepository.awaitActivation()
        val privacyRegime = appState.privacyRegime
        val saleOfDataConsent = appState.saleOfDataConsent

        // The regime key is matched case-insensitively against USA_CCPA. Under CCPA, consent true
        // gives "false", while consent false or null gives "true". Any other regime gives "none".
        val cdns = when {
            privacyRegime.equals(PrivacyRegime.USA_CCPA.key, true) -> if (saleOfDataConsent == true) "false" else "true"
            else -> "none"
        }

        // If the config flow ends without emitting, or the flag is null, the result is not true,
        // so Taboola stays disabled.
        val isTaboolaEnabled = featureFlagsRepository.config.firstOrNull()?.isTaboolaEnabled

        if(isTaboolaEnabled == true) {
            // Any exception from these SDK calls is logged and swallowed, so run still returns
            // normally and the properties may not be set.
            try {
                logger.logDebug("StartupJob", LoggingMetaTags.startup, "Enable and initialize Taboola")

                TBLTaboolaContextManager.getInstance().setApplicationContext(context)

                Taboola.getTBLImpl().internalGlobalInit(context)

                Taboola.init(TBLPublisherInfo("sample-publisher-app-android"))

                val globalExtraProperties: Map<String, String>
                        = mapOf(
                    "audienceNetworkApplicationId" to "YOUR_AUDIENCE_NETWORK_APP_ID",

                    /** Update CDNS Flag based on Consent.*/
                    "cdns" to cdns,

                    "enableAdx" to "true"
                )

                Taboola.setGlobalExtraProperties(globalExtraProperties)

            } catch (e: Exception) {
                logger.logError("StartupJob", LoggingMetaTags.startup, e,"Exception thrown on Taboola.init: ${e.message}")
            }
        }
        else{
            logger.logDebug("StartupJob", LoggingMetaTags.startup, "Taboola is disabled")
        }
    }
}
