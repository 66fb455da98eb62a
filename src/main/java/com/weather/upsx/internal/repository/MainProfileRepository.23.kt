package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.SubscriptionSource
import com.weather.purchases.api.UserSubscriptionStatus
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.model.Assets
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserSegments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
    private val dataStore: ProfileDataStore
) : ProfileRepository {

    companion object

    /**
     * Replay 1 lets late collectors see the current user type. The extra slot with DROP_OLDEST
     * means emit never suspends.
     */
    internal val _userTypeFlow = MutableSharedFlow<CurrentUserType>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow.asSharedFlow()

    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val userChangesFlow: Flow<UserChangedEvent>
        get() = _userChangesFlow.asSharedFlow()

    private val _userAssetsFlow = MutableStateFlow(Assets())

    override val userAssetsFlow: StateFlow<Assets>
        get() = _userAssetsFlow.asStateFlow()


    private val _subscriptionCache = MutableSharedFlow<Subscription>(replay = 1)

    private val subscriptionCache: Flow<Subscription> = _subscriptionCache.asSharedFlow()

    override fun getSubscriptionCache(): Flow<Subscription> {
        return subscriptionCache
    }

    private val subscriptionResolutions: Flow<SubscriptionResolution> = MutableSharedFlow<SubscriptionResolution>(replay = 1)

    override fun getSubscriptionResolutions(): Flow<SubscriptionResolution> {
        return subscriptionResolutions
    }

    /** Segments flow */
    private val segmentsFlow: Flow<UserSegments> = _segmentsFlow.asSharedFlow()
    override fun getSegmentsFlow(): Flow<UserSegments> = segmentsFlow

    /**
     * Each call builds a new shared flow in MainScope. It stops upstream when the last collector
     * leaves and replays the latest subscription to new collectors.
     */
    override fun getSubscriptionFlow(): Flow<Subscription> {
        // Pairing before the distinct check reruns the mapping only when the entitlement or the
        // user type actually changes.
        val subscriptionFlow = deviceSubscriptionsProvider.getActiveDeviceSubscription()
            .distinctUntilChanged().combine(_userTypeFlow.distinctUntilChanged()) { entitlement, userType ->
                entitlement to userType
            }.distinctUntilChanged()

        return subscriptionFlow.map { (entitlement, userType) ->
            when (entitlement.source) {
                SubscriptionSource.NOT_FOUND -> {
                    // Without a store entitlement, only Registered maps to REGISTERED. Unknown and
                    // Unregistered both map to FREE.
                    val userStatus = if (userType == CurrentUserType.Registered) UserSubscriptionStatus.REGISTERED else UserSubscriptionStatus.FREE
                    Subscription(userStatus, userType)
                }
                SubscriptionSource.AMAZON_DIRECT, SubscriptionSource.GOOGLE_DIRECT -> {
                    Subscription(UserSubscriptionStatus.LEGACY, userType = userType)
                }
                SubscriptionSource.GOOGLE_AUTH, SubscriptionSource.AMAZON_AUTH -> {
                    Subscription(UserSubscriptionStatus.PREMIUM, userType = userType)
                }
            }
        }.distinctUntilChanged()
            .onEach(_subscriptionCache::emit)
            .shareIn(MainScope(), SharingStarted.WhileSubscribed(), 1)
    }

    /**
     * Loads the user's segments. Registered users get the stored copy unless [remotePull] is set
     * or nothing is stored; otherwise the segments are requested remotely and saved.
     */
    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments> = withContext(Dispatchers.IO) {
        // runCatching also catches CancellationException, so the handler below rethrows
        // cancellation instead of folding it into a Result. Early returns inside the when bypass
        // the handler.
        runCatching {
            when (userTypeFlow.first()) {
                // Fails before touching the store. first() suspends until some user type has been
                // emitted.
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Unregistered -> {
                    // Unregistered users never fetch remotely. Nothing stored yields empty
                    // segments, and a read failure passes through unchanged. Nothing is emitted to
                    // the segments flow here.
                    return@withContext dataStore.getSegments()
                        .map { savedSegments ->
                            savedSegments
                                ?: UserSegments()
                        }
                }
                CurrentUserType.Registered -> {
                    val savedSegments = dataStore.getSegments().getOrNull()

                    // fetch remote and save locally
                    if (savedSegments == null || remotePull) {
                        val remoteSegmentsResult = requestWithLock("getSegments") {
                            // A failed remote call throws here, so requestWithLock sees it as an
                            // exception.
                            getSegmentsRemoteWithResolution().getOrThrow()
                        }
                        val remoteSegments = remoteSegmentsResult.getOrNull()
                        if (remoteSegments != null) {
                            // Only successful remote segments are saved. If saving fails, the
                            // method returns that failure and skips the emission below.
                            val saveResult = dataStore.saveSegments(remoteSegments)
                            if (saveResult.isFailure) {
                                return@withContext Result.failure(checkNotNull(saveResult.exceptionOrNull()))
                            }
                        }
                        remoteSegmentsResult.emitIfSuccess(_segmentsFlow)
                    } else {
                        // The stored copy is emitted so collectors match the returned value.
                        _segmentsFlow.emit(savedSegments)
                        Result.success(savedSegments)
                    }
                }
            }
        }.getOrElse {
            ensureActive()
            it.q()
        }
    }
}
