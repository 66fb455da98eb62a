package com.weather.upsx.internal.repository

import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.providers.EndpointIdProvider
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserSegments
import com.weather.util.android.SessionEventProvider
import com.weather.util.cache.LruCache
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Implements ProfileRepository and keeps profile state in flows that replay or hold the latest
 * value.
 */
internal class MainProfileRepository(
    private val logger: Logger,
    private val profileService: ProfileService,
    private val entitlementsService: EntitlementsService,
    private val dataStore: ProfileDataStore,
    private val userTypeProvider: CurrentUserTypeProvider,
    private val timeProvider: TimeProvider,
    private val endpointIdProvider: EndpointIdProvider,
  private val cookiesProvider: CookiesProvider,
  private val loginConfirmationProvider: LoginConfirmationProvider,
    private val appInfoProvider: AppInfoProvider,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
    private val sessionEventProvider: SessionEventProvider,
    private val nonFatalLogger: NonFatalLogger,
    private val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
) : ProfileRepository {
    /**
     * Mutex is not reentrant, so locking it again in a path that already holds it suspends
     * forever.
     */
    private val requestMutex = Mutex()

    /**
     * Replay of one without an initial value, so collectors wait for the first user type, then get
     * the latest one immediately.
     */
    private val _userTypeFlow = MutableSharedFlow<CurrentUserType>(replay = 1)
    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow

    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent>(replay = 1)

    /**
     * Starts as null until demographics are set, and as a StateFlow it skips a value equal to the
     * current one.
     */
    private val _userDemographicsFlow = MutableStateFlow<UserDemographics?>(null)
    override val userDemographicsFlow: StateFlow<UserDemographics?> = _userDemographicsFlow.asStateFlow()

    private val _userAssetsFlow = MutableStateFlow<Assets?>(null)

    private val _availablePartnerFlow = MutableStateFlow<AvailablePartner?>(null)

    private val _partnerCodeFlow = MutableStateFlow<PartnerCode?>(null)

    private val _consentsFlow by lazy { MutableSharedFlow<List<Consent>>(replay = 1) }
    override val allConsentsFlow: Flow<List<Consent>> = _consentsFlow.asSharedFlow()

    private val _alertSubscriptionsFlow by lazy { MutableSharedFlow<List<AlertSubscription>>(replay = 1) }
    override val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>> = _alertSubscriptionsFlow.asSharedFlow()

    // Holds at most one subscription result for 60 units of the cache's time.
    private var inMemorySubscriptionsCache: LruCache<Result<Subscription>> = LruCache(1, 60L)

    /**
     * Kept apart from requestMutex, so holding one never blocks work guarded by the other.
     */
    private val mutex = Mutex()

    /**
     * No replay and no buffer, so values emitted while nobody collects are dropped, and a late
     * collector never sees earlier segments.
     */
    private val _segmentsFlow by lazy { MutableSharedFlow<UserSegments>() }
    private val segmentsFlow: Flow<UserSegments> = _segmentsFlow.asSharedFlow()

    private val _segmentMetricsFlow by lazy { MutableSharedFlow<SegmentMetrics>() }
    override val segmentMetricsFlow: Flow<SegmentMetrics> = _segmentMetricsFlow.asSharedFlow()

    /**
     * Replays the last subscription to each new collector.
     */
    private val _subscriptionCache: MutableSharedFlow<Subscription> = MutableSharedFlow(replay = 1)
    private val subscriptionCache: Flow<Subscription> = _subscriptionCache.asSharedFlow()

    /**
     * Replay of one lets a late collector still receive the most recent resolution.
     */
    private val _subscriptionResolutions: MutableSharedFlow<SubscriptionResolution> =
      MutableSharedFlow(replay = 1)
    override val subscriptionResolutions: Flow<SubscriptionResolution> =
      _subscriptionResolutions.asSharedFlow()

    private val _routinesFlow by lazy { MutableSharedFlow<List<RoutinePayload>>(replay = 1) }
    override val allRoutinesFlow: Flow<List<RoutinePayload>> = _routinesFlow.asSharedFlow()

    companion object {
        private const val TAG = "MainProfileRepository"
        private const val SUBSCRIPTIONS_CACHE_KEY = "SUBSCRIPTIONS_CACHE_KEY"
        // 5_000 ms is a five-second limit.
        private const val DEVICE_SUBSCRIPTION_READ_TIMEOUT_MS = 5_000L
        private const val MOCK_PURCHASE_TOKEN_PREFIX = "mock-"
        // Inclusive range, so lead times from 1 hour up to 360 hours, which is 15 days, are both
        // accepted.
        internal val FLIGHT_REMINDER_LEAD_HOURS_RANGE = 1..360
    }
}
