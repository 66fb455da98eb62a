/*
 * Startup job that, on the IO dispatcher, reads the first emitted feature-flag config and
 * initializes the in-app purchases library only when that config exists and its RevCat purchases
 * flag is off.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.purchases.api.PurchasesLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BillingStartupJob(override val logger: Logger) : StartupJob(), KoinComponent {
    private val purchaseService by inject<PurchasesLib>()
    private val featureFlagsRepository by inject<FeatureFlagsRepository>()

    override suspend fun run() {
        withContext(Dispatchers.IO) {
            // RevCat in-app purchases feature is disabled
            if (featureFlagsRepository.config.firstOrNull()
                    ?.takeUnless { it.isRevCatInAppPurchasesEnabled } != null
            ) {
                logger.d(TAG, LoggingMetaTags.billing) { "initialize billing library" }
                purchaseService.init()
            }
        }
    }

    private companion object {
        const val TAG = "BillingStartupJob"
    }
}
