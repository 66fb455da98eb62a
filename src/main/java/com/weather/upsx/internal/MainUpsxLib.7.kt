package com.weather.upsx.internal

import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.Consent
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger

// Implements UpsxLib by delegating saves and subscriptions to the profile repository.
internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val foregroundStateProvider: ForegroundStateProvider,
) : UpsxLib {

    companion object {
        /**
         * Tag for this class's log lines.
         */
        const val mName: String = "MainUpsxLib"
    }

    override suspend fun saveConsent(consent: Consent, hasSubscription: Boolean): Result<Unit> {
        // With an active subscription the sale-of-data consent is always saved as not allowed
        val modifiedConsent = if (hasSubscription) {
            // The purpose ID must match exactly. Other purposes, and every consent when there is
            // no subscription, are saved as given.
            if (consent.purposeID == "sale-of-data") {
                // Both the allowed flag and the synced flag are forced false. Every other field of
                // the consent is kept as given.
                consent.copy(isAllowed = false, isSynced = false)
            } else consent
        } else consent

        return profileRepository.saveConsent(consent = modifiedConsent)
    }

    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> {
        // The foreground state is read once, when the call is made. In the background nothing is
        // saved, but success is still returned, so callers cannot tell the preferences were
        // dropped.
        return when (foregroundStateProvider.isInForeground().value) {
            false -> {
                logger.d(mName, LoggingMetaTags.upsx) {
                    "savePreferences skipped - app is in background"
                }
                Result.success(Unit)
            }
            true -> profileRepository.savePreferences(preferences = preferences)
        }
    }

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> {
        return profileRepository.saveSegments(segments = segments)
    }

    override suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean
    ): Result<Unit> {
        return profileRepository.saveUserDemographics(
            demographics = demographics,
            updateRemote = updateRemote,
        )
    }

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        return profileRepository.setMapLayerOrder(order = order)
    }

    override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>> {
        return profileRepository.subscribeAlerts(alertSubscriptions = alertSubscriptions)
    }

    /**
     * Lead hours are forwarded unchecked; an empty list is passed on as is.
     */
    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String> {
        return profileRepository.subscribeFlightReminder(leadHours = leadHours)
    }

    override suspend fun subscribeRoutineNotification(routineId: String) : Result<String> {
        return profileRepository.subscribeRoutineNotification(routineId = routineId)
    }
}
