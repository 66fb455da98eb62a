/*
 * Blocks the app in restricted locations: it lowercases the geo-IP country and region from
 * AppState, looks the country up in the first restriction map the repository emits, and calls the
 * failure callback when a listed region matches.
 */
package com.weather.corgikit.process

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.repository.RestrictedCountriesFeatureRepository
import com.weather.util.logging.Logger
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.firstOrNull

class RestrictedCountriesValidator(
    private val logger: Logger,
    private val restrictedCountriesFeatureRepository: () -> RestrictedCountriesFeatureRepository,
    private val onValidationFail: () -> Unit = {
        exitProcess(0)
    }
) : ApplicationValidator {
    override suspend fun validate(appState: AppState) {
        val country = appState.geoIPCountry.lowercase()
        // A missing region becomes empty, so it can only match an empty entry or the wildcard.
        val region = appState.geoIpRegion.orEmpty().lowercase()

        val restrictedCounties = restrictedCountriesFeatureRepository()
        // Nothing to check when no restriction map is available or the country is not listed
        val restrictedRegions =
            restrictedCounties.restrictedCountries.firstOrNull()?.get(country) ?: return
        // Example: country "US", region "CA" with list ["ca"] or ["*"] fails; region "NY" with
        // ["ca"] passes.
        val isInCountryRestrictedCountries =
            restrictedRegions.any { restrictedRegion ->
                restrictedRegion == region ||
                    restrictedRegion == WILDCARD
            }
        val metaTags = LoggingMetaTags.validators

        logger.d(
            TAG,
            metaTags
        ) { "is country in restricted countries=$isInCountryRestrictedCountries" }
        if (isInCountryRestrictedCountries) {
            onValidationFail()
        }
    }

    companion object {
        private const val TAG = "RestrictedCountriesValidator"
        private const val WILDCARD = "*"
    }
}
