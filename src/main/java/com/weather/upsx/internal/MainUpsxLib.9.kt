package com.weather.upsx.internal

import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val foregroundStateProvider: ForegroundStateProvider,
    private val forceUpdateDemographicsRate: Long,
) : UpsxLib {

    private var forceUpdateDemographicsStartTime = 0L

    // Refreshes demographics at most once per forceUpdateDemographicsRate milliseconds.
    override suspend fun updateDemographics() {
        val currentTimeMillis = System.currentTimeMillis()
        // With a rate of 60000 and a last start of 1000, the next refresh runs at 61000 or later.
        if (currentTimeMillis >= forceUpdateDemographicsStartTime + forceUpdateDemographicsRate) {
            // Set before the fetch, so a fetch that fails or throws still waits out the full
            // window.
            forceUpdateDemographicsStartTime = currentTimeMillis
            profileRepository.getUserDemographics()
        }
    }

    override suspend fun updatePreferences(update: (UserPreferences) -> UserPreferences?): Result<Unit> {
        // Background calls return success without reading or saving, so callers cannot tell a
        // skipped update from a saved one.
        if (!foregroundStateProvider.isInForeground.value) {
            logger.d(TAG, LoggingMetaTags.upsx, "updatePreferences skipped - app is in background")
            return Result.success(Unit)
        }
        // The lock keeps the read, update and save together, so two concurrent updates cannot both
        // start from the same preferences and lose one change.
        return preferenceMutex.withLock {
            // A failed read is passed through without calling update. A null or unchanged result
            // skips the save.
            getPreferences().fold(
                onSuccess = { currentPreferences ->
                    val newPreference = update(currentPreferences)
                    if (newPreference == null || newPreference == currentPreferences) {
                        Result.success(Unit)
                    } else {
                        savePreferences(newPreference)
                    }
                },
                onFailure = { error ->
                    Result.failure(error)
                },
            )
        }
    }

    override suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload,
    ): Result<RoutinePayload> = profileRepository.updateRoutine(routineId, payload)

    override suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit> {
        return profileRepository.updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload)
    }

    private val preferenceMutex = Mutex()

    override val userDemographicsFlow: StateFlow<UserDemographics>
        get() = profileRepository.userDemographicsFlow

    companion object {
        private const val TAG = "MainUpsxLib"
    }
}
