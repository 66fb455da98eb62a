/*
 * Reacts only to the first non-null registration flag from app state, then the flow ends. If
 * mParticle is disabled in the analytics config, it just records the logged-in user attribute.
 * Otherwise it logs the repository in with the UPSX demographics or logs it out, based on the flag
 * and on whether the mParticle service holds a customer id, and then records the attribute.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.service.MParticleAnalyticsService
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.features.featureNow
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserDemographics
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.takeWhile

class IsLoggedInUserAttributeChangesObserver(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val mParticleAnalyticsService: MParticleAnalyticsService,
    private val isLoggedInUserAttributeChangeHandler: AnalyticsIsLoggedInUserAttributeChangeHandler,
    private val featureProvider: FeatureProvider,
) : AnalyticsObserver {

    /**
     * Lives on the instance, so a later observe call on the same object stops at its first value
     * without handling it.
     */
    private var hasCollectedFirstValue = false

    private suspend fun getUserOrNull(): UserDemographics? {
        // Takes the first demographics emission, or null if that flow completes without one.
        return upsxLib.userDemographicsFlow.firstOrNull()
    }

    override suspend fun observe(repository: AnalyticsRepository) {
        appStateRepository.flow { upsxIsRegistered }
            .filterNotNull()
            // Only the first non-null value is let through.
            .takeWhile {
                val isFirst = !hasCollectedFirstValue
                hasCollectedFirstValue = true
                isFirst
            }
            .collect { isLoggedIn ->
                val analyticsConfig: AnalyticsConfig =
                    featureProvider.featureNow(AnalyticsFeatureKey).config

                if (!analyticsConfig.mParticleEnabled) {
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(isLoggedIn)
                    return@collect
                }

                // Login needs the flag true, a null or empty customer id and available
                // demographics; logout needs only a non-null id, so an empty id allows login here
                // yet still counts as present below.
                if (isLoggedIn && mParticleAnalyticsService.currentCustomerId.isNullOrEmpty() && getUserOrNull() != null) {
                    val user = getUserOrNull() ?: return@collect
                    repository.login(user)
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(loggedInState = true)
                } else if (!isLoggedIn && mParticleAnalyticsService.currentCustomerId != null) {
                    repository.logout()
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(loggedInState = false)
                } else {
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(isLoggedIn)
                }
            }
    }
}
