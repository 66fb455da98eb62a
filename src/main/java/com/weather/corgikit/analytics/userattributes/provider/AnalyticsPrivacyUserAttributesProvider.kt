package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.stores.toPrivacyState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides user attributes from AppState, read through the
 * com.weather.corgikit.context.PrivacyState data class
 *
 * Description	                            Attribute
 * Sale of Data Authorization	            saleOfDataAuthorization
 * Sensitive Data Authorization	        sensitiveDataAuthorization
 * Personalized Ads Authorization ds	    personalAdsAuthorization_ds
 */
class AnalyticsPrivacyUserAttributesProvider(
    private val appStateRepository: AppStateRepository,
) : AnalyticsUserAttributesProvider {

    /**
     * Emits one map per privacy state from AppState, and each map always holds exactly these three
     * keys, so consumers never see a partial set.
     */
    override suspend fun getUserAttributes(): Flow<Map<String, Any>> {
        // The attribute keys differ from the PrivacyState field names; note that
        // personalAdsAuthorization_ds is filled from advertisingConsent.
        return appStateRepository
                .flow { toPrivacyState() }
                .map { state ->
                    mapOf(
                            "saleOfDataAuthorization" to state.saleOfDataConsent,
                            "sensitiveDataAuthorization" to state.sensitiveDataConsent,
                            "personalAdsAuthorization_ds" to state.advertisingConsent,
                    )
                }
    }
}
