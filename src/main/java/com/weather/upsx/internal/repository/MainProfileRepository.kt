/*
 * Implements ProfileRepository on top of a remote profile service, a local profile data store and
 * several device and app providers. Most public methods read the current user type from a
 * replaying flow. By that type they pick local storage, a remote request, or a NeedsLogin or
 * NeedsUnregisteredLogin failure. Remote calls go through requestWithLock, which runs them one at
 * a time on a single mutex; on a 401 it retries once after a token refresh or an unregistered
 * re-login. Fetched state is pushed into shared and state flows, and login, registration and
 * logout emit user type and user change events.
 */
package com.weather.upsx.internal.repository

import androidx.annotation.VisibleForTesting
import com.weather.purchases.api.DeviceEntitlementCheck
import com.weather.purchases.api.DeviceSubscriptionProvider
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.internal.providers.CurrentUserTypeProvider
import com.weather.upsx.internal.providers.EndpointIdProvider
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.AccountType
import com.weather.upsx.internal.repository.datastore.ClearableItem
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.EntitlementsService
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.internal.repository.service.upsx.model.toCulture
import com.weather.upsx.logSummary
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.logging.shortHash
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AlertType
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentDepth
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.Gender
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments
import com.weather.util.android.SessionEventProvider
import com.weather.util.cache.LruCache
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 確定是不是有效的權限：訂閱有效，而且購買的到期時間晚於目前時間。
 */
fun Subscription?.isLiveEntitlement(timeProvider: TimeProvider): Boolean =
    this != null && isActive && purchase.expirationTime.after(timeProvider.date)

/**
 * Most dependencies are internal rather than private so that the package-level extension functions
 * that take this repository as receiver can reach them. Examples are updateAppPartnersInUpsx,
 * which reads appInfoProvider and profileService, and updateAlertsDeviceLocationInUpsx, which
 * calls getEndpointId. Public methods follow one shape: switch to the IO dispatcher, read the user
 * type, gate on it, then call the service through requestWithLock. A caught throwable becomes a
 * failed Result once ensureActive has rethrown any cancellation.
 */
