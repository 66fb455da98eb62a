package com.weather.upsx.internal

import com.weather.purchases.api.Subscription
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileRepository
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserSegments
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow

/**
 * This class is the "MainLib" of UPSx, which is the implementation of the [UpsxLib] interface.
 *
 * See documentation in [UpsxLib]
 *
 */
internal class MainUpsxLib(
    private val apolloRepository: ApolloRepository,
    private val profileRepository: ProfileRepository,
    private val logger: Logger,
) : UpsxLib {

    // //////////////////////////////////////////////////////////////////////
    // Override public interface operations
    // //////////////////////////////////////////////////////////////////////

    override suspend fun getRoutines(): Result<List<RoutinePayload>> = profileRepository.getRoutines()

    /**
     * remotePull is forwarded as given; this class never chooses between cached and remote data
     * itself.
     */
    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics> = profileRepository.getSegmentMetrics(remotePull)

    /**
     * Custom getters read the repository property on every access instead of storing it at
     * construction, so these flows always reflect what profileRepository currently exposes.
     */
    override val segmentMetricsFlow: Flow<SegmentMetrics> get() = profileRepository.segmentMetricsFlow

    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments> = profileRepository.getSegments(remotePull)

    override val segmentsFlow: Flow<UserSegments> get() = profileRepository.segmentsFlow

    override val subscriptionFlow: Flow<Subscription> get() = profileRepository.subscriptionFlow

    /**
     * Unlike subscriptionFlow, this exposes the repository's cache, whose elements may be null.
     */
    override val subscriptionFlowCache: Flow<Subscription?> get() = profileRepository.subscriptionCache

    override val subscriptionResolutions: Flow<SubscriptionResolution> get() = profileRepository.subscriptionResolutions

    override val userChangesFlow: Flow<UserChangedEvent> get() = profileRepository.userChangesFlow

    override suspend fun getUserConsents(): Result<List<Consent>> = profileRepository.getUserConsents()

    override val userTypeFlow: Flow<CurrentUserType> get() = profileRepository.userTypeFlow

    /**
     * Proportion values pass through unchanged; this class applies no range check, so any bounds
     * handling or failure result comes from profileRepository.
     */
    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasAccessTokenLifeReachedProportion(proportion)
    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasIdTokenLifeReachedProportion(proportion)
    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean> = profileRepository.hasRefreshTokenLifeReachedProportion(proportion)
    override suspend fun hasTokenLifeReachedProportion(tokenName: String, proportion: Double): Result<Boolean> = profileRepository.hasTokenLifeReachedProportion(tokenName, proportion)

    /**
     * No initialization state is kept here, so every call logs and forwards again to
     * profileRepository.init().
     */
    override fun init() {
        logger.d(TAG, LoggingMetaTags.upsx, "init")
        profileRepository.init()
    }

    private companion object {
        private const val TAG: String = "MainUpsxLib"
    }
}
