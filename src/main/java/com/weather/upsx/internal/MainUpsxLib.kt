package com.weather.upsx.internal

import com.weather.upsx.ForegroundStateProvider
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex

internal class MainUpsxLib(
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
    private val foregroundStateProvider: ForegroundStateProvider,
) : UpsxLib {
    /**
     * Zero until a start time is recorded; changePassword puts it back to zero.
     */
    private var forceUpdateDemographicsStartTime: Long = 0L
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300,000.
     */
    private val forceUpdateDemographicsRate: Long = TimeUnit.MINUTES.toMillis(5L)
    /**
     * A kotlinx Mutex is not reentrant, so a coroutine holding it must not lock it again.
     */
    private val preferenceMutex: Mutex = Mutex()

    /** Hooks registered to run before logout. */
    private val preLogoutHooks: MutableList<suspend () -> Unit> = mutableListOf()

    companion object {
        const val SALE_OF_DATA = "sale-of-data"
        const val TAG = "MainUpsxLib"
    }

    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode> =
        profileRepository.assignPartnerCode(partner)

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Result<Unit> {
        // Reset before the repository call, so it happens even when the password change fails.
        forceUpdateDemographicsStartTime = 0L
        return profileRepository.changePassword(
            oldPassword = oldPassword,
            newPassword = newPassword,
        )
    }

    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> =
        profileRepository.createRoutine(payload)

    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> =
        profileRepository.deleteAlertsDeviceAddress()

    override suspend fun deleteRoutine(routineId: String): Result<Unit> =
        profileRepository.deleteRoutine(routineId)

    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> =
        profileRepository.deleteSegments(segmentKeys)

    override suspend fun deleteSessionScopedData() {
        profileRepository.deleteSessionScopedData()
    }

    /**
     * Declared as an extension on UpsxDebugClient, so callers need a UpsxDebugClient receiver in
     * scope to reach it.
     */
    override suspend fun UpsxDebugClient.expireAccessTokenCookie(): Result<Unit> =
        profileRepository.expireAccessTokenCookie()

    override suspend fun UpsxDebugClient.expireRefreshTokenCookie(): Result<Unit> =
        profileRepository.expireRefreshTokenCookie()

    override suspend fun clear() {
        profileRepository.clear()
    }
}