internal class MainProfileRepository(
    internal val logger: Logger,
    internal val profileService: ProfileService,
    private val entitlementsService: EntitlementsService,
    internal val dataStore: ProfileDataStore,
    private val userTypeProvider: CurrentUserTypeProvider,
    internal val timeProvider: TimeProvider,
    internal val endpointIdProvider: EndpointIdProvider,
  internal val cookiesProvider: CookiesProvider,
  internal val loginConfirmationProvider: LoginConfirmationProvider,
    internal val appInfoProvider: AppInfoProvider,
    internal val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
    private val sessionEventProvider: SessionEventProvider,
    internal val nonFatalLogger: NonFatalLogger,
    private val deviceSubscriptionsProvider: DeviceSubscriptionProvider,
) : ProfileRepository {
    // Serializes every request sent through requestWithLock and every login confirmation made in
    // this class. Kotlin's Mutex is not reentrant. Code that runs while it is held, including any
    // request lambda passed to requestWithLock, must not call requestWithLock or take this lock
    // again, or the coroutine suspends on itself forever. This is why logout, which
    // requestWithLock calls while holding the lock, talks to the profile service directly.
    internal val requestMutex = Mutex()

    // Holds one replayed value. Until the first emission, which init() makes after asking the user
    // type provider, every userTypeFlow.first() call suspends. So most public methods here wait
    // until init() has run. Login, registration, logout and migrateUserLoginData replace the value
    // later, and init() replaces it again on each session start whose user type differs.
    internal val _userTypeFlow = MutableSharedFlow<CurrentUserType>(replay = 1)
    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow

    // Replays only the most recent event, so a collector that starts late sees the last login,
    // registration, update or logout event, not the earlier history.
    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent>(replay = 1)

    // Null means no demographics are known. Logout, and a session start that finds a user who is
    // no longer registered, reset it to null.
    internal val _userDemographicsFlow = MutableStateFlow<UserDemographics?>(null)
    override val userDemographicsFlow: StateFlow<UserDemographics?> = _userDemographicsFlow.asStateFlow()

    // Keeps the last assets that getAssets fetched successfully; a failed fetch leaves the
    // previous value in place.
    private val _userAssetsFlow = MutableStateFlow<Assets?>(null)

    // Only a successful getPartnerAvailability writes here.
    private val _availablePartnerFlow = MutableStateFlow<AvailablePartner?>(null)

    // Only a successful assignPartnerCode writes here.
    private val _partnerCodeFlow = MutableStateFlow<PartnerCode?>(null)

    // Declared lazy, but the public property below reads it while the object is built, so it
    // exists from construction on. It always receives the complete stored consent list, re-read
    // after each save, never a single consent.
    private val _consentsFlow by lazy { MutableSharedFlow<List<Consent>>(replay = 1) }
    override val allConsentsFlow: Flow<List<Consent>> = _consentsFlow.asSharedFlow()

    // Replays the last list from getAllAlertSubscriptions. subscribeAlerts, unsubscribeAlerts and
    // updateAlertSubscription call that method again after their own request, so this flow follows
    // their changes.
    private val _alertSubscriptionsFlow by lazy { MutableSharedFlow<List<AlertSubscription>>(replay = 1) }
    override val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>> = _alertSubscriptionsFlow.asSharedFlow()

    // Holds at most one subscription result for 60 units of the cache's time.
    internal var inMemorySubscriptionsCache: LruCache<Result<Subscription>> = LruCache(1, 60L)

    // A second lock, separate from requestMutex, used by forceRefresh and by the save retry inside
    // savePreferences. That retry already runs while requestMutex is held, so taking this
    // different mutex there cannot wait on the first one. Two forceRefresh calls, or a
    // forceRefresh during that retry, still run one after the other.
    internal val mutex = Mutex()

    // No replay and no extra buffer. emit suspends until every current collector has taken the
    // value and returns at once when there is none, so segments emitted with no collector are
    // lost.
    internal val _segmentsFlow by lazy { MutableSharedFlow<UserSegments>() }
    override val segmentsFlow: Flow<UserSegments> = _segmentsFlow.asSharedFlow()

    // Same no-replay behaviour as the segments flow: only collectors present at the moment of
    // emission see segment metrics.
    private val _segmentMetricsFlow by lazy { MutableSharedFlow<SegmentMetrics>() }
    override val segmentMetricsFlow: Flow<SegmentMetrics> = _segmentMetricsFlow.asSharedFlow()

    // Filled only by the onEach step of subscriptionFlow. It gains values only while
    // subscriptionFlow has at least one collector.
    private val _subscriptionCache: MutableSharedFlow<Subscription> = MutableSharedFlow(replay = 1)
    override val subscriptionCache: Flow<Subscription> = _subscriptionCache.asSharedFlow()

    // Replays the last outcome of resolveSubscriptionAuthoritatively. Logout of a registered user
    // also pushes AuthoritativeInactive here, so observers drop the old subscription without
    // waiting for a new resolution.
    private val _subscriptionResolutions: MutableSharedFlow<SubscriptionResolution> =
      MutableSharedFlow(replay = 1)
    override val subscriptionResolutions: Flow<SubscriptionResolution> =
      _subscriptionResolutions.asSharedFlow()

    // Replays the last list that getRoutines fetched. createRoutine, updateRoutine and
    // deleteRoutine don't emit here, so the flow shows their changes only after getRoutines runs
    // again.
    private val _routinesFlow by lazy { MutableSharedFlow<List<RoutinePayload>>(replay = 1) }
    override val allRoutinesFlow: Flow<List<RoutinePayload>> = _routinesFlow.asSharedFlow()

    /**
     * Resolves whether the user has a subscription. Users who are not registered get the
     * device-only resolution. For registered users a live device entitlement is returned
     * immediately; otherwise the server's profile subscription decides.
     */
    private suspend fun computeAuthoritativeResolution(): SubscriptionResolution {
        // This reads the provider directly instead of userTypeFlow, so it doesn't wait for init().
        // Unknown and Unregistered both take the device-only path, and the profile service is not
        // asked for anyone who isn't registered.
        if (userTypeProvider.getCurrentUserType() != CurrentUserType.Registered) {
            return computeGuestDeviceResolution()
        }

        // The wait for the provider's first value is capped at 5 000 ms. A timeout yields null,
        // which is handled like having no device subscription: the server decides.
        val deviceSubscription =
            withTimeoutOrNull(5_000) {
                deviceSubscriptionsProvider.activeDeviceSubscription.first()
            }

        // A live device purchase wins before the server is asked. A store purchase the server
        // hasn't recorded yet still resolves as Active.
        if (deviceSubscription != null && deviceSubscription.isLiveEntitlement(timeProvider)) {
            logDebug { "computeAuthoritativeResolution:: live device entitlement wins" }

            return SubscriptionResolution.Active(deviceSubscription)
        }

        // The three outcomes are as follows. A live server subscription gives Active. A successful
        // read without a live one gives AuthoritativeInactive. A failed read gives
        // TransientUnknown, so a network error is never reported as a lapsed subscription.
        // getProfileSubscription catches its own throwables and returns them as failures, so they
        // land in onFailure here.
        return getProfileSubscription().fold(onSuccess = { subscription ->

            if (subscription != null && subscription.isLiveEntitlement(timeProvider)) {
                SubscriptionResolution.Active(subscription)
            } else {
                logDebug {
                    "computeAuthoritativeResolution:: server confirms no live entitlement " +
                        "(present=${subscription != null}, isActive=${subscription?.isActive}, " +
                        "expiration=${subscription?.purchase?.expirationTime})"
                }

                SubscriptionResolution.AuthoritativeInactive
            }
        }, onFailure = { error ->
            logDebug {
                "computeAuthoritativeResolution:: server read failed, asserting nothing; error=$error"
            }
            SubscriptionResolution.TransientUnknown
        })
    }

    // Device-only counterpart for users who aren't registered. A live device purchase gives
    // Active. Otherwise the provider's entitlement check chooses between DeviceConfirmedInactive
    // and TransientUnknown. The server is never consulted on this path.
    private suspend fun computeGuestDeviceResolution(): SubscriptionResolution {
        val deviceSubscription =
            withTimeoutOrNull(5_000) {
                deviceSubscriptionsProvider.activeDeviceSubscription.first()
            }

        if (deviceSubscription != null && deviceSubscription.isLiveEntitlement(timeProvider)) {
            logDebug { "computeGuestDeviceResolution:: live device entitlement wins" }

            return SubscriptionResolution.Active(deviceSubscription)
        }

        // Used as a returned when expression without an else branch, so the compiler requires a
        // branch for every DeviceEntitlementCheck value. A value added to that type makes this
        // stop compiling until it is handled here.
        return when (deviceSubscriptionsProvider.checkDeviceEntitlement()) {
            DeviceEntitlementCheck.ConfirmedNone -> {
                logDebug { "computeGuestDeviceResolution:: device confirms no entitlement" }
                SubscriptionResolution.DeviceConfirmedInactive
            }

            DeviceEntitlementCheck.Unknown -> {
                logDebug { "computeGuestDeviceResolution:: device read inconclusive, nothing to assert" }
                SubscriptionResolution.TransientUnknown
            }
        }
    }

    // Clears the registered user's demographics, locale, units, locations, favourite components,
    // map settings and cached entitlements, keyed by the Registered user type. The endpoint id,
    // cookies, consents and profile subscription are not in this list. Logout clears those in its
    // own later steps.
    private suspend fun deleteSessionScopedDataForRegisteredUser() {
        val function = "deleteSessionScopedDataForRegisteredUser"
        logDebug { function }

        dataStore.clear(
            listOf(
                ClearableItem.PREFS_DEMOGRAPHICS_BIRTHDAY,
                ClearableItem.PREFS_DEMOGRAPHICS_EMAIL,
                ClearableItem.PREFS_DEMOGRAPHICS_GENDER,
                ClearableItem.PREFS_DEMOGRAPHICS_FIRSTNAME,
                ClearableItem.PREFS_DEMOGRAPHICS_USERID,
                ClearableItem.PREFS_LOCALE,
                ClearableItem.PREFS_UNITS,
                ClearableItem.PREFS_LOCATIONS,
                ClearableItem.PREFS_FAVE_WX_COMPONENTS,
                ClearableItem.PREFS_MAP_SETTINGS_ANIMATION_SPEED,
                ClearableItem.PREFS_MAP_SETTINGS_AUTOPLAY,
                ClearableItem.PREFS_MAP_SETTINGS_OPACITY,
                ClearableItem.PREFS_MAP_SETTINGS_ROAD_OVERLAY,
                ClearableItem.PREFS_MAP_SETTINGS_STYLE,
                ClearableItem.ENTITLEMENTS,
            ),
            CurrentUserType.Registered
        )
    }

    // Builds the message only when at least one adapter accepts debug output for the upsx tags.
    private inline fun logDebug(message: () -> String) {
        // Each adapter's debug filter is asked twice, once by any and once inside the loop. The
        // message lambda runs at most once, and only when some adapter will take it. Being inline,
        // the lambda can read local variables of the caller without allocating.
        val tags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", tags)) {
                    adapter.d("MainProfileRepository", tags.distinct(), text)
                }
            }
        }
    }

    // An unregistered session only has cached entitlements to drop. The endpoint id, cookies,
    // consents and preferences stay, and only the entitlements item is cleared for the
    // Unregistered user type.
    private suspend fun deleteSessionScopedDataForUnregisteredUser() {
        val tags = LoggingMetaTags.upsx
        // Only log when at least one adapter accepts the tag and meta tags.
        if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", tags)) {
                    adapter.d("MainProfileRepository", tags.distinct(), "deleteSessionScopedDataForUnregistered")
                }
            }
        }
        dataStore.clear(listOf(ClearableItem.ENTITLEMENTS), CurrentUserType.Unregistered)
    }

    /**
     * Emits the value of a successful result to [mutableFlow], then returns the result unchanged.
     */
    internal suspend fun <T> Result<T>.emitIfSuccess(mutableFlow: MutableSharedFlow<in T>): Result<T> =
        also { result -> result.getOrNull()?.let { mutableFlow.emit(it) } }

    /**
     * Returns the stored endpoint ID or generates a new one if not yet stored.
     */
    private suspend fun getOrCreateEndpointId(): Result<String> =
        withContext(Dispatchers.IO) {
            // A stored endpoint id wins, and the provider is asked only when none is stored. A
            // failed or null provider result throws inside this try and comes back as a failure
            // built by asProfileException with the getEndpointId tag. The id found this way is
            // returned but not written to the data store here.
            return@withContext try {
                val endpointId =
                    dataStore.getEndpointId() ?: checkNotNull(endpointIdProvider.getEndpointId().getOrThrow())
                val tags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                    val message = "getEndpointId; endpointId=$endpointId"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainProfileRepository", tags)) {
                            adapter.d("MainProfileRepository", tags.distinct(), message)
                        }
                    }
                }
                Result.success(endpointId)
            } catch (throwable: Throwable) {
                // ensureActive throws CancellationException when this coroutine has been
                // cancelled. A cancellation caught by the catch-all is therefore rethrown instead
                // of being turned into a failed Result. The same two-step catch appears in most
                // methods of this class.
                ensureActive()
                Result.failure(throwable.asProfileException("getEndpointId"))
            }
        }

    /**
     * Wraps a profile network request with a token-refresh retry on 401.
     *
     * Flow:
     *  1. Acquire [requestMutex] to serialize concurrent profile requests.
     *  2. Execute [request] and return immediately if it succeeds or fails with anything but a 401.
     *  3. On 401: read the current [CurrentUserType] and [Cookies].
     *  4. If a refresh token is available, call [ProfileService.refreshToken]:
     *     - If refresh signals ForceLogoutRequired: log a non-fatal error and call [logout].
     *     - If refresh fails with another profile error: return the original result.
     *     - Otherwise: re-execute [request] once.
     *  5. If no refresh token is available: for an unregistered user with an endpoint id,
     *     log in again and re-execute [request] on success; else call [logout].
     *  6. Release [requestMutex].
     *
     * @param source Human-readable source tag for log diagnostics.
     * @param request Suspending lambda that executes the actual profile API call.
     */
    internal suspend fun <T> requestWithLock(
        source: String,
        request: suspend () -> Result<T>,
    ): Result<T> = requestMutex.withLock<Result<T>> {
        val requestResult = request()
        // Only a failure whose exception is a ProfileException is looked at further. A success, or
        // a failure with any other exception type, is returned as it is without touching cookies
        // or tokens.
        val exception = requestResult.exceptionOrNull() as? ProfileException ?: return@withLock requestResult

        if (exception.type is ProfileException.Type.UnauthorizedToken) {
            // The user type and cookies are read only after the first attempt failed with a 401.
            // They serve the branch decision and the log lines below.
            val current = userTypeFlow.first()
            val cookies = dataStore.getCookies()
            val refreshToken = cookies.refreshToken
            // A blank refresh token counts as missing. Without one, an Unregistered user who has a
            // stored endpoint id is logged in again through loginUnregistered and the request is
            // retried once. Every other case logs out with EXPIRED and returns the original 401
            // result. That covers a Registered or Unknown user, a missing endpoint id, or a failed
            // re-login.
            if (refreshToken.isNullOrBlank()) {
                logger.w(TAG, LoggingMetaTags.upsx) { "Received 401 but no refresh token is available, source=$source, userType=$current" }
                val endpointId = dataStore.getEndpointId()
                if (current == CurrentUserType.Unregistered && !endpointId.isNullOrBlank()) {
                    logger.w(TAG, LoggingMetaTags.upsx) { "Received 401 for unregistered user, re-logging in via /app/login, source=$source" }
                    val freshResult = profileService.loginUnregistered(endpointId)
                    if (freshResult.isSuccess) {
                        // The retry's result, success or failure, is returned as it is, with no
                        // second refresh. The request lambda therefore runs at most twice per
                        // call.
                        return@withLock request()
                    } else {
                        logger.e(TAG, LoggingMetaTags.upsx, freshResult.exceptionOrNull()) { "Unregistered re-login via /app/login failed, source=$source" }
                        // Fall through to logout(EXPIRED).
                    }
                }
                // logout does different things by user type. For an Unregistered user whose
                // re-login failed, it only returns NeedsLogin and changes nothing. For a
                // Registered user it performs the full server logout and local clean-up.
                logout(LogoutReason.EXPIRED)
                return@withLock requestResult
            }
            logger.w(TAG, LoggingMetaTags.upsx) { "Received 401, requesting refresh, source=$source, userType=$current, refreshHash=${refreshToken.shortHash()}" }
            // The refresh runs while requestMutex is still held, so queued requests wait and then
            // use whatever tokens the refresh left behind.
            val refreshResult = profileService.refreshToken()
            val refreshException = refreshResult.exceptionOrNull() as? ProfileException
            // A ForceLogoutRequired refresh logs the user out with EXPIRED and records a non-fatal
            // whose message holds only the refresh token's short hash. The original 401 result is
            // then returned from the end of the lock block.
            if (refreshException?.type is ProfileException.Type.ForceLogoutRequired) {
                logger.e(TAG, LoggingMetaTags.upsx, refreshException) { "Refresh request signalled ForceLogoutRequired, logging out, source=$source, userType=$current" }
                // The exception message carries only a short hash of the refresh token.
                nonFatalLogger.logNonFatal(TokenRefreshFailedException(refreshToken.shortHash()), "Refresh signalled ForceLogoutRequired")
                logout(LogoutReason.EXPIRED)
            } else if (refreshException != null) {
                // return original 401 result to caller
            } else {
                logger.w(TAG, LoggingMetaTags.upsx) { "Refresh success, retrying original request, source=$source, userType=$current" }
                // Exactly one retry after a successful refresh. Its result is returned even if it
                // is another 401.
                return@withLock request()
            }
        }
        requestResult
    }

    // The message carries whatever string is passed in. requestWithLock passes the refresh token's
    // shortHash, so the token itself never reaches the non-fatal report.
    class TokenRefreshFailedException(cookie: String?) : Exception("Token refresh failed. Logout user, cookie=$cookie")

    /**
     * Save a consent to the datastore and emit updated list of all consents
     * @param consent Consent to save
     */
    private suspend fun saveConsentToDataStoreAndPublishAllConsents(consent: Consent) {
        dataStore.saveConsent(consent)
        /**
         * The whole list is read back after the save, so the flow always carries every stored
         * consent. A later consent with the same purpose shows in the list as the store keeps it.
         * A failed read is only logged at error level and leaves the flow at its previous list.
         */
        dataStore.getAllConsents()
            .onSuccess {
                _consentsFlow.emit(it)
            }
            .onFailure { error ->
                val metaTags = LoggingMetaTags.upsx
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

    // Picks the preference store by user type; Unknown shares the unregistered store. It returns
    // English when the read fails, when nothing is stored, or when the stored value is
    // Units.Unknown. subscribeAlerts uses the result as the units of every outgoing alert
    // subscription, and subscribeRoutineNotification uses its alertsId.
    internal suspend fun savedUnits(userType: CurrentUserType): UserPreferences.Units {
        val prefResult = if (userType == CurrentUserType.Registered) {
            dataStore.getPreferencesForRegisteredUser()
        } else {
            dataStore.getPreferencesForUnregisteredUser()
        }
        val savedUnits = prefResult.getOrNull()?.units
        return if (savedUnits != null && savedUnits != UserPreferences.Units.Unknown) {
            savedUnits
        } else {
            // default to English
            UserPreferences.Units.English
        }
    }

    // Pushes a device purchase to the server, then returns the server's view of the subscription.
    // If the save fails, the device subscription itself is returned as a success and nothing local
    // changes. The return inside onFailure leaves syncSubscription itself because onFailure is
    // inline.
    internal suspend fun syncSubscription(deviceSubscription: Subscription): Result<Subscription> {
        val serviceResult = requestWithLock("syncSubscription") {
            profileService.saveProfileSubscription(deviceSubscription)
        }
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
        // The token and the device subscription are stored first. getProfileSubscription then
        // overwrites the stored subscription with the server's copy, enriched with product config,
        // when its read succeeds. Its result, which may be a failure, is what this method returns.
        dataStore.savePurchaseToken(deviceSubscription.purchase.token)
        dataStore.saveSubscription(deviceSubscription)
        return getProfileSubscription()
    }

    // Only a registered user whose login can be confirmed reaches the server. A failed
    // confirmation logs the user out with UNKNOWN and returns NeedsLogin with the confirmation
    // error as cause. A code returned by the server is also pushed to partnerCodeFlow.
    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                }

                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                CurrentUserType.Registered -> {
                    // The confirmation takes requestMutex and releases it before requestWithLock
                    // takes it again. Another queued request may run between the two steps. The
                    // same confirm-then-request pattern repeats in the routine, asset, consent,
                    // preference and map layer methods.
                    val loginResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (loginResult.isFailure) {
                        // logout runs on the same coroutine and its own Result is not checked. The
                        // NeedsLogin failure below is returned whether or not the logout worked.
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginResult.exceptionOrNull()
                            )
                        )
                    } else {
                        val request = requestWithLock("assignPartnerCode") {
                            profileService.assignPartnerCode(partner)
                        }
                        request.emitIfSuccess(_partnerCodeFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun changePassword(old: String, new: String): Result<Unit> =
        withContext(Dispatchers.IO) {
            // The block checks the user type, confirms the login and logs in again afterwards.
            return@withContext ChangePasswordBlock(this@MainProfileRepository, old, new, this)()
        }

    // Clears the whole data store but none of the in-memory flows. Observers keep their last user
    // type, demographics and lists until the next fetch or login change.
    override suspend fun clear() {
        dataStore.clear()
    }

    // The created routine is returned to the caller but not added to allRoutinesFlow. Observers of
    // that flow see it only after a later getRoutines.
    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> = withContext(Dispatchers.IO) {
        return@withContext try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> {
                    // Only the login confirmation runs under the request mutex
                    val loginConfirmation = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (loginConfirmation.isSuccess) {
                        requestWithLock("createRoutine") {
                            profileService.createRoutine(payload)
                        }
                    } else {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginConfirmation.exceptionOrNull()
                            )
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            ensureActive()
            Result.failure(ex)
        }
    }

    // Refused only for an Unknown user; registered and unregistered users may delete. Any
    // exception thrown by the provider becomes a failed Result.
    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> {
                    val upsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", upsx)) {
                                adapter.d(
                                    "MainProfileRepository",
                                    upsx.distinct(),
                                    "deleteAlertsDeviceAddress:: deleting it"
                                )
                            }
                        }
                    }
                    alertsDeviceAddressProvider.deleteAlertsDeviceAddress()
                    Result.success(Unit)
                }
            }
        } catch (ex: Throwable) {
            ensureActive()
            Result.failure(ex)
        }
    }

    // Same gate as the other routine calls. A Registered user with a confirmed login reaches the
    // server, an Unregistered one gets NeedsLogin and an Unknown one NeedsUnregisteredLogin. A
    // successful delete doesn't change allRoutinesFlow.
    override suspend fun deleteRoutine(routineId: String): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            val type = userTypeFlow.first()
            when (type) {
                CurrentUserType.Registered -> {
                    val confirmResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }

                    if (confirmResult.isFailure) {
                        // Login could not be confirmed: log out and ask for a new login
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = confirmResult.exceptionOrNull()
                            )
                        )
                    } else {
                        requestWithLock(
                            source = "deleteRoutine",
                            request = { deleteRoutineResult(routineId) }
                        )
                    }
                }
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
            }
        } catch (ex: Throwable) {
            ensureActive()
            Result.failure(ex)
        }
    }

    // Replaces the stored access token with an already-expired cookie string and leaves all other
    // cookies as they were. If no access token is stored, nothing is written and success is
    // returned. No lock or user type check is involved.
    override suspend fun expireAccessTokenCookie(): Result<Unit> {
        val cookies = dataStore.getCookies()
        if (cookies.accessToken == null) return Result.success(Unit)

        val accessTokenExpiredCookie =
            "access_token=expired; Path=/; Domain=app.example; Expires=Mon, 5 Feb 2024 21:00:03 GMT; HttpOnly; Secure; SameSite=Strict"

        val upsx = LoggingMetaTags.upsx
        // Only the expired replacement is written into the message. The current access token never
        // reaches any adapter.
        if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
            // The original access token is a secret and is not written to the log
            val message =
                "testOnlyExpireAccessTokenCookie original=<redacted>, expired=$accessTokenExpiredCookie"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, upsx)) {
                    adapter.d(TAG, upsx.distinct(), message)
                }
            }
        }

        // copy changes only accessToken; the refresh token and the other cookie fields are saved
        // back unchanged.
        dataStore.saveCookies(
            cookies.copy(
                accessToken = accessTokenExpiredCookie,
            ),
        )

        if (logger.adapters.any { it.filter.i(TAG, upsx) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, upsx)) {
                    adapter.i(TAG, upsx.distinct(), "saveCookies|source=expireAccessTokenCookie")
                }
            }
        }

        return Result.success(Unit)
    }

    // Unregistered users delete from local storage only. Registered users delete on the server,
    // then fetch the full segment set again and store that. Local storage thus mirrors the server
    // rather than having ids removed locally. segmentsFlow is not emitted on either path.
    override suspend fun deleteSegments(segmentIds: List<String>): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                when (userTypeFlow.first()) {
                    CurrentUserType.Unregistered -> {
                        dataStore.deleteSegments(segmentIds)
                    }

                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }

                    CurrentUserType.Registered -> {
                        val deleteResult =
                            requestWithLock("deleteSegments") { deleteSegmentsResult(segmentIds) }
                        if (deleteResult.isSuccess) {
                            val getResult =
                                requestWithLock("deleteSegments") { getSegmentsResult() }
                            // If the re-fetch fails, checkNotNull throws and the catch returns
                            // that IllegalStateException as the result, even though the server
                            // delete succeeded. On success the result of saving locally is
                            // returned.
                            dataStore.saveSegments(checkNotNull(getResult.getOrNull()))
                        } else {
                            deleteResult
                        }
                    }
                }
            } catch (e: Throwable) {
                ensureActive()
                Result.failure(e)
            }
        }

    /**
     * Deletes the session-scoped data for the current user type.
     * Does nothing for an unknown user type.
     */
    override suspend fun deleteSessionScopedData() {
        when (userTypeFlow.first()) {
            CurrentUserType.Unknown -> {
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, upsx)) {
                            adapter.d(
                                TAG,
                                upsx.distinct(),
                                "deleteSessionScopedData doing NOTHING for unknown user type",
                            )
                        }
                    }
                }
                // nothing
            }
            CurrentUserType.Registered -> deleteSessionScopedDataForRegisteredUser()
            CurrentUserType.Unregistered -> deleteSessionScopedDataForUnregisteredUser()
        }
    }

    // Info-level twin of logDebug. The message lambda runs only when some adapter's info filter
    // accepts TAG with the upsx meta tags.
    private inline fun logInfo(message: () -> String) {
        val metaTags: Iterable<String> = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.i(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, metaTags)) {
                    adapter.i(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    // Error-level twin of logDebug. The throwable is handed to each accepting adapter next to the
    // message, which is built at most once.
    private inline fun logError(throwable: Throwable, message: () -> String) {
        val metaTags: Iterable<String> = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, metaTags)) {
                    adapter.e(TAG, metaTags.distinct(), throwable, text)
                }
            }
        }
    }

    override suspend fun expireRefreshTokenCookie(): Result<Unit> {
        val cookies = dataStore.getCookies()
        // Without a stored refresh token, success is returned and nothing is written.
        val oldRefreshToken = cookies.refreshToken ?: return Result.success(Unit)
        val expiredString =
            "refresh_token=expired; Path=/; Domain=forecast.example; Expires=Mon, 5 Feb 2024 21:00:03 GMT; HttpOnly; Secure; SameSite=Strict"
        // Only a short hash of the old refresh token is logged, never the token itself, here and
        // in the info line below.
        logDebug { "testOnlyExpireAccessTokenCookie original=${oldRefreshToken.shortHash()}, expired=$expiredString" }
        
        // Update only the refresh token to keep it expired and unusable
        dataStore.saveCookies(cookies.copy(refreshToken = expiredString))
        logInfo { "saveCookies|source=expireRefreshTokenCookie|oldRefreshHash=${oldRefreshToken.shortHash()}" }
        return Result.success(Unit)
    }

    // Runs the forced refresh under mutex, not requestMutex. It can overlap a request that holds
    // requestMutex, but not another forceRefresh or the retry inside savePreferences. The
    // service's Result is returned unchanged. A thrown Exception is logged with only its class
    // name and returned as a failure once the cancellation check has passed.
    override suspend fun forceRefresh(): Result<Unit> {
        logDebug { "forceRefresh|enter" }
        return mutex.withLock {
            try {
                val result = profileService.refreshToken(true)
                logDebug { "forceRefresh|exit|success=true" }
                result
            } catch (e: Exception) {
                // This function has no CoroutineScope receiver, so the context is fetched
                // explicitly to check for cancellation.
                currentCoroutineContext().ensureActive()
                logError(e) { "forceRefresh|exit|success=false|error=${e::class.java.simpleName}" }
                Result.failure(e)
            }
        }
    }

    
    // Refused only for Unknown users. A null address from the provider fails checkNotNull and is
    // returned as a failed Result holding an IllegalStateException.
    override suspend fun getAlertsDeviceAddress(): Result<String> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                else -> {
                    Result.success(checkNotNull(alertsDeviceAddressProvider.getAlertsDeviceAddress()))
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> {
                    Result.failure(exception = ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                else -> {
                    // A stored endpoint id is required for every user type that gets this far.
                    // Without one checkNotNull throws before any request, and the catch returns
                    // the failure. Only a successful list reaches allAlertSubscriptionsFlow.
                    val endpointId = checkNotNull(dataStore.getEndpointId())
                    requestWithLock("getAllAlertSubscriptions") { getAllAlertSubscriptionsResult(endpointId) }
                        .emitIfSuccess(_alertSubscriptionsFlow)
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    /**
     * Gets all the unregistered or registered partners, depending on login state.
     *
     * @return [Result] with list of partners on success or failure exception on failure.
     */
    override suspend fun getAppPartners(): Result<List<AppPartner>> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(exception = ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                // Unregistered users read the locally stored partners only; no request is made.
                CurrentUserType.Unregistered -> dataStore.getAppPartners()
                CurrentUserType.Registered -> {
                    // Registered users need an app id and a stored endpoint id. A missing one
                    // throws, is logged at error level with the exception's text, and is returned
                    // as a failure. getEndpointId only reads the store and never creates an id.
                    val appId = checkNotNull(appInfoProvider.getAppId().getOrNull())
                    val endpointId = checkNotNull(getEndpointId().getOrNull())
                    requestWithLock("getAppPartners") { getAppPartnersResult(appId, endpointId) }
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            // Log only when at least one adapter accepts this tag and its meta tags
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e("MainProfileRepository", metaTags) }) {
                val message = "Error getting app partners=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MainProfileRepository", metaTags)) {
                        adapter.e("MainProfileRepository", metaTags.distinct(), null, message)
                    }
                }
            }
            Result.failure(e)
        }
    }

    override suspend fun getAssets(): Result<Assets> = withContext(Dispatchers.IO) {
        try {
            val userType = userTypeFlow.first()

            when (userType) {
                CurrentUserType.Unregistered -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Registered -> {
                    // Only the login confirmation runs under the request lock.
                    val ensureLogin = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (ensureLogin.isFailure) {
                        // Login could not be confirmed: log out and ask for a new login.
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = ensureLogin.exceptionOrNull()
                            )
                        )
                    } else {
                        requestWithLock("getAssets") {
                            // The assets are pushed to userAssetsFlow before the result is
                            // returned, so a caller reading the flow right after sees them.
                            getAssetsResult()
                        }.emitIfSuccess(_userAssetsFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    // Each read builds a new read-only view over the same state, so two reads return different
    // objects but the same values.
    override val availablePartnerFlow: StateFlow<AvailablePartner?>
        get() = _availablePartnerFlow.asStateFlow()

    // When no TWC id is stored, checkNotNull throws IllegalStateException to the caller instead of
    // returning a failure. resolveTwcId is the method here that stores one.
    override suspend fun getCachedTwcId(): TwcIdResolution = withContext(Dispatchers.IO) {
        checkNotNull(dataStore.getTwcId())
    }

    // Reported as a non-fatal whenever a failed login confirmation forces a logout. reason is the
    // name of the calling method and the confirmation error is kept as cause.
    class LoginFailureLogoutException(reason: String?, throwable: Throwable?):
        Exception("Login failed. Logout user, reason=$reason", throwable)

    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent> = withContext(Dispatchers.IO) {
        try {
            // Unknown users fail. Unregistered users get the locally stored consent only.
            // Registered users must pass a login confirmation; a failure is logged as a warning,
            // reported as a non-fatal, and logs the user out before NeedsLogin is returned.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )

                CurrentUserType.Unregistered -> {
                    // Unregistered users read local storage only. A store failure or a missing
                    // consent throws and is reported as a failure below.
                    Result.success(checkNotNull(dataStore.getConsent(type, purposeID).getOrNull()))
                }

                CurrentUserType.Registered -> {

                    val loginResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    // A failed login confirmation forces the user to be logged out.
                    if (loginResult.isFailure) {
                        val upsx = LoggingMetaTags.upsx
                        if (logger.adapters.any { it.filter.w(TAG, upsx) }) {
                            val message = "Logout user failed to get consent; result=${loginResult.exceptionOrNull()}"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.w(TAG, upsx)) {
                                    adapter.w(TAG, upsx.distinct(), message)
                                }
                            }
                        }
                        nonFatalLogger.logNonFatal(
                            throwable = LoginFailureLogoutException("getConsent", loginResult.exceptionOrNull()),
                            message = "User was forced to logout due to " +
                                "login confirmation failure"
                        )
                        logout(LogoutReason.UNKNOWN)

                        return@withContext Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginResult.exceptionOrNull()
                            )
                        )
                    }

                    val local = dataStore.getConsent(type, purposeID).getOrNull()
                    // Device consents and shallow reads never reach the server. If the consent
                    // isn't stored, checkNotNull throws, and the catch below returns it wrapped by
                    // asProfileException.
                    if (type == ConsentType.DEVICE || depth == ConsentDepth.SHALLOW) {
                        val upsx = LoggingMetaTags.upsx
                        if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                            val message = "getConsent:: device consent=$local"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, upsx)) {
                                    adapter.d(TAG, upsx.distinct(), message)
                                }
                            }
                        }
                        return@withContext Result.success(checkNotNull(local))
                    }
                    val remoteUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, remoteUpsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, remoteUpsx)) {
                                adapter.d(
                                    TAG,
                                    remoteUpsx.distinct(),
                                    "getConsent:: user consent does not exist locally, pull from remote"
                                )
                            }
                        }
                    }
                    // USER pulls the user's consents and any other type pulls the device's. Each
                    // call goes through requestWithLock with its 401 handling.
                    val consentList = if (type == ConsentType.USER) {
                        requestWithLock("getConsent") {
                            getAllConsentsForUserResult()
                        }
                    } else {
                        requestWithLock("getConsent") {
                            getAllConsentsForDeviceResult()
                        }
                    }

                    if (consentList.isFailure) {
                        // asProfileException re-types the failed list result as a failed
                        // Result<Consent>, keeping its error.
                        return@withContext consentList.asProfileException<List<Consent>, Consent>()
                    }
                    val consentDbos = consentList.getOrNull() ?: emptyList()
                    val listUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, listUpsx) }) {
                        val message = "allUserConsents=$consentDbos"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, listUpsx)) {
                                adapter.d(TAG, listUpsx.distinct(), message)
                            }
                        }
                    }
                    // Takes the first remote consent whose purposeID matches. Only that one is
                    // saved locally; the rest of the fetched list is not stored. With no match,
                    // checkNotNull throws and a failure is returned.
                    val consent = consentDbos.firstOrNull { it.purposeID == purposeID }
                    val consentUpsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, consentUpsx) }) {
                        val message = "theConsent=$consent"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, consentUpsx)) {
                                adapter.d(TAG, consentUpsx.distinct(), message)
                            }
                        }
                    }
                    if (consent != null) {
                        dataStore.saveConsent(consent)
                    }
                    Result.success(checkNotNull(consent))
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e.asProfileException())
        }
    }

    // The data store is read with no try, so an exception it throws reaches the caller instead of
    // a failed Result.
    override suspend fun getCookies(): Result<Cookies> = Result.success(dataStore.getCookies())

    // Hands the private provider to code that holds the concrete class instead of the
    // ProfileRepository interface.
    fun getDeviceSubscriptionsProvider() = deviceSubscriptionsProvider

    // Reads the stored id only and never generates one; a missing id is reported as
    // EndpointIdNotFound. Many methods here force its value with checkNotNull, so with no stored
    // id they fail with IllegalStateException instead of this type.
    override suspend fun getEndpointId(): Result<String> = withContext(Dispatchers.IO) {
        try {
            val endpointId = dataStore.getEndpointId()
            val upsx = LoggingMetaTags.upsx
            // Build the message only when at least one adapter accepts this tag
            if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                val message = "getEndpointId; endpointId=$endpointId"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, upsx)) {
                        adapter.d(TAG, upsx.distinct(), message)
                    }
                }
            }
            if (endpointId != null) {
                Result.success(endpointId)
            } else {
                Result.failure(ProfileException(ProfileException.Type.EndpointIdNotFound))
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e.asProfileException("getEndpointId"))
        }
    }

    // Entitlements are keyed by the product name of the active device subscription. No device
    // subscription gives an empty list. A non-empty stored list for that product is returned
    // without a request. Otherwise the entitlements service is asked, and a successful list is
    // stored under that product name. Any throwable becomes a Generic ProfileException with it as
    // cause.
    override suspend fun getEntitlements(): Result<List<Entitlement>> =
        withContext(Dispatchers.IO) {
            try {
                // If user is unknown then bail - we cant proceed
                if (userTypeFlow.first() == CurrentUserType.Unknown) {
                    return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                // If we dont have a subscription we can stop here, as this user has no entitlements
                val subscription =
                    deviceSubscriptionsProvider.activeDeviceSubscription.first() ?: run {
                        val tags = LoggingMetaTags.upsx
                        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d(TAG, tags)) {
                                    adapter.d(TAG, tags.distinct(), "User has no subscription, returning empty list")
                                }
                            }
                        }
                        // The early return leaves withContext straight from the run block, because
                        // run is inline.
                        return@withContext Result.success(emptyList())
                    }
                val productName = subscription.product.name
                // First lets check to see if we have anything locally for the product name
                val localEntitlements = dataStore.getEntitlements(productName)
                val localTags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, localTags) }) {
                    val message =
                        "getEntitlements:: sub=$subscription productName=$productName localEntitlements=$localEntitlements"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, localTags)) {
                            adapter.d(TAG, localTags.distinct(), message)
                        }
                    }
                }
                // A failed read and an empty stored list are handled alike and fall through to the
                // service. A product stored with an empty list is therefore asked about again on
                // every call.
                if (!localEntitlements.getOrNull().isNullOrEmpty()) {
                    val localList = localEntitlements.getOrNull() ?: emptyList()
                    val localListTags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, localListTags) }) {
                        val message = "getEntitlements:: returning local list=$localList"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, localListTags)) {
                                adapter.d(TAG, localListTags.distinct(), message)
                            }
                        }
                    }
                    return@withContext localEntitlements
                }
                // If not lets call the service and save the results
                val svcEntitlements =
                    entitlementsService.getEntitlements(productName, appInfoProvider.getMewAppId().getOrNull()!!)
                val responseTags = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.d(TAG, responseTags) }) {
                    val message = "getEntitlements:: svc response=$svcEntitlements"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, responseTags)) {
                            adapter.d(TAG, responseTags.distinct(), message)
                        }
                    }
                }
                // A failed service result is returned without touching the store, so the next call
                // asks the service again.
                val svcList = svcEntitlements.getOrNull() ?: return@withContext svcEntitlements
                dataStore.saveEntitlements(productName, svcList)
                return@withContext svcEntitlements
            } catch (throwable: Throwable) {
                ensureActive()
                Result.failure(ProfileException(ProfileException.Type.Generic, cause = throwable))
            }
        }

    // Returns whatever the data store holds, with no user type check and no request.
    override suspend fun getLocalConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            dataStore.getAllConsents()
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getMapLayerOrder(): Result<List<String>> = withContext(Dispatchers.IO) {
        try {
            val currentUserType = userTypeFlow.first()
            // Only registered users get an order; every other user type gets an empty order
            // without a login check or request.
            if (currentUserType != CurrentUserType.Registered) {
                return@withContext Result.success(emptyList())
            }
            val loginConfirmation = requestMutex.withLock {
                loginConfirmationProvider.confirmLogin()
            }
            if (loginConfirmation.isFailure) {
                // The login could not be confirmed: log out and report that a new login is needed.
                logout(LogoutReason.UNKNOWN)

                return@withContext Result.failure(
                    ProfileException(
                        ProfileException.Type.NeedsLogin,
                        cause = loginConfirmation.exceptionOrNull()
                    )
                )
            }
            // The layer order comes back from the server only; nothing is stored or emitted.
            requestWithLock("getMapLayerOrder") { getMapLayerOrderResult() }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner> =
        withContext(Dispatchers.IO) {
            try {
                val type = userTypeFlow.first()

                when (type) {
                    CurrentUserType.Unknown -> Result.failure(
                        ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                    )
                    CurrentUserType.Unregistered, CurrentUserType.Registered ->
                        requestWithLock("getPartnerAvailability") {
                            // Both registered and unregistered users query the server here, with
                            // no login confirmation. A successful answer is also pushed to
                            // availablePartnerFlow.
                            getPartnerAvailabilityResult(partner)
                        }.emitIfSuccess(_availablePartnerFlow)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown; any other error becomes a failed result
                ensureActive()
                Result.failure(e)
            }
        }
    override val partnerCodeFlow: StateFlow<PartnerCode?>
        get() = _partnerCodeFlow.asStateFlow()

    override suspend fun getPreferences(
        userType: CurrentUserType?,
    ): Result<UserPreferences> = withContext(Dispatchers.IO) {
        // getOrThrow and checkNotNull inside runCatching turn both a failed result and a null
        // value from GetPreferencesCoroutine into a failure of this call.
        runCatching { checkNotNull(GetPreferencesCoroutine(userType, this@MainProfileRepository)(this).getOrThrow()) }
    }

    override suspend fun getProfileSubscription(): Result<Subscription> =
        withContext(Dispatchers.IO) {
            try {
                val profileSubResult = requestWithLock("getProfileSubscription") {
                    getProfileSubscriptionResult()
                }
                val upsx = LoggingMetaTags.upsx
                // Only build the message when at least one adapter accepts debug output for this tag
                if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                    val message = "getProfileSubscription:: got=$profileSubResult"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("MainProfileRepository", upsx)) {
                            adapter.d("MainProfileRepository", upsx.distinct(), message)
                        }
                    }
                }
                // A failed read is returned before anything is stored, so the stored subscription
                // keeps its last value.
                if (profileSubResult.isFailure) {
                    return@withContext profileSubResult
                }
                // The server subscription is enriched from local product config before being
                // stored and returned. Without a matching config, the server's subscription is
                // kept unchanged.
                profileSubResult.getOrNull()?.let { subscription ->
                    val entitled = when (subscription.vendorType) {
                        // Google purchases look up config by product id and take only weight and
                        // tier from it; the product name stays as the server sent it.
                        VendorType.GOOGLE -> {
                            val config =
                                deviceSubscriptionsProvider.getProductConfig(subscription.product.id)
                            config?.let {
                                subscription.copy(
                                    product = subscription.product.copy(
                                        weight = config.weight,
                                        tier = config.tier,
                                    ),
                                )
                            } ?: subscription
                        }

                        else -> {
                            // Every other vendor looks up config by the subscription's tier and
                            // takes name, weight and tier from it.
                            val config =
                                deviceSubscriptionsProvider.getProductConfigByTier(subscription.product.tier)
                            val entitledSubscription = config?.let { entitledConfig ->
                                subscription.copy(
                                    product = subscription.product.copy(
                                        name = entitledConfig.name,
                                        weight = entitledConfig.weight,
                                        tier = entitledConfig.tier,
                                    ),
                                )
                            } ?: subscription
                            entitledSubscription.takeIf { it.vendorType == VendorType.PIANO }
                                ?.copy(product = entitledSubscription.product)
                                ?: entitledSubscription
                        }
                    }
                    // The enriched copy replaces the stored subscription.
                    // syncDeviceEntitlementToUpsx later compares its weight against the device
                    // purchase.
                    dataStore.saveSubscription(entitled)
                    return@withContext Result.success(entitled)
                }
                profileSubResult
            } catch (e: Throwable) {
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            adapter.e("MainProfileRepository", upsx.distinct(), e, "getProfileSubscription:: error")
                        }
                    }
                }
                // Any thrown error, after the cancellation check, is logged and wrapped as
                // Generic. computeAuthoritativeResolution turns that into TransientUnknown.
                Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
            }
        }

    override suspend fun getPurchaseToken(): Result<List<String>> =
        withContext(Dispatchers.IO) {
            try {
                // No user type gate: the request is made for any user type, and thrown errors are
                // logged and wrapped as Generic.
                requestWithLock("getPurchaseToken") {
                    getPurchaseTokenResult()
                }
            } catch (e: Throwable) {
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            adapter.e("MainProfileRepository", upsx.distinct(), e, "getPurchaseToken:: error")
                        }
                    }
                }
                Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
            }
        }

    override suspend fun getRemoteConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            // Device consents are requested for every user type, Unknown included. The user type
            // is read only afterwards, to decide about user consents.
            val deviceConsentsResult = requestWithLock("getRemoteConsents") { getDeviceConsentsResult() }

            val userType = userTypeFlow.first()
            // Only registered users have user consents to fetch. Others get an empty list without
            // a second request, and the two requests take the lock separately.
            val userConsentsResult: Result<List<Consent>> = if (userType != CurrentUserType.Registered) {
                Result.success(emptyList())
            } else {
                requestWithLock("getRemoteConsents") { getUserConsentsResult() }
            }

            // When both fail, the device error is reported; IllegalStateException stands in only
            // if a failure carries no exception.
            if (deviceConsentsResult.isFailure || userConsentsResult.isFailure) {
                return@withContext Result.failure(
                    deviceConsentsResult.exceptionOrNull()
                        ?: userConsentsResult.exceptionOrNull()
                        ?: IllegalStateException()
                )
            }

            // Device consents come first, then user consents. Nothing is stored locally or emitted
            // to allConsentsFlow.
            Result.success(deviceConsentsResult.getOrNull()!! + userConsentsResult.getOrNull()!!)
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, otherwise reports the error as a failure
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> = withContext(Dispatchers.IO) {
        try {
            val userType = userTypeFlow.first()
            when (userType) {
                CurrentUserType.Unregistered -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                }
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                CurrentUserType.Registered -> {
                    val result = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }

                    if (!result.isFailure) {
                        // A confirmed registered user gets the routine from the server. A failed
                        // confirmation logs out and returns NeedsLogin with the error as cause.
                        requestWithLock("getRoutine") { getRoutineResult(routineId) }
                    } else {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(ProfileException(ProfileException.Type.NeedsLogin, cause = result.exceptionOrNull()))
                    }
                }
            }
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, otherwise reports the error as a failure
            ensureActive()
            Result.failure(e)
        }
    }

    // Checks the user's login state, confirms the login under the request lock, then fetches and emits the routines.
    override suspend fun getRoutines(): Result<List<RoutinePayload>> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsLogin
                    )
                )
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsUnregisteredLogin
                    )
                )
                CurrentUserType.Registered -> {
                    val loginConfirmationResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (loginConfirmationResult.isFailure) {
                        logout(logoutReason = LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginConfirmationResult.exceptionOrNull()
                            )
                        )
                    } else {
                        // A successful list replaces the value replayed by allRoutinesFlow.
                        requestWithLock("getRoutines") { getRoutinesResult() }.emitIfSuccess(_routinesFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a failed result.
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics> =
        withContext(Dispatchers.IO) {
            try {
                // The remote fetch is held as a lambda so requestWithLock can run it, and run it
                // again after a token refresh.
                val getSegmentMetricsBlock: suspend () -> Result<SegmentMetrics> = {
                    this@MainProfileRepository.getSegmentMetricsBlock()
                }
                // try to get segment metrics from data store first
                val local = dataStore.getSegmentMetrics()
                val dsMetrics = local.getOrNull()

                // The stored value is used only when the read succeeded, returned a value, and
                // remotePull is false. Example: remotePull true with metrics stored still makes
                // the remote request.
                if (local.isSuccess && dsMetrics != null && !remotePull) {
                    _segmentMetricsFlow.emit(dsMetrics)
                    Result.success(dsMetrics)
                } else {
                    // otherwise, make remote request
                    val remoteSegmentMetricsResult = requestWithLock("getSegmentMetrics") {
                        getSegmentMetricsBlock()
                    }
                    val remoteMetrics = remoteSegmentMetricsResult.getOrNull()
                    // A remote value is saved locally before it is emitted. A failed save is only
                    // logged as a warning and doesn't change the returned result.
                    if (remoteSegmentMetricsResult.isSuccess && remoteMetrics != null) {
                        // persist to data store
                        val persist = dataStore.saveSegmentMetrics(remoteMetrics)
                        if (persist.isFailure) {
                            val upsx = LoggingMetaTags.upsx
                            // build the message only if some adapter accepts this tag
                            if (logger.adapters.any { it.filter.w("MainProfileRepository", upsx) }) {
                                val message =
                                    "getSegmentMetrics - failed to persist to datastore: ${persist.exceptionOrNull()}"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.w("MainProfileRepository", upsx)) {
                                        adapter.w("MainProfileRepository", upsx.distinct(), message)
                                    }
                                }
                            }
                        }
                    }

                    // Both paths emit to segmentMetricsFlow, which has no replay, so only
                    // collectors present now see the value. A failed remote fetch emits nothing
                    // and is returned as is.
                    remoteSegmentMetricsResult.emitIfSuccess(_segmentMetricsFlow)
                }
            } catch (e: Throwable) {
                ensureActive()
                Result.failure(e)
            }
        }

    override val userChangesFlow: Flow<UserChangedEvent>
        get() = _userChangesFlow.asSharedFlow()

    override val userAssetsFlow: StateFlow<Assets?>
        get() = _userAssetsFlow.asStateFlow()


    // The upstream starts with the first collector and stops when the last one leaves. The one
    // replayed subscription is kept for the next collector. Each subscription passing through is
    // also copied into subscriptionCache.
    override val subscriptionFlow: Flow<Subscription> by lazy {
        // Only a present device subscription is passed on; a repeat of the last one is dropped.
        deviceSubscriptionsProvider.activeDeviceSubscription
            .filterNotNull()
            .distinctUntilChanged()
            .onEach(_subscriptionCache::emit)
            .shareIn(MainScope(), SharingStarted.WhileSubscribed(), 1)
    }

    /**
     * Loads the user's segments. Registered users get the stored copy unless [remotePull] is set
     * or nothing is stored; otherwise the segments are requested remotely and saved.
     */
    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments> = withContext(Dispatchers.IO) {
        // The return@withContext jumps inside this runCatching leave the whole withContext block,
        // since runCatching is inline. Only thrown errors reach getOrElse.
        runCatching {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Unregistered -> {
                    // Unregistered users never hit the server. Nothing stored gives an empty
                    // UserSegments instead of a failure, and segmentsFlow is not emitted.
                    return@withContext dataStore.getSegments()
                        .map { savedSegments ->
                            savedSegments
                                ?: UserSegments()
                        }
                }
                CurrentUserType.Registered -> {
                    // A failed local read counts as nothing stored and leads to a remote fetch.
                    val savedSegments = dataStore.getSegments().getOrNull()

                    // fetch remote and save locally
                    if (savedSegments == null || remotePull) {
                        val remoteSegmentsResult = requestWithLock("getSegments") {
                            remoteSegmentsResult()
                        }
                        val remoteSegments = remoteSegmentsResult.getOrNull()
                        if (remoteSegments != null) {
                            val saveResult = dataStore.saveSegments(remoteSegments)
                            // A failed local save fails the whole call although the fetch worked,
                            // and then nothing is emitted.
                            if (saveResult.isFailure) {
                                return@withContext Result.failure(checkNotNull(saveResult.exceptionOrNull()))
                            }
                        }
                        // A failed remote fetch is returned as is, with nothing saved or emitted.
                        remoteSegmentsResult.emitIfSuccess(_segmentsFlow)
                    } else {
                        // Stored segments are emitted too, so collectors see a value on both
                        // paths.
                        _segmentsFlow.emit(savedSegments)
                        Result.success(savedSegments)
                    }
                }
            }
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun getUserConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            val userType = userTypeFlow.first()
            // Only registered users fetch. Others get an empty list, so nothing is saved or
            // emitted for them.
            val getUserConsentsResult = if (userType == CurrentUserType.Registered) {
                requestWithLock("getUserConsents") {
                    userConsentsResult()
                }
            } else {
                Result.success(emptyList())
            }
            if (getUserConsentsResult.isFailure) {
                return@withContext Result.failure(getUserConsentsResult.exceptionOrNull() ?: IllegalStateException())
            }
            val list = getUserConsentsResult.getOrNull() ?: emptyList<Consent>()
            // Each consent is saved and the full stored list emitted again, one consent at a time.
            // Example: a list of three consents gives three saves and three emissions on
            // allConsentsFlow. An empty list emits nothing.
            list.forEach { consent ->
                saveConsentToDataStoreAndPublishAllConsents(consent)
            }
            Result.success(list)
        } catch (e: Throwable) {
            // Rethrows cancellation instead of turning it into a failed result
            ensureActive()
            Result.failure(e)
        }
    }

    /**
     * Confirms the login of a registered user and loads their demographics. The user is logged
     * out when the login can't be confirmed; stored demographics are returned when the service
     * fails with anything other than a 4xx response.
     */
    override suspend fun getUserDemographics(): Result<UserDemographics> {
        return withContext(Dispatchers.IO) {
            try {
                when (userTypeFlow.first()) {
                    CurrentUserType.Unregistered -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                    CurrentUserType.Unknown -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    CurrentUserType.Registered -> Unit
                }

                val loginConfResult = requestMutex.withLock {
                    // The true flag is the one saveUserDemographics passes as
                    // isAccessTokenRequired, so this confirmation also requires an access token.
                    loginConfirmationProvider.confirmLogin(true)
                }

                logger.d("MainProfileRepository", LoggingMetaTags.upsx) {
                    "getUserDemographics: loginConfResult=$loginConfResult"
                }

                // A failed confirmation is logged as a warning and reported as a non-fatal, then
                // logs the user out before NeedsLogin is returned with the confirmation error as
                // cause.
                if (loginConfResult.isFailure) {
                    logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                        "Logout user failed. getUserDemographics. we can't confirm the user is logged in, result=${loginConfResult.exceptionOrNull()}"
                    }
                    nonFatalLogger.logNonFatal(
                        LoginFailureLogoutException(
                            "getUserDemographics",
                            loginConfResult.exceptionOrNull()
                        ),
                        "User was forced to logout due to login confirmation failure"
                    )

                    logout(LogoutReason.UNKNOWN)
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin, cause = loginConfResult.exceptionOrNull()))
                } else {
                    // A successful fetch is stored but not emitted here. loginRegistered,
                    // logInWithGoogle and register emit it themselves after calling this.
                    val apiResult = requestWithLock("getUserDemographics") { userDemographicsResponse() }
                    if (apiResult.isSuccess) {
                        val demographics = checkNotNull(apiResult.getOrNull())
                        dataStore.saveUserDemographics(demographics)
                        Result.success(demographics)
                    } else {
                        val throwable =
                            apiResult.exceptionOrNull() as? ProfileException
                        val serviceException = throwable?.type as? ProfileException.Type.ServiceException
                        val httpResponseCode = serviceException?.httpResponseCode
                        // Example: a ServiceException with code 404 gives a new
                        // ServiceException(404) failure that doesn't keep the original cause. A
                        // 500, a missing code, or any error that isn't a ProfileException falls
                        // back to the stored demographics. If reading them fails too, that failure
                        // is converted by asProfileException.
                        if (httpResponseCode != null && httpResponseCode in 400..499) {
                            // Pass 4xx responses on as failures
                            Result.failure(ProfileException(ProfileException.Type.ServiceException(httpResponseCode)))
                        } else {
                            // return cached data on an unknown/irrelevant http error
                            val cachedResult = dataStore.getUserDemographics()
                            if (cachedResult.isSuccess) {
                                Result.success(checkNotNull(cachedResult.getOrNull()))
                            } else {
                                cachedResult.asProfileException()
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                ensureActive()
                Result.failure(throwable)
            }
        }
    }

    // This and the next three proportion checks pass straight through to cookiesProvider, with no
    // lock, user type check or dispatcher switch.
    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasAccessTokenLifeReachedProportion(proportion)

    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasIdTokenLifeReachedProportion(proportion)

    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double) =
        cookiesProvider.hasRefreshTokenLifeReachedProportion(proportion)

    override suspend fun hasTokenLifeReachedProportion(tokenName: String, proportion: Double) =
        cookiesProvider.hasTokenLifeReachedProportion(tokenName, proportion)

    // Must run before methods that read userTypeFlow, since it makes the first emission they wait
    // for. It launches in a fresh MainScope on the IO dispatcher and keeps collecting session
    // events for as long as that scope is active.
    override fun init() {
        MainScope().launch(Dispatchers.IO) {
            val currentUserType = userTypeProvider.getCurrentUserType()
            if (currentUserType == CurrentUserType.Registered) {
                // Stored demographics of a registered user are published before the user type. A
                // collector woken by the user type already finds them in userDemographicsFlow.
                dataStore.getUserDemographics().getOrNull()?.let {
                    _userDemographicsFlow.emit(it)
                    val tags = LoggingMetaTags.upsx
                    // Only log when at least one adapter accepts this tag set
                    if (logger.adapters.any { adapter -> adapter.filter.d("MainProfileRepository", tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", tags)) {
                                adapter.d(
                                    "MainProfileRepository",
                                    tags.distinct(),
                                    "init: loaded cached user demographics for registered user"
                                )
                            }
                        }
                    }
                }
            }
            _userTypeFlow.emit(currentUserType)

            // On each session START the provider is asked again. Only a type that differs from the
            // replayed one is emitted, so repeated starts with the same user type do nothing.
            // Other session events are ignored.
            sessionEventProvider.sessionEventFlow.collect { sessionEvent ->
                if (sessionEvent == SessionEventProvider.Event.START) {
                    // replayCache holds the value emitted above or a later one, so the comparison
                    // always runs against the latest known type.
                    userTypeProvider.getCurrentUserType()
                        .takeIf { it != _userTypeFlow.replayCache.firstOrNull() }
                        ?.let { newUserType ->
                            _userTypeFlow.emit(newUserType)
                            if (newUserType == CurrentUserType.Registered) {
                                dataStore.getUserDemographics()
                                    .getOrNull()?.let { demographics ->
                                    _userDemographicsFlow.emit(demographics)
                                }
                            } else {
                                // Readers see no demographics before the stored copy is cleared.
                                _userDemographicsFlow.value = null
                                // Only the demographic items are cleared for the new type;
                                // preferences, locations and entitlements are left as they are.
                                dataStore.clear(
                                    listOf(
                                        ClearableItem.PREFS_DEMOGRAPHICS_BIRTHDAY,
                                        ClearableItem.PREFS_DEMOGRAPHICS_FIRSTNAME,
                                        ClearableItem.PREFS_DEMOGRAPHICS_GENDER,
                                        ClearableItem.PREFS_DEMOGRAPHICS_EMAIL,
                                        ClearableItem.PREFS_DEMOGRAPHICS_USERID,
                                    ),
                                    newUserType,
                                )
                            }
                        }
                }
            }
        }
    }

    override suspend fun logInWithGoogle(
        googleIdToken: String,
        promotionPartner: String?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The block returns its own Result, so runCatching nests it. A returned failure passes
        // through getOrElse as the value, and only a thrown error reaches the handler below.
        runCatching {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> return@runCatching Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )

                CurrentUserType.Registered -> return@runCatching Result.failure(
                    ProfileException(ProfileException.Type.AlreadyLoggedIn)
                )

                CurrentUserType.Unregistered -> Unit
            }

            // Only an unregistered user gets this far. Without a stored endpoint id, getOrThrow
            // throws into runCatching and the call fails before any request.
            val endpointId = getEndpointId().getOrThrow()
            val result = requestWithLock("logInWithGoogle") {
                logInWithGoogleResult(
                    googleIdToken = googleIdToken,
                    endpointId = endpointId,
                )
            }
            // Logs through Logger.logcat's adapters, not the injected logger.
            val logcat = Logger.logcat
            val upsx = LoggingMetaTags.upsx
            // only build the message when at least one adapter accepts debug output for this tag
            if (logcat.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                val message = "logInWithGoogle, result=${result.getOrNull()}"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d("MainProfileRepository", upsx)) {
                        adapter.d("MainProfileRepository", upsx.distinct(), message)
                    }
                }
            }
            // A failed sign-in is returned as a ProfileException and changes no stored or emitted
            // state.
            return@runCatching when {
                result.isFailure -> Result.failure(

                    exception = result.exceptionOrNull().asProfileException(),
                )

                else -> {
                    // The account type and the Registered user type are saved and emitted before
                    // demographics are loaded. getUserDemographics refuses anyone who isn't
                    // registered.
                    dataStore.saveAccountType(accountType = AccountType.Google)
                    _userTypeFlow.emit(value = CurrentUserType.Registered)
                    getUserDemographics()
                        .onFailure { throwable ->
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message = "getUserDemographics failed after user login; result - $throwable"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        .onSuccess { userDemographics ->
                            dataStore.saveUserDemographics(userDemographics)
                            _userDemographicsFlow.emit(userDemographics)
                        }
                    // The preferences result is ignored, and a demographics failure is only
                    // logged, so neither fails the sign-in.
                    getPreferences()
                    // update user changed flow
                    val event = when (result.getOrThrow().isFirstLogin) {
                        true -> UserChangedEvent.Registered("google")
                        false -> UserChangedEvent.LoggedIn("google")
                    }
                    _userChangesFlow.emit(event)
                    Result.success(value = Unit)
                }
            }
        }.getOrElse { throwable ->
            ensureActive()
            Result.failure(throwable)
        }
    }
    
    override suspend fun loginRegistered(
        email: String,
        password: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only an unregistered user can log in to a registered account
            when (userTypeFlow.first()) {
                // Only an unregistered user may log in with email: Unknown needs an unregistered
                // login first, and Registered is already logged in.
                CurrentUserType.Unknown -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> return@withContext Result.failure(ProfileException(ProfileException.Type.AlreadyLoggedIn))
                else -> {}
            }
    
            // A missing endpoint id throws IllegalStateException here and comes back as a failure
            // from the catch.
            val endpointId = checkNotNull(dataStore.getEndpointId())
    
            // The login runs under requestWithLock. The onSuccess steps below run after the lock
            // is released, so the getUserDemographics call inside them can take it again.
            return@withContext requestWithLock("loginRegistered") {
                LoginRegisteredResult(this@MainProfileRepository, email, password, endpointId)()
            }
                .onSuccess {
                    val upsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, upsx)) {
                                adapter.d(TAG, upsx.distinct(), "Successful login")
                            }
                        }
                    }
                    // Registered is emitted before getUserDemographics, which refuses
                    // non-registered users. A demographics or preferences failure is logged only,
                    // and the login result stays successful.
                    _userTypeFlow.emit(CurrentUserType.Registered)
                    dataStore.saveAccountType(AccountType.Email)
                    getUserDemographics()
                        .onSuccess {
                            dataStore.saveUserDemographics(it)
                            _userDemographicsFlow.emit(it)
                        }
                        .onFailure { result: Throwable ->
                            if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                                val message = "getUserDemographics failed after user login; result - $result"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d(TAG, upsx)) {
                                        adapter.d(TAG, upsx.distinct(), message)
                                    }
                                }
                            }
                        }
    
                    getPreferences()
    
                    // LoggedIn is emitted last, after demographics were stored and published.
                    _userChangesFlow.emit(UserChangedEvent.LoggedIn())
                }
        } catch (t: Throwable) {
            ensureActive()
            return@withContext Result.failure(t)
        }
    }

    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Unknown and Unregistered users only get a failure result, and nothing is cleared
                // or emitted. Only a Registered user is actually logged out.
                val userType = userTypeFlow.first()
                run {
                    val tags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.w("MainProfileRepository", tags) }) {
                        val message = "logging out userType=$userType"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("MainProfileRepository", tags)) {
                                adapter.w("MainProfileRepository", tags.distinct(), message)
                            }
                        }
                    }
                }

                when (userType) {
                    CurrentUserType.Unknown ->
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))

                    CurrentUserType.Unregistered -> {
                        val failure = Result.failure<Unit>(
                            ProfileException(
                                ProfileException.Type.NeedsLogin
                            )
                        )
                        failure
                    }

                    // Logs the registered user out, then logs in again as an unregistered user on the same endpoint
                    CurrentUserType.Registered -> {
                        // A missing endpoint id throws here and is returned as a failure by the
                        // catch, before any server call.
                        val endpointId = dataStore.getEndpointId()
                            ?: error("Required value was null.")

                        run {
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message =
                                    "logging out and deleting session-scoped data for registered user; endpointId=$endpointId"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // Must not take requestMutex: requestWithLock calls logout while holding
                        // it, and the Mutex isn't reentrant. If the server logout fails, its
                        // failure is returned and all local data stays.
                        val logoutResult = profileService.logout(endpointId)
                        if (logoutResult.isFailure) {
                            run {
                                val tags = LoggingMetaTags.upsx
                                if (logger.adapters.any { it.filter.w("MainProfileRepository", tags) }) {
                                    val message = "logout error=$logoutResult"
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.w("MainProfileRepository", tags)) {
                                            adapter.w("MainProfileRepository", tags.distinct(), message)
                                        }
                                    }
                                }
                            }
                            return@withContext logoutResult
                        } else {
                            run {
                                val tags = LoggingMetaTags.upsx
                                if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                    for (adapter in logger.adapters) {
                                        if (adapter.filter.d("MainProfileRepository", tags)) {
                                            adapter.d("MainProfileRepository", tags.distinct(), "logout success")
                                        }
                                    }
                                }
                            }
                        }

                        // Session data goes first, then the profile subscription, user consents
                        // and cookies, each in its own call.
                        deleteSessionScopedDataForRegisteredUser()

                        dataStore.clear(
                            listOf(ClearableItem.PROFILE_SUBSCRIPTION),
                            CurrentUserType.Registered
                        )
                        // Emitted once the stored profile subscription is gone, so a collector
                        // reacting to it finds nothing stored.
                        _subscriptionResolutions.emit(SubscriptionResolution.AuthoritativeInactive)

                        dataStore.deleteUserConsents()

                        // Cookies are cleared before the unregistered login, so that login doesn't
                        // start with the registered user's cookies.
                        cookiesProvider.clearAll()

                        run {
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message = "logging in app; endpointId=$endpointId"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        // The device logs in again as unregistered on the same endpoint id. The
                        // user type becomes Unregistered on success and Unknown otherwise. In both
                        // cases demographics are reset and LoggedOut is emitted, and the
                        // re-login's Result is what logout returns.
                        profileService
                            .loginUnregistered(endpointId = endpointId)
                            .also {
                                if (it.isSuccess)
                                    _userTypeFlow.emit(CurrentUserType.Unregistered)
                                else {
                                    _userTypeFlow.emit(CurrentUserType.Unknown)
                                }
                                _userDemographicsFlow.emit(null)
                                _userChangesFlow.emit(UserChangedEvent.LoggedOut(logoutReason))
                            }
                    }
                }
            } catch (th: Throwable) {
                ensureActive()
                run {
                    val tags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.e("MainProfileRepository", tags) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e("MainProfileRepository", tags)) {
                                adapter.e("MainProfileRepository", tags.distinct(), th, "error logging out")
                            }
                        }
                    }
                }
                // Errors are logged at error level with the throwable and returned. A partly done
                // logout is not undone.
                Result.failure(th)
            }
        }

    // Saves the endpoint id and cookies, logs the new refresh token hash and emits the
    // resulting user type; a registered user also runs the callback and gets a login event.
    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        clearTokenCache: suspend () -> Unit,
    ): Result<Unit> {
        // A null endpoint id leaves the stored one in place.
        if (endpointId != null) {
            dataStore.saveEndpointId(endpointId)
        }

        // The cookies are saved before the user type is emitted, so collectors woken by the new
        // type already read the migrated cookies.
        dataStore.saveCookies(cookies)
        val upsxTags = LoggingMetaTags.upsx
        // Only build the message when at least one adapter accepts it.
        if (logger.adapters.any { it.filter.i(TAG, upsxTags) }) {
            val message =
                "saveCookies|source=migrateUserLoginData|newRefreshHash=${cookies.refreshToken?.shortHash()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, upsxTags)) {
                    adapter.i(TAG, upsxTags.distinct(), message)
                }
            }
        }
        return if (cookies.twcRegisteredCookie.isNullOrEmpty()) {
            _userTypeFlow.emit(CurrentUserType.Unregistered)
            Result.success(Unit)
        } else {
            _userTypeFlow.emit(CurrentUserType.Registered)
            // clearTokenCache runs after Registered is emitted and before LoggedIn, so LoggedIn
            // collectors can count on the cache being cleared.
            clearTokenCache()
            _userChangesFlow.emit(UserChangedEvent.LoggedIn())
            Result.success(Unit)
        }
    }

    // Confirms the user's login under the request lock, then re-sends the reauthorize request.
    override suspend fun reauthorize(password: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize" }
            val userType = userTypeFlow.first()
            when (userType) {
                CurrentUserType.Unregistered -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Registered -> Unit
            }
            // The confirmation requires an access token, as in getUserDemographics.
            val loginConfResult = requestMutex.withLock {
                loginConfirmationProvider.confirmLogin(true)
            }
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize: loginConfResult=$loginConfResult" }
            if (loginConfResult.isSuccess) {
                requestWithLock(source = "reauthorize") {
                    ReauthorizeCall(this@MainProfileRepository, password)()
                }
            } else {
                logger.w("MainProfileRepository", LoggingMetaTags.upsx) { "reauthorize:: we can't confirm the user is logged in, confirmationResult=${loginConfResult.exceptionOrNull()}" }
                // A failed confirmation logs out with UNKNOWN and returns NeedsLogin with the
                // confirmation error as cause. Any thrown error is logged and returned.
                logout(LogoutReason.UNKNOWN)
                Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsLogin,
                        cause = loginConfResult.exceptionOrNull(),
                    )
                )
            }
        } catch (e: Throwable) {
            ensureActive()
            logger.e("MainProfileRepository", LoggingMetaTags.upsx, e) { "failed to re-authorize user" }
            Result.failure(e)
        }
    }

    // Registers the current unregistered user with email credentials, then stores the
    // account type and refreshes the user demographics.
    override suspend fun register(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The app id, app version and endpoint id are checked before the user type, each with its
        // own failure type. These early returns sit outside the try.
        val appId = appInfoProvider.getAppId().getOrNull()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.AppIdNotFound)
            )

        val appVersion = appInfoProvider.getAppVersion().getOrNull()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.AppVersionNotFound)
            )

        val endpointId = dataStore.getEndpointId()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.EndpointIdNotFound)
            )

        val upsx = LoggingMetaTags.upsx
        val logcat = Logger.logcat
        // The password is replaced by asterisks in this debug line. The other fields are logged as
        // passed, through Logger.logcat's adapters.
        if (logcat.adapters.any { it.filter.d(TAG, upsx) }) {
            val message =
                "register; email=$email, password=***, firstName=$firstName, gender=$gender, appId=$appId, appVersion=$appVersion, endpointId=$endpointId"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d(TAG, upsx)) {
                    adapter.d(TAG, upsx.distinct(), message)
                }
            }
        }

        // Only an unregistered user can register. A Registered user gets AlreadyRegistered, not
        // AlreadyLoggedIn.
        when (userTypeFlow.first()) {
            CurrentUserType.Unknown -> return@withContext Result.failure(
                ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
            )

            CurrentUserType.Registered -> return@withContext Result.failure(
                ProfileException(ProfileException.Type.AlreadyRegistered)
            )

            CurrentUserType.Unregistered -> {
                // continue
            }
        }

        try {
            val result = requestWithLock("register") {
                profileService.register(
                    email = email,
                    password = password,
                    firstName = firstName,
                    gender = gender,
                    appId = appId,
                    appVersion = appVersion,
                    endpointId = endpointId
                )
            }

            if (result.isSuccess) {
                dataStore.saveAccountType(AccountType.Email)
                // Registered is emitted before getUserDemographics, which refuses non-registered
                // users. A demographics failure is only logged and registration still succeeds.
                _userTypeFlow.emit(CurrentUserType.Registered)

                val demographicsResult = getUserDemographics()
                val demographicsError = demographicsResult.exceptionOrNull()
                if (demographicsError != null) {
                    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                        val message = "getUserDemographics failed after user login; result - $demographicsError"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, upsx)) {
                                adapter.d(TAG, upsx.distinct(), message)
                            }
                        }
                    }
                } else {
                    val demographics = demographicsResult.getOrThrow()
                    dataStore.saveUserDemographics(demographics)
                    _userDemographicsFlow.emit(demographics)
                }

                _userChangesFlow.emit(UserChangedEvent.Registered())
            }

            // The register result is returned unchanged; a failure leaves the user type and stored
            // data as they were.
            result
        } catch (t: Throwable) {
            ensureActive()
            Result.failure(t)
        }
    }

    override suspend fun loginUnRegistered(force: Boolean): Result<Unit> = withContext(Dispatchers.IO) {
        // Passes this repository, the force flag and the IO scope of this withContext call.
        LoginUnRegisteredAction(this@MainProfileRepository, force, this)()
    }

    /**
     * Request that a password-reset email be sent to [email].
     *
     * @param email The email to which a reset email should be sent.
     *
     * @return A successful [Result] once the request was made, or a failure if the request failed
     */
    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val logcat = Logger.logcat
            val metaTags = LoggingMetaTags.upsx
            if (logcat.adapters.any { it.filter.d(LOGGER_TAG, metaTags) }) {
                val message = "requestPasswordForgottenEmail; email=$email"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d(LOGGER_TAG, metaTags)) {
                        adapter.d(LOGGER_TAG, metaTags.distinct(), message)
                    }
                }
            }

            when (userTypeFlow.first()) {
                // Allowed for registered and unregistered users; only Unknown is refused. The
                // email is written to the debug log first.
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))

                else -> requestWithLock("requestPasswordForgottenEmail") { profileService.requestPasswordForgottenEmail(email) }
            }
        } catch (e: Throwable) {
            ensureActive()
            Result.failure(e)
        }
    }

    /**
     * Computes the session's subscription status on demand, returning a [SubscriptionResolution].
     * Any failure is logged and reported as [SubscriptionResolution.TransientUnknown].
     * The outcome is emitted on the subscription resolutions flow in every case.
     */
    override suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution = withContext(Dispatchers.IO) {
        // runCatching also catches CancellationException, so ensureActive rethrows a cancellation
        // before the fallback to TransientUnknown is used.
        val outcome = runCatching { computeAuthoritativeResolution() }.getOrElse { err ->
            ensureActive()
            val metaTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e(LOGGER_TAG, metaTags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(LOGGER_TAG, metaTags)) {
                        adapter.e(LOGGER_TAG, metaTags.distinct(), err, "resolveSubscriptionAuthoritatively:: error")
                    }
                }
            }
            SubscriptionResolution.TransientUnknown
        }

        val metaTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.d(LOGGER_TAG, metaTags) }) {
            val message = "resolveSubscriptionAuthoritatively:: resolved=${outcome.logSummary()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(LOGGER_TAG, metaTags)) {
                    adapter.d(LOGGER_TAG, metaTags.distinct(), message)
                }
            }
        }

        // Emitted before returning, so the caller and subscriptionResolutions observers get the
        // same outcome, including TransientUnknown after an error.
        _subscriptionResolutions.emit(outcome)

        outcome
    }

    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution> {
        return withContext(Dispatchers.IO) {
            try {
                // A failed identity result is returned without saving anything.
                profileService.resolveIdentity(installationId).onSuccess {
                    // Without an explicit flag, a stored registration cookie marks the user as registered.
                    val isRegistered = it.isRegistered ?: !dataStore.getCookies().twcRegisteredCookie.isNullOrEmpty()
                    // The TWC id is saved with its expiry, the installation id and the
                    // registration flag worked out just above, where the stored registration
                    // cookie fills in a missing flag.
                    dataStore.saveTwcId(it.twcId, it.expiresAt, installationId, isRegistered)
                }
            } catch (e: Throwable) {
                ensureActive()
                Result.failure(e)
            }
        }
    }

    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }
                CurrentUserType.Unregistered -> {
                    dataStore.saveAppPartners(partners)
                }
                CurrentUserType.Registered -> {
                    // Registered users must have an app version, an app id and a stored endpoint
                    // id. A missing one throws, is logged at error level and returned. No local
                    // copy is written for them.
                    val appVersion = checkNotNull(appInfoProvider.getAppVersion().getOrNull())
                    val appId = checkNotNull(appInfoProvider.getAppId().getOrNull())
                    val endpointId = checkNotNull(getEndpointId().getOrNull())
                    requestWithLock("saveAppPartners") {
                        profileService.saveAppPartners(appVersion, appId, endpointId, partners)
                    }.onFailure {
                        // A failed save is thrown so that it reaches the logging below.
                        throw it
                    }
                }
            }
        } catch (e: Throwable) {
            ensureActive()
            val upsx = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                val message = "Error updating app partners=$e"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("MainProfileRepository", upsx)) {
                        adapter.e("MainProfileRepository", upsx.distinct(), null, message)
                    }
                }
            }
            Result.failure(e)
        }
    }

    @Suppress("SwallowedException")
    override suspend fun saveConsent(consent: Consent): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Registered -> {
                    val confirmLoginRes =
                        requestMutex.withLock { loginConfirmationProvider.confirmLogin() }
                    // The consent is saved locally and the flow republished before the server
                    // call, so both change even when the request then fails.
                    if (confirmLoginRes.isSuccess) {
                        saveConsentToDataStoreAndPublishAllConsents(consent)
                        // A missing endpoint id throws after the local save and is returned as a
                        // failure, with the local copy left in place.
                        val endpointId = checkNotNull(getEndpointId().getOrNull())
                        if (consent.type == ConsentType.DEVICE) {
                            // ::saveConsent.name is the method's name, used as the source tag in
                            // requestWithLock's logs. DEVICE consents go to the device endpoint
                            // and all others to the user endpoint.
                            requestWithLock(source = ::saveConsent.name) { profileService.setConsentForDevice(endpointId, consent) }
                        } else {
                            requestWithLock(source = ::saveConsent.name) { profileService.setConsentForUser(endpointId, consent) }
                        }
                    } else {
                        logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                            "Logout user failed. ${::saveConsent.name}. we can't confirm the user is logged in; " +
                                "result=${confirmLoginRes.exceptionOrNull()}"
                        }
                        nonFatalLogger.logNonFatal(
                            throwable = LoginFailureLogoutException(
                                ::saveConsent.name,
                                confirmLoginRes.exceptionOrNull()
                            ),
                            message = "User was forced to logout due to login confirmation failure",
                        )
                        // A failed confirmation saves nothing, neither locally nor remotely, and
                        // logs out before NeedsLogin is returned.
                        logout(LogoutReason.UNKNOWN)
                        return@withContext Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = confirmLoginRes.exceptionOrNull()
                            )
                        )
                    }
                }

                CurrentUserType.Unregistered -> {
                    saveConsentToDataStoreAndPublishAllConsents(consent)
                    val endpointId = checkNotNull(getEndpointId().getOrNull())
                    // Unregistered users always send to the device endpoint, whatever the consent
                    // type, and need no login confirmation.
                    requestWithLock(source = ::saveConsent.name) { profileService.setConsentForDevice(endpointId, consent) }
                }

                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsUnregisteredLogin
                    )
                )
            }
        } catch (ex: Throwable) {
            ensureActive()
            return@withContext Result.failure(ex)
        }
    }

    /**
     * Method to save user preferences.
     *
     * @param preferences The user preferences to be saved.
     * @return Result<Unit> indicating the success or failure of the operation.
     */
    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> =
        withContext(Dispatchers.IO) {
            // The preferences are written to the debug log before the user type is checked, so
            // even refused calls are logged.
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "savePreferences; preferences=$preferences" }

            try {
                when (userTypeFlow.first()) {
                    // For Unknown user type, return failure result with NeedsUnregisteredLogin exception
                    CurrentUserType.Unknown -> Result.failure(
                        ProfileException(type = ProfileException.Type.NeedsUnregisteredLogin)
                    )
                    // For Unregistered user type, save preferences for unregistered user
                    CurrentUserType.Unregistered -> {
                        dataStore.savePreferencesForUnregisteredUser(
                            preferences
                        )
                        Result.success(Unit)
                    }
                    // For Registered user type, save preferences for registered user
                    CurrentUserType.Registered -> {
                        // Registered preferences are stored locally before the confirmation. They
                        // stay stored even if the confirmation fails and the user is logged out.
                        dataStore.savePreferencesForRegisteredUser(preferences)
                        val loginConfirmationResult = requestMutex.withLock {
                            loginConfirmationProvider.confirmLogin()
                        }
                        if (loginConfirmationResult.isSuccess) {
                            requestWithLock("savePreferences") {
                                val result = profileService.savePreferences(preferences)
                                // On a failed save, recover confirms the login with the access
                                // token flag under the second mutex and sends the preferences once
                                // more. An exception from either getOrThrow is rethrown by
                                // recover. It leaves requestWithLock, which skips its 401 handling
                                // and releases the lock, and reaches the catch below.
                                result.recover {
                                    mutex.withLock {
                                        loginConfirmationProvider.confirmLogin(true).getOrThrow()
                                        profileService.savePreferences(preferences).getOrThrow()
                                    }
                                }
                            }
                        } else {
                            logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                                "Logout user failed. savePreferences. we can't confirm the user is logged in, result=${loginConfirmationResult.exceptionOrNull()}"
                            }
                            nonFatalLogger.logNonFatal(
                                LoginFailureLogoutException(
                                    "savePreferences",
                                    loginConfirmationResult.exceptionOrNull()
                                ),
                                "User was forced to logout due to login confirmation failure"
                            )
                            // A failed confirmation is logged, reported as a non-fatal and logs
                            // the user out. The local save above is kept.
                            logout(LogoutReason.UNKNOWN)
                            Result.failure(
                                ProfileException(
                                    ProfileException.Type.NeedsLogin,
                                    cause = loginConfirmationResult.exceptionOrNull()
                                )
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Rethrows if the coroutine was cancelled, otherwise reports the failure
                ensureActive()
                Result.failure(e)
            }
        }

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Unregistered -> dataStore.saveSegments(UserSegments(segments))
                CurrentUserType.Registered -> {
                    // Registered users save remotely first; the local copy is written only when
                    // that succeeds.
                    val saveResult = requestWithLock("saveSegments") {
                        profileService.saveSegments(segments)
                    }
                    val upsx = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                        val message = "saveSegments:: reg user saveResult=$saveResult"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", upsx)) {
                                adapter.d("MainProfileRepository", upsx.distinct(), message)
                            }
                        }
                    }
                    // Segments are stored locally only once the remote save succeeded
                    if (saveResult.isSuccess) {
                        // The result of the local save is returned. Neither user type emits to
                        // segmentsFlow here.
                        dataStore.saveSegments(UserSegments(segments))
                    } else {
                        saveResult
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a failed result
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Only registered users may save; Unknown and Unregistered get their login failures
            // before anything is logged or stored.
            val registered = userTypeFlow.first()
            when (registered) {
                CurrentUserType.Registered -> {}
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Unregistered -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
            }

            // debug log to every adapter whose filter accepts the upsx tags
            val debugTags = LoggingMetaTags.upsx
            if (logger.adapters.any { it.filter.d("MainProfileRepository", debugTags) }) {
                val message = "saveUserDemographics; payload=$demographics"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainProfileRepository", debugTags)) {
                        adapter.d("MainProfileRepository", debugTags.distinct(), message)
                    }
                }
            }

            // With updateRemote false, the demographics are stored, published and announced as
            // Updated, with no login confirmation or server call.
            if (!updateRemote) {
                dataStore.saveUserDemographics(demographics)
                _userDemographicsFlow.emit(demographics)
                _userChangesFlow.emit(UserChangedEvent.Updated)
                return@withContext Result.success(Unit)
            }

            // registered user, but we call login confirmation for sure
            val confirmationResult = requestMutex.withLock {
                loginConfirmationProvider.confirmLogin(isAccessTokenRequired = true)
            }
            // A blank first name is refused with InvalidFirstName only on the remote path and only
            // after a confirmation succeeded. On success the demographics are stored and published
            // after the server accepted them.
            confirmationResult.fold(
                onSuccess = {
                    if (demographics.firstName.isBlank()) return@withContext Result.failure(
                        ProfileException(ProfileException.Type.InvalidFirstName)
                    )
                    requestWithLock("saveUserDemographics") { saveUserDemographicsResult(this@MainProfileRepository, demographics) }
                        .onSuccess {
                            dataStore.saveUserDemographics(demographics)
                            _userDemographicsFlow.emit(demographics)
                        }
                },
                onFailure = { throwable ->
                    // warning log; adapters are selected by their warning filter
                    val warnTags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.w("MainProfileRepository", warnTags) }) {
                        val message = "Logout user failed. saveUserDemographics. we can't confirm the user is logged in, confirmationResult=$throwable"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.w("MainProfileRepository", warnTags)) {
                                adapter.w("MainProfileRepository", warnTags.distinct(), message)
                            }
                        }
                    }
                    nonFatalLogger.logNonFatal(
                        LoginFailureLogoutException("saveUserDemographics", throwable),
                        "User was forced to logout due to login confirmation failure"
                    )

                    logout(logoutReason = LogoutReason.UNKNOWN)
                    Result.failure(
                        ProfileException(
                            type = ProfileException.Type.NeedsLogin,
                            cause = throwable,
                        )
                    )
                }
            )
        }.getOrElse {
            ensureActive()
            Result.failure(it)
        }
    }

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Only registered users have a stored map layer order.
                if (userTypeFlow.first() != CurrentUserType.Registered) {
                    // Non-registered users get success without a request or any stored change.
                    return@withContext Result.success(Unit)
                }
                // A failed confirmation logs out with UNKNOWN and returns NeedsLogin with the
                // error as cause; a confirmed user's order goes to the server.
                val authResult = requestMutex.withLock { loginConfirmationProvider.confirmLogin() }
                authResult.fold(
                    onSuccess = {
                        requestWithLock("setMapLayerOrder") { setMapLayerOrderResult(this@MainProfileRepository, order) }
                    },
                    onFailure = {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = it,
                            )
                        )
                    }
                )
            } catch (e: Throwable) {
                ensureActive()
                Result.failure(e)
            }
        }
    }

    override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>> =
        withContext(Dispatchers.IO) {
            try {
                val userType = userTypeFlow.first()
                if (userType == CurrentUserType.Unknown) {
                    return@withContext Result.failure(
                        ProfileException(
                            ProfileException.Type.NeedsUnregisteredLogin
                        )
                    )
                }

                // The endpoint id and alerting app id must exist. A missing one throws, is
                // reported as a FailToToggleNotificationException non-fatal and is returned as a
                // failure.
                val endpointId = checkNotNull(dataStore.getEndpointId())
                val appId = checkNotNull(appInfoProvider.getAlertingAppId().getOrNull())
                val alertsDeviceAddress = alertsDeviceAddressProvider.getAlertsDeviceAddress()

                val units = savedUnits(userType)
                // Every subscription is copied with the user's saved units and the current device
                // address. Both override what the caller passed in.
                val units2 = alertSubscriptions.map { alertSubscription ->
                    alertSubscription.copy(units = units, deviceAddress = alertsDeviceAddress)
                }
                logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "subscribeAlerts:: sending to service=$units2" }
                val subscribeResult =
                    requestWithLock("subscribeAlerts") {
                        profileService.subscribeAlerts(
                            units2,
                            appId,
                            endpointId
                        )
                    }
                // Runs after requestWithLock has released the lock, because it takes the lock
                // itself. It refreshes allAlertSubscriptionsFlow whatever the subscribe outcome,
                // and its own Result is ignored.
                getAllAlertSubscriptions()
                subscribeResult
            } catch (e: Throwable) {
                // The non-fatal is recorded before the cancellation check, for every error that
                // reaches this catch.
                nonFatalLogger.logNonFatal(
                    FailToToggleNotificationException("subscribeAlerts", e),
                    "not able to toggle switch for the notification."
                )
                ensureActive()
                Result.failure(e)
            }
        }

    /**
     * The action checks the lead hours and the user type and takes the request lock itself.
     */
    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String> =
        withContext(Dispatchers.IO) {
            subscribeFlightReminderAction(leadHours, Locale.getDefault().toCulture())
        }

    // Reported by subscribeAlerts and unsubscribeAlerts for any thrown error. reason is the method
    // name and throwable the caught error.
    class FailToToggleNotificationException(reason: String, throwable: Throwable): Exception("Failed to toggle notification, reason=$reason", throwable)

    override suspend fun subscribeRoutineNotification(
        routineId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> {
                    // Registered users only, with no login confirmation here. A missing endpoint
                    // id or alerting app id throws before any request.
                    val endpointId = checkNotNull(dataStore.getEndpointId())
                    val alertingAppId = checkNotNull(appInfoProvider.getAlertingAppId().getOrNull())
                    val alertsDeviceToken = alertsDeviceAddressProvider.getAlertsDeviceAddress()
                    val acceptLanguage = Locale.getDefault().toCulture()
                    // The routine notification carries the alerts id of the user's saved units,
                    // which are English when none are stored.
                    val alertsMarketId = savedUnits(CurrentUserType.Registered).alertsId
                    val tags = LoggingMetaTags.upsx
                    // The message is only built when at least one adapter accepts these tags
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                        val message = "subscribeRoutineNotification:: routineId=$routineId"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", tags)) {
                                adapter.d("MainProfileRepository", tags.distinct(), message)
                            }
                        }
                    }
                    // A null device address makes checkNotNull throw inside the lambda. withLock
                    // releases the mutex and the catch returns the failure.
                    requestWithLock("subscribeRoutineNotification") {
                        subscribeRoutineNotificationAction(
                            routineId = routineId,
                            alertingAppId = alertingAppId,
                            endpointId = endpointId,
                            deviceAddress = checkNotNull(alertsDeviceToken),
                            units = alertsMarketId,
                            culture = acceptLanguage,
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            ensureActive()
            Result.failure(throwable)
        }
    }

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                else -> Unit
            }
            val lastToken = dataStore.getFcmToken()
            val currentToken = alertsDeviceAddressProvider.getAlertsDeviceAddress()

            logDebug { "syncAlertsDeviceAddress:: lastToken=$lastToken, currentToken=$currentToken" }

            // Example: stored and current tokens that are both null count as equal, so the call
            // succeeds without a request.
            if (lastToken == currentToken) return@withContext Result.success(Unit)

            // The token is stored only after the server accepted it, so a later call with the
            // same token tries again until the update reaches the server.
            // A missing current token throws here and is returned as a failure below.
            checkNotNull(currentToken)

            // Without an endpoint id, nothing is stored and the call still reports success.
            val endpointId = getEndpointId().getOrNull() ?: return@withContext Result.success(Unit)

            logDebug { "syncAlertsDeviceAddress:: updating server with current token" }

            requestWithLock("syncAlertsDeviceAddress") {
                profileService.updateDeviceAddress(endpointId, currentToken)
            }.onSuccess {
                logDebug { "syncAlertsDeviceAddress:: saving current token to data store" }
                // The new token is stored only after the server accepted it. A failed update is
                // returned and leaves the old token stored.
                dataStore.saveFcmToken(currentToken)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other failure becomes a failed result
            ensureActive()
            Result.failure(e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription> = withContext(
        Dispatchers.IO
    ) {
        try {
            // Only Registered users are synced; any other user type short-circuits with NeedsLogin.
            if (userTypeProvider.getCurrentUserType() != CurrentUserType.Registered) {
                // The user type comes from the provider, not userTypeFlow, so this check doesn't
                // wait for init().
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: non-Registered user, short-circuiting"
                }
                return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
            }

            // Waits for the provider's first value with no timeout.
            val deviceSub = deviceSubscriptionsProvider.activeDeviceSubscription.first()

            if (deviceSub == null) {
                // Scenario: No device purchase, GET only
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: no device sub, GET only"
                }
                // No device purchase: the result of reading the server's profile subscription is
                // returned, failure included.
                return@withContext getProfileSubscription()
            }

            // Scenario: Mock device purchase — skip UPSx sync entirely.
            if (deviceSub.purchase.token.startsWith("mock-")) {
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: mock device sub " +
                        "(token=${deviceSub.purchase.token}) — skipping UPSx sync"
                }
                // A mock purchase is returned as a success without contacting the server or
                // storing its token.
                return@withContext Result.success(deviceSub)
            }

            // Scenario: Device purchase exists — POST it to UPSx first, then GET the profile subscription.
            requestWithLock(
                "syncDeviceEntitlementToUpsx"
            ) {
                // A failed post is only logged, and the server read still follows.
                saveDeviceEntitlementToUpsx(deviceSub)
            }.onFailure {
                logger.logError(
                    TAG, LoggingMetaTags.upsx, it
                ) { "syncDeviceEntitlementToUpsx:: POST failed, falling through to GET" }
            }.onSuccess {
                // The purchase token is stored only after a successful post.
                dataStore.savePurchaseToken(deviceSub.purchase.token)
            }

            val getResult: Result<Subscription> = getProfileSubscription()
            val upsxSubscription: Subscription? = getResult.getOrNull()

            if (upsxSubscription != null) {
                // Return whichever subscription has the higher weight; ties go to UPSx.
                val deviceWeight = deviceSub.product.weight
                val upsxWeight = upsxSubscription.product.weight
                // Example: device weight 3 against server weight 2 returns the device
                // subscription. Equal weights of 2 return the server's.
                if (deviceWeight > upsxWeight) {
                    logger.logDebug(TAG, LoggingMetaTags.upsx) {
                        "syncDeviceEntitlementToUpsx:: native (weight=$deviceWeight) > upsx (weight=$upsxWeight), returning device sub"
                    }
                    Result.success(deviceSub)
                } else {
                    logger.logDebug(TAG, LoggingMetaTags.upsx) {
                        "syncDeviceEntitlementToUpsx:: upsx (weight=$upsxWeight) >= native (weight=$deviceWeight), returning upsx sub"
                    }
                    getResult
                }
            } else {
                // GET failed or returned null
                logger.logDebug(TAG, LoggingMetaTags.upsx) {
                    "syncDeviceEntitlementToUpsx:: GET failed or null, returning device sub"
                }
                // A failed server read still gives a success, carrying the device subscription.
                Result.success(deviceSub)
            }
        } catch (e: Throwable) {
            ensureActive()
            logger.logError(TAG, LoggingMetaTags.upsx, e) { "syncDeviceEntitlementToUpsx:: error" }
            // Any thrown error, after the cancellation check, is logged and wrapped as a Generic
            // ProfileException.
            Result.failure(ProfileException(ProfileException.Type.Generic, cause = e))
        }
    }

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown ->
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock("unsubscribeAlerts") {
                    // Allowed for any known user type. The alert list is reloaded after the
                    // request whatever its outcome, and the unsubscribe result is returned.
                    unsubscribeAlertsFromUpsx(alertIds)
                }.also {
                    // reload the alert subscriptions after the change
                    getAllAlertSubscriptions()
                }
            }
        } catch (exception: Throwable) {
            // Every caught error is reported as a non-fatal before the cancellation check.
            nonFatalLogger.logNonFatal(FailToToggleNotificationException("unsubscribeAlerts", exception),
                "not able to toggle switch for the notification.")
            ensureActive()
            Result.failure(exception)
        }
    }

    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> {
                    // Reads all alert subscriptions first; that call takes and releases the lock
                    // before the unsubscribe request takes it again.
                    val subscriptions = getAllAlertSubscriptions()
                    if (subscriptions.isFailure) {
                        return@withContext Result.failure(
                            subscriptions.exceptionOrNull() ?: Exception("Failed to get alert subscriptions")
                        )
                    }
                    // Keeps the ids of ROUTINE subscriptions and drops null ids. Example: three
                    // routine subscriptions, one without id, send two ids. With none found,
                    // success is returned without a request.
                    checkNotNull(subscriptions.getOrNull()).filter {
                        it.type == AlertType.ROUTINE
                    }.mapNotNull {
                        it.id
                    }.also {
                        val upsx = LoggingMetaTags.upsx
                        if (logger.adapters.any { adapter -> adapter.filter.d("MainProfileRepository", upsx) }) {
                            val message = "unsubscribeAllRoutineNotifications:: found ${it.size} routine subscriptions"
                            for (adapter in logger.adapters) {
                                if (adapter.filter.d("MainProfileRepository", upsx)) {
                                    adapter.d("MainProfileRepository", upsx.distinct(), message)
                                }
                            }
                        }
                        if (it.isEmpty()) {
                            return@withContext Result.success(Unit)
                        }
                    }.let {
                        // All the routine ids go out in one request; allAlertSubscriptionsFlow
                        // isn't refreshed afterwards.
                        requestWithLock("unsubscribeAllRoutineNotifications") {
                            unsubscribeAllRoutineNotificationsFromUpsx(it)
                        }
                    }
                }
            }
        } catch (exception: Throwable) {
            ensureActive()
            Result.failure(exception)
        }
    }

    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock("updateAlertSubscription") { updateAlertSubscriptionInUpsx(update) }.also { getAllAlertSubscriptions() }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than reported as a failed result
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun updateAlertsDeviceLocation(deviceLocation: Coordinate): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                // updateAlertsDeviceLocationInUpsx reads the endpoint id inside the lock. Without
                // one, checkNotNull throws and the catch returns a failure.
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock("updateAlertsDeviceLocation") { updateAlertsDeviceLocationInUpsx(deviceLocation) }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than reported as a failed result
            ensureActive()
            Result.failure(e)
        }
    }

    override suspend fun updateAppPartners(partners: List<AppPartner>): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                when (userTypeFlow.first()) {
                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }
                    CurrentUserType.Unregistered -> {
                        // Unregistered users store locally only; registered users update on the
                        // server only, with no local copy.
                        dataStore.saveAppPartners(partners)
                    }
                    CurrentUserType.Registered -> {
                        requestWithLock("updateAppPartners") {
                            updateAppPartnersInUpsx(partners)
                        }
                    }
                }
            } catch (exception: Throwable) {
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                // The message is only built when at least one adapter accepts the tags
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    val message = "Error updating app partners=$exception"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            adapter.e("MainProfileRepository", upsx.distinct(), null, message)
                        }
                    }
                }
                Result.failure(exception)
            }
        }

    override suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload
    ): Result<RoutinePayload> =
        withContext(Dispatchers.IO) {
            try {
                when (userTypeFlow.first()) {
                    CurrentUserType.Unregistered -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                    }
                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }
                    CurrentUserType.Registered -> {
                        // getOrElse returns non-locally: a failed confirmation logs out and leaves
                        // withContext with NeedsLogin before any request.
                        requestMutex.withLock {
                            loginConfirmationProvider.confirmLogin()
                        }.getOrElse {
                            logout(LogoutReason.UNKNOWN)
                            return@withContext Result.failure(
                                ProfileException(
                                    ProfileException.Type.NeedsLogin,
                                    cause = it
                                )
                            )
                        }
                        requestWithLock("updateRoutine") {
                            updateRoutineInUpsx(routineId, payload)
                        }
                    }
                }
            } catch (exception: Throwable) {
                ensureActive()
                Result.failure(exception)
            }
        }

    override suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit> {
        /**
         * Runs the request on the IO dispatcher rather than the caller's, so this can be called
         * from the main thread.
         */
        return withContext(Dispatchers.IO) {
            // Serialized with the repository's other profile requests; requestWithLock refreshes
            // the token once on a 401.
            requestWithLock("updateSubscriptionsPreferences") {
                // A 401 here gets the same single refresh-and-retry as every other request.
                updateSubscriptionsPreferencesInUpsx(updateSubscriptionPreferencesPayload)
            }
        }
    }

    companion object {
        private const val TAG = "MainProfileRepository"
        private const val SUBSCRIPTIONS_CACHE_KEY = "SUBSCRIPTIONS_CACHE_KEY"
        private const val DEVICE_SUBSCRIPTION_READ_TIMEOUT_MS = 5_000L
        private const val MOCK_PURCHASE_TOKEN_PREFIX = "mock-"
        /**
         * Inclusive range: 1 and 360 are inside, 0 and 361 are outside.
         */
        internal val FLIGHT_REMINDER_LEAD_HOURS_RANGE = 1..360
    

        /**
         * Holds the same string as TAG; both are used as the log tag.
         */
        private const val LOGGER_TAG = "MainProfileRepository"
    }
}

// from MainProfileRepository.43.kt

// Builds the message and logs it at debug level only if at least one adapter accepts the tag.
private inline fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: () -> String) {
    // Called with an explicit logger receiver, which separates it from the class's one-argument
    // logDebug. The message lambda runs only when some adapter accepts the tag.
    if (adapters.any { it.filter.d(tag, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(tag, metaTags)) {
                adapter.d(tag, metaTags.distinct(), text)
            }
        }
    }
}

// Builds the message and logs it at error level only if at least one adapter accepts the tag.
private inline fun Logger.logError(
    tag: String,
    metaTags: Iterable<String>,
    throwable: Throwable,
    message: () -> String
) {
    // Error-level counterpart with an explicit receiver; the throwable is passed to each accepting
    // adapter.
    if (adapters.any { it.filter.e(tag, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.e(tag, metaTags)) {
                adapter.e(tag, metaTags.distinct(), throwable, text)
            }
        }
    }
}

/**
 * Inside the class, the companion's TAG with the same value takes precedence over this one.
 */
@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
private val TAG = "MainProfileRepository"
