package com.weather.upsx.internal

import com.weather.purchases.api.Subscription
import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every read is passed straight to profileRepository; getPreferences is the only method with a
 * check of its own.
 */
internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val offlineQueueRepository: OfflineQueueRepository,
    private val logger: Logger,
    private val foregroundStateProvider: ForegroundStateProvider,
    private val sdkScope: CoroutineScope,
    override val upsxDebugClient: UpsxDebugClient,
) : UpsxLib {
    private val debugClient: UpsxDebugClient = upsxDebugClient

    /**
     * With no extra buffer, emit suspends while any subscriber has not yet taken the buffered
     * event.
     */
    private val _onPreferencesChanged = MutableSharedFlow<PreferenceChangeEvent>(
        replay = 1,  // Emit the last event to new subscribers
        extraBufferCapacity = 0
    )

    /**
     * Declared as an extension on UpsxDebugClient, so it can only be called with a debug client in
     * scope; the receiver itself is not used and the read goes to profileRepository.
     */
    override suspend fun UpsxDebugClient.getLocalConsents(): Result<List<Consent>> {
        return profileRepository.getLocalConsents()
    }

    override suspend fun getMapLayerOrder(): Result<List<String>> {
        return profileRepository.getMapLayerOrder()
    }

    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner> {
        return profileRepository.getPartnerAvailability(partner)
    }

    override fun getPartnerPromotionCodeFlow(): Flow<PartnerCode> {
        return profileRepository.getPartnerCodeFlow()
    }

    override suspend fun getPreferences(userType: CurrentUserType?): Result<UserPreferences?> {
        // Check if we're in foreground - preferences are only fetched in foreground
        if (!foregroundStateProvider.isInForeground().value) {
            logger.d("MainUpsxLib", LoggingMetaTags.upsx) { "getPreferences skipped - app is in background" }
            // A background call returns success with null rather than a failure, so callers cannot
            // tell it apart from a user with no stored preferences.
            return Result.success(null)
        }

        return when (userType) {
            null -> {
                // No user type given - use the repository's default
                profileRepository.getPreferences()
            }
            else -> {
                profileRepository.getPreferences(userType)
            }
        }
    }

    override suspend fun getProfileSubscription(): Result<Subscription> {
        return profileRepository.getProfileSubscription()
    }

    override suspend fun getPurchaseToken(): Result<List<String>> {
        return profileRepository.getPurchaseToken()
    }

    /**
     * Same debug-client-only access as getLocalConsents; the receiver is not read.
     */
    override suspend fun UpsxDebugClient.getRemoteConsents(): Result<List<Consent>> {
        return profileRepository.getRemoteConsents()
    }

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> {
        return profileRepository.getRoutine(routineId)
    }

}
