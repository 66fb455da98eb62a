/*
 * Keeps analytics in step with account changes by collecting the user-change stream and, per
 * event, registering, logging in or logging out the user, logging login and logout events and
 * setting the logged-in attribute. Other event kinds are ignored.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.UserLoggedInEvent
import com.weather.corgikit.analytics.analytics.model.UserLoggedOutEvent
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics

import kotlinx.coroutines.flow.firstOrNull

internal class UserChangesAnalyticsObserver(
    private val upsxLib: UpsxLib,
    private val isLoggedInUserAttributeChangeHandler: AnalyticsIsLoggedInUserAttributeChangeHandler
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        // Suspends while the flow keeps emitting; each event is handled fully before the next.
        upsxLib.userChangesFlow.collect { userChangedEvent ->
            when (userChangedEvent) {
                is UserChangedEvent.Registered -> {
                    // No demographics skips this whole event, flag included, but collecting
                    // continues.
                    val userDemographics = getUserOrNull() ?: return@collect

                    repository.register(userDemographics)
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(true)
                }

                is UserChangedEvent.LoggedIn -> {
                    val userDemographics = getUserOrNull()
                    userDemographics?.let {
                        repository.login(it)
                        isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(true)
                    }
                    // Logged even without demographics, in which case login and the flag are
                    // skipped.
                    repository.logEvent(UserLoggedInEvent(userChangedEvent.methodType))
                }

                is UserChangedEvent.LoggedOut -> {
                    // Unlike login, logout needs no demographics, so all three steps always run.
                    repository.logout()
                    repository.logEvent(UserLoggedOutEvent(userChangedEvent.logoutReason))
                    isLoggedInUserAttributeChangeHandler.setIsLoggedInUserAttribute(false)
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Suspends for the first emission only; null if the flow completes without one.
     */
    private suspend fun getUserOrNull(): UserDemographics? {
        return upsxLib.userDemographicsFlow.firstOrNull()
    }
}
