package com.weather.corgikit.context.stores

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType

/**
 * Persisted privacy state. A missing or replaced file reads as PrivacyState() defaults.
 */
internal val Context.appStateForPrivacy: DataStore<PrivacyState> by dataStore(
    fileName = "APP_STORE_FOR_PRIVACY_FILE_NAME",
    serializer = MoshiGenericSerializerType(moshiProvider = MoshiProvider::invoke, defaultValue = PrivacyState()),
    corruptionHandler = ReplaceFileCorruptionHandler { exception -> defaultPrivacyStateOnCorruption(exception) },
)

/**
 * Logs to each adapter whose filter accepts this tag. Unlike the map store, the replacement
 * carries no corruption marker, so it is indistinguishable from a fresh default.
 */
private fun defaultPrivacyStateOnCorruption(exception: CorruptionException): PrivacyState {
    val logger = Logger.logcat
    val tags = LoggingMetaTags.startup
    // Only build the message when at least one adapter accepts this tag.
    if (logger.adapters.any { adapter -> adapter.filter.e("appStateForPrivacy", tags) }) {
        val message = "Corrupted file, replacing with default, $exception"
        for (adapter in logger.adapters) {
            if (adapter.filter.e("appStateForPrivacy", tags)) {
                adapter.e("appStateForPrivacy", tags.distinct(), null, message)
            }
        }
    }
    return PrivacyState()
}

internal fun AppState.toPrivacyState(): PrivacyState {
    // Null consents become false. notificationConsent and privacyConsentConflict pass through
    // unchanged, so null survives. Third-party sharing consent is taken from locationConsent.
    return PrivacyState(
        regulationContext = privacyRegime,
        countryCode = geoIPCountry,
        stateProvince = this.geoIpRegion,
        purposes = this.privacyPurposes,
        consentPages = this.consentPages,
        advertisingConsent = this.advertisingConsent == true,
        thirdPartyDataSharingConsent = this.locationConsent == true,
        saleOfDataConsent = this.saleOfDataConsent == true,
        sensitiveDataConsent = this.sensitiveDataConsent == true,
        notificationConsent = this.notificationConsent,
        privacyConsentConflict = this.privacyConsentConflict,
    )
}
