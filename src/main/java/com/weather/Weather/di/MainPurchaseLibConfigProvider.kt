package com.weather.Weather.di

import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.purchases.internal.PurchaseLibConfigProvider
import kotlinx.coroutines.flow.firstOrNull

/**
 * The purchases library's switch for RevenueCat in-app purchases, read from the app's feature
 * flags like BillingStartupJob and RevenueCatJob do: a missing config counts as disabled.
 */
class MainPurchaseLibConfigProvider(
    private val featureFlagsRepository: FeatureFlagsRepository,
) : PurchaseLibConfigProvider {
    override suspend fun isRevCatInAppPurchasesEnabled(): Boolean =
        featureFlagsRepository.config.firstOrNull()?.isRevCatInAppPurchasesEnabled == true
}
