package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger

/**
 * Keeps consents, units and the subscription in the local datastore in step with the profile
 * service.
 */
internal class MainProfileRepository(
    private val logger: Logger,
    private val profileService: ProfileService,
    private val dataStore: ProfileDataStore
) : ProfileRepository {

    /**
     * Save a consent to the datastore and emit updated list of all consents
     * @param consent Consent to save
     */
    private suspend fun saveConsentToDataStoreAndPublishAllConsents(consent: Consent) {
        dataStore.saveConsent(consent)
        // The list is read back so the emitted consents include the one just saved. If the read
        // fails, nothing is emitted and collectors keep the last list.
        dataStore.getAllConsents()
            .onSuccess {
                _consentsFlow.emit(it)
            }
            .onFailure { error ->
                val metaTags = LoggingMetaTags.upsx
                // The any() check skips the loop when no adapter takes error level; each adapter
                // is still checked because filters differ.
                if (logger.adapters.any { it.filter.e("MainProfileRepository", metaTags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", metaTags)) {
                            adapter.e(
                                "MainProfileRepository",
                                metaTags.distinct(),
                                error,
                                "Error getting all consents from datastore"
                            )
                        }
                    }
                }
            }
    }

    private suspend fun savedUnits(userType: CurrentUserType): UserPreferences.Units {
        // Any type other than Registered reads the unregistered preferences.
        val prefResult = if (userType == CurrentUserType.Registered) {
            dataStore.getPreferencesForRegisteredUser()
        } else {
            dataStore.getPreferencesForUnregisteredUser()
        }
        val savedUnits = prefResult.getOrNull()?.units
        // A failed read, missing preferences and Unknown all fall back to English.
        return if (savedUnits != null && savedUnits != UserPreferences.Units.Unknown) {
            savedUnits
        } else {
            // default to English
            UserPreferences.Units.English
        }
    }

    private suspend fun syncSubscription(deviceSubscription: Subscription): Result<Subscription> {
        val serviceResult = requestWithLock("syncSubscription") {
            profileService.saveProfileSubscription(deviceSubscription)
        }
        // A server failure never reaches the caller as a failure; the datastore is left as it was.
        serviceResult.onFailure { error ->
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e("MainProfileRepository", metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MainProfileRepository", metaTags)) {
                        adapter.e(
                            "MainProfileRepository",
                            metaTags.distinct(),
                            error,
                            "syncSubscription:: error getting profile sub, returning device sub to let user ... use"
                        )
                    }
                }
            }
            // fall back to the device subscription without touching the datastore
            return Result.success(deviceSubscription)
        }

        val metaTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("MainProfileRepository", metaTags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", metaTags)) {
                    adapter.d(
                        "MainProfileRepository",
                        metaTags.distinct(),
                        "syncSubscription:: success syncing to server."
                    )
                }
            }
        }
        // Token and subscription are stored only after the server accepted the save.
        dataStore.savePurchaseToken(deviceSubscription.purchase.token)
        dataStore.saveSubscription(deviceSubscription)
        // The caller gets what getProfileSubscription() returns after the save, not
        // deviceSubscription itself.
        return getProfileSubscription()
    }
}
