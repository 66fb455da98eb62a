/*
 * Test double for UpsxLib that keeps everything in memory. Most overridden methods set a flag,
 * bump a counter or store their last argument, then return a preset Result field that a test
 * assigns beforehand. Operations the fake does not model return a failure wrapping
 * NotImplementedError. Exposed flows are backed by state and shared flows that tests drive through
 * the set and emit helpers. Optional CompletableDeferred gates hold chosen calls suspended so a
 * test can control their timing. callOrder records the relative order of three subscription calls,
 * and resetCallTracking clears the tracking state between cases.
 */
package com.weather.corgikit.testfakes

import com.weather.purchases.api.Subscription
import com.weather.upsx.SubscriptionResolution
import com.weather.upsx.UpsxDebugClient
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertSubscriptionUpdate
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

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf

/**
 * All tracking and result fields are public and mutable, so a test configures them before running
 * the code under test and reads them afterwards.
 */
class FakeUpsxLib : UpsxLib {

    /**
     * Each Called flag becomes true on the first invocation of its method, stays true on later
     * calls, and goes back to false only in resetCallTracking.
     */
    var getRoutinesCalled = false
    var createRoutineCalled = false
    var getRoutineCalled = false
    var updateRoutineCalled = false
    var deleteRoutineCalled = false
    var initCalled = false
    var registerPreLogoutHookCalled = false
    var logoutCalled = false
    var loginUnregisteredUserCalled = false
    /**
     * Holds the force argument of the most recent loginUnregisteredUser call; null means it has
     * not been called since construction or the last reset.
     */
    var loginUnregisteredUserForce: Boolean? = null
    var loginRegisteredUserCalled = false
    /**
     * Every registerNewUser call is appended here in call order, so two identical registrations
     * produce two entries.
     */
    val registerNewUserCalls = mutableListOf<RegisterNewUserCall>()
    var saveConsentCalled = false
    /**
     * Receives every consent passed to saveConsent, even when saveConsentResult is a failure.
     */
    val savedConsents = mutableListOf<Consent>()
    var getPartnerAvailabilityCalled = false
    var assignPartnerCodeCalled = false
    var subscribeRoutineNotificationCalled = false
    /**
     * Unlike the flag above, this counts every call, so three subscriptions give 3 while the flag
     * only reads true.
     */
    var subscribeRoutineNotificationCallCount = 0

    /**
     * Chronological marker list, appended by `getPurchaseToken`,
     * `syncDeviceEntitlementToUpsx` and `resolveSubscriptionAuthoritatively`.
     */
    val callOrder = mutableListOf<String>()

    /** When set, [subscribeRoutineNotification] awaits this gate before returning. */
    var subscribeRoutineNotificationGate: CompletableDeferred<Unit>? = null

    /**
     * Written before the gate is awaited, so a test can read the routine id while the call is
     * still suspended.
     */
    var lastSubscribeRoutineNotificationId: String? = null

    /** [subscribeFlightReminder] records its call count and lead hours here. */
    var subscribeFlightReminderCallCount = 0
    /**
     * Replaced on each subscribeFlightReminder call, so only the latest lead hours are kept.
     */
    var lastSubscribeFlightReminderLeadHours: List<Int>? = null

    /** Configurable result for [subscribeFlightReminder]. Default: success with a stable id. */
    var subscribeFlightReminderResult: Result<String> = Result.success("fake-flight-reminder-id")

    /** lastUnsubscribedAlertIds captures the alertIds argument of the most recent unsubscribeAlerts call. */
    var unsubscribeAllRoutineNotificationsCalled = false
    /**
     * Set together with lastUnsubscribedAlertIds on every unsubscribeAlerts call.
     */
    var unsubscribeAlertsCalled = false
    var lastUnsubscribedAlertIds: List<String>? = null

    var getAllAlertSubscriptionsCalled = false
    /**
     * Counts calls; the flag above only shows that at least one call happened.
     */
    var getAllAlertSubscriptionsCallCount = 0

    var updateAlertsDeviceLocationCallCount = 0
    /**
     * Null until the first updateAlertsDeviceLocation call, then the latest coordinate passed.
     */
    var lastUpdatedDeviceLocation: Coordinate? = null

    var getSegmentMetricsCalled = false
    var getSegmentMetricsCallCount = 0

    var getSubscriptionFlowCalled = false
    var getSubscriptionFlowCallCount = 0
    /**
     * When non-null, the subscriptionFlow getter returns this instead of the backing state flow,
     * so setSubscription no longer reaches new collectors.
     */
    var subscriptionFlowOverride: Flow<Subscription?>? = null

    /**
     * When non-null, userTypeFlow returns this instead of the backing flow, so values passed to
     * setUserType stay invisible through userTypeFlow.
     */
    var userTypeFlowOverride: Flow<CurrentUserType>? = null
    /**
     * Exposes the shared flow below as a plain Flow, so consumers can collect but not emit.
     */
    override val userChangesFlow: Flow<UserChangedEvent>
        get() = _userChangesFlow

    /**
     * Gates for getAssets()/getProfileSubscription(). When set, the call
     * awaits the gate before returning. Null means return immediately.
     */
    var getAssetsGate: CompletableDeferred<Unit>? = null
    /**
     * Same gating contract as getAssetsGate, applied to getProfileSubscription.
     */
    var getProfileSubscriptionGate: CompletableDeferred<Unit>? = null

    var getAssetsCallCount = 0
    /**
     * Both counters are incremented before the gate is awaited, so a test sees a call as started
     * while it is still blocked.
     */
    var getProfileSubscriptionCallCount = 0

    /** Incremented by syncDeviceEntitlementToUpsx. */
    var syncDeviceEntitlementToUpsxCallCount = 0
    /**
     * Set on every getPurchaseToken call, alongside getPurchaseTokenCallCount and a callOrder
     * marker.
     */
    var getPurchaseTokenCalled = false

    /** Counts every getPurchaseToken() invocation. */
    var getPurchaseTokenCallCount = 0

    // ── userChangesFlow emitters ─────────────────────────────────────────────
    private val _userTypeFlow = MutableStateFlow<CurrentUserType>(CurrentUserType.Unknown)
    /**
     * Replay 1 gives late collectors the last event, and the extra capacity of 10 lets tryEmit
     * succeed without suspending while slow collectors lag. If the buffer does fill, tryEmit
     * returns false, and emitUserChangedEvent ignores that return value.
     */
    private val _userChangesFlow = MutableSharedFlow<UserChangedEvent>(replay = 1, extraBufferCapacity = 10)

    /**
     * Evaluated on each access, so setting userTypeFlowOverride affects only later reads, not a
     * collection already running.
     */
    override val userTypeFlow: Flow<CurrentUserType>
        get() = userTypeFlowOverride ?: _userTypeFlow

    fun setUserType(userType: CurrentUserType) {
        // StateFlow skips values equal to the current one, so setting the same user type twice
        // reaches collectors once.
        _userTypeFlow.value = userType
    }

    fun emitUserChangedEvent(event: UserChangedEvent) {
        // Non-suspending emit, so tests can call this outside a coroutine; see the buffer note on
        // _userChangesFlow.
        _userChangesFlow.tryEmit(event)
    }

    // ── allConsentsFlow + emitConsents ──────────────────────────────────────
    // Replay 1 so late collectors immediately see the last emitted list.
    private val _allConsentsFlow = MutableSharedFlow<List<Consent>>(replay = 1).apply {
        // With no collectors yet, tryEmit stores the value in the replay cache, so the first
        // collector of allConsentsFlow receives an empty list rather than waiting.
        tryEmit(emptyList()) // seed with an empty list
    }
    /**
     * Assigned once at construction; emitConsents changes what it emits, not which flow it is.
     */
    override val allConsentsFlow: Flow<List<Consent>> = _allConsentsFlow

    /** Emits a new consent list to [allConsentsFlow]. */
    fun emitConsents(consents: List<Consent>) {
        // Replaces the replayed list, so a collector that subscribes after two calls sees only the
        // second list.
        _allConsentsFlow.tryEmit(consents)
    }

    // ── Subscription / other flows ───────────────────────────────────────────
    private val _subscriptionFlow = MutableStateFlow<Subscription?>(null)
    fun setSubscription(subscription: Subscription?) {
        // Equal values are conflated, as with setUserType.
        _subscriptionFlow.value = subscription
    }

    /**
     * The getter counts property reads, not collections: reading subscriptionFlow twice and
     * collecting once leaves getSubscriptionFlowCallCount at 2.
     */
    override val subscriptionFlow: Flow<Subscription?>
        get() {
            getSubscriptionFlowCalled = true
            getSubscriptionFlowCallCount++
            return subscriptionFlowOverride ?: _subscriptionFlow
        }

    /** Value emitted by [subscriptionFlowCache]. */
    var subscriptionCache: Subscription? = null

    /**
     * A new flowOf is built on each read and captures subscriptionCache at that moment, so
     * changing the field later does not alter a flow already obtained.
     */
    override val subscriptionFlowCache: Flow<Subscription?>
        get() = flowOf(subscriptionCache)

    private val _userDemographicsFlow = MutableStateFlow<UserDemographics?>(null)
    /**
     * Emits null until setUserDemographics is called.
     */
    override val userDemographicsFlow: Flow<UserDemographics?> = _userDemographicsFlow

    fun setUserDemographics(demographics: UserDemographics?) {
        _userDemographicsFlow.value = demographics
    }

    private val _partnerPromotionCodeFlow = MutableStateFlow<PartnerCode?>(null)
    /**
     * Emits null until setPartnerPromotionCode is called.
     */
    override val partnerPromotionCodeFlow: Flow<PartnerCode?> = _partnerPromotionCodeFlow

    fun setPartnerPromotionCode(partnerCode: PartnerCode?) {
        _partnerPromotionCodeFlow.value = partnerCode
    }

    /**
     * Emits a single null and completes; there is no setter for it.
     */
    override val availablePromotionPartnerFlow: Flow<AvailablePartner?> = flowOf(null)

    /**
     * Declared as var because setAlertSubscriptions swaps in a new one-shot flow; a collector
     * already holding the old flow keeps seeing the old list.
     */
    override var allAlertSubscriptionsFlow: Flow<List<AlertSubscription>> = flowOf(emptyList())
    fun setAlertSubscriptions(subscriptions: List<AlertSubscription>) {
        allAlertSubscriptionsFlow = flowOf(subscriptions)
    }

    /**
     * Same replace-the-flow pattern as allAlertSubscriptionsFlow, driven by setRoutines.
     */
    override var allRoutinesFlow: Flow<List<RoutinePayload>> = flowOf(emptyList())
    fun setRoutines(routines: List<RoutinePayload>) {
        allRoutinesFlow = flowOf(routines)
    }

    /**
     * Both flows emit one fixed value (no segments, default metrics) and complete;
     * getSegmentMetrics returns its own field and does not read these.
     */
    override val segmentsFlow: Flow<UserSegments> = flowOf(UserSegments(emptyList()))
    override val segmentMetricsFlow: Flow<SegmentMetrics> = flowOf(SegmentMetrics())

    // ── resolveTwcId state ───────────────────────────────────────────────────
    var resolveTwcIdCallCount = 0
    /**
     * Becomes true only when a resolveTwcId call gets past both the gate and the throw check;
     * resetCallTracking leaves it unchanged.
     */
    var resolveTwcIdCompleted = false
        private set

    /**
     * Optional gate. When non-null, [resolveTwcId] suspends on this deferred before
     * recording completion.
     */
    var resolveTwcIdGate: CompletableDeferred<Unit>? = null

    /**
     * If non-null, [resolveTwcId] throws this after the gate, before recording completion.
     */
    var resolveTwcIdThrows: Throwable? = null

    /**
     * Defaults to failure, so tests that need a resolved id must assign a success.
     */
    var resolveTwcIdResult: Result<TwcIdResolution> = Result.failure(NotImplementedError())

    /**
     * Both partner results default to success(null), which means no partner or code.
     */
    var getPartnerAvailabilityResult: Result<AvailablePartner?> = Result.success(null)
    var assignPartnerCodeResult: Result<PartnerCode?> = Result.success(null)

    /**
     * Returns getMapLayerOrderResult and never reads savedMapLayerOrder, so saving an order does
     * not change what is read back.
     */
    override suspend fun getMapLayerOrder(): Result<List<String>?> = getMapLayerOrderResult
    var getMapLayerOrderResult: Result<List<String>?> = Result.success(null)

    /** Last order passed to [setMapLayerOrder]. */
    var savedMapLayerOrder: List<String>? = null

    /**
     * App partner save and load always fail; no state is kept for them.
     */
    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun getAppPartners(): Result<List<AppPartner>> =
        Result.failure(NotImplementedError())

    /**
     * Records only that a delete happened; the routineId is not stored.
     */
    override suspend fun deleteRoutine(routineId: String): Result<Unit> {
        deleteRoutineCalled = true
        return deleteRoutineResult
    }

    // ── SubscriptionResolution ───────────────────────────────────────────────
    private val _subscriptionResolutions = MutableSharedFlow<SubscriptionResolution>(replay = 1)
    /**
     * Read-only view of the replay-1 shared flow: nothing is replayed before the first emission,
     * and afterwards a new collector receives the latest resolution.
     */
    override val subscriptionResolutions: Flow<SubscriptionResolution> =
        _subscriptionResolutions.asSharedFlow()

    var resolveSubscriptionCallCount = 0
    /**
     * Returned and emitted by resolveSubscriptionAuthoritatively, and put back to TransientUnknown
     * by resetCallTracking.
     */
    var resolveSubscriptionResult: SubscriptionResolution = SubscriptionResolution.TransientUnknown

    /**
     * Pushes a resolution without going through resolveSubscriptionAuthoritatively, so
     * resolveSubscriptionCallCount and callOrder stay unchanged.
     */
    suspend fun emitSubscriptionResolution(resolution: SubscriptionResolution) {
        _subscriptionResolutions.emit(resolution)
    }

    /**
     * Counts the call, adds a marker, emits the configured value and then returns that same value.
     * The emit can suspend while an active collector has not yet taken the previously buffered
     * resolution.
     */
    override suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution {
        resolveSubscriptionCallCount++
        callOrder.add("resolveSubscriptionAuthoritatively")
        _subscriptionResolutions.emit(resolveSubscriptionResult)
        return resolveSubscriptionResult
    }

    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription?> {
        // The callOrder marker lets tests check this sync against getPurchaseToken and
        // resolveSubscriptionAuthoritatively.
        syncDeviceEntitlementToUpsxCallCount++
        callOrder.add("syncDeviceEntitlementToUpsx")
        return syncDeviceEntitlementToUpsxResult
    }

    override suspend fun getProfileSubscription(): Result<Subscription?> {
        // Counts first, then awaits getProfileSubscriptionGate if set, then returns
        // getProfileSubscriptionResult.
        getProfileSubscriptionCallCount++
        getProfileSubscriptionGate?.await()
        return getProfileSubscriptionResult
    }

    override suspend fun getAssets(): Result<Assets?> {
        // Same count, gate, return sequence as getProfileSubscription, using getAssetsGate and
        // getAssetsResult.
        getAssetsCallCount++
        getAssetsGate?.await()
        return getAssetsResult
    }

    /** Value returned by [getCachedTwcId]. */
    var cachedTwcId: com.weather.upsx.model.TwcIdResolution? = null

    // ── Configurable results ─────────────────────────────────────────────────
    var getRoutinesResult: Result<List<RoutinePayload>> = Result.success(emptyList())
    /**
     * Single-routine create, get and update default to failure, while getRoutines defaults to an
     * empty success list and deleteRoutine to success.
     */
    var createRoutineResult: Result<RoutinePayload> = Result.failure(NotImplementedError())
    var getRoutineResult: Result<RoutinePayload> = Result.failure(NotImplementedError())
    var updateRoutineResult: Result<RoutinePayload> = Result.failure(NotImplementedError())
    var deleteRoutineResult: Result<Unit> = Result.success(Unit)
    var logoutResult: Result<Unit> = Result.success(Unit)
    var loginUnregisteredUserResult: Result<Unit> = Result.success(Unit)
    var loginRegisteredUserResult: Result<Unit> = Result.success(Unit)
    /**
     * Defaults to failure even though every call is still recorded in registerNewUserCalls.
     */
    var registerNewUserResult: Result<Unit> = Result.failure(NotImplementedError())
    var saveConsentResult: Result<Unit> = Result.success(Unit)
    /**
     * Fixed default id returned by getEndpointId until a test replaces it.
     */
    var getEndpointIdResult: Result<String> = Result.success("fake-endpoint-id")
    var syncDeviceEntitlementToUpsxResult: Result<Subscription?> = Result.success(null)
    /**
     * Default is success with an empty token list, not null.
     */
    var getPurchaseTokenResult: Result<List<String>?> = Result.success(emptyList())
    var getProfileSubscriptionResult: Result<Subscription?> = Result.success(null)
    var getAssetsResult: Result<Assets?> = Result.success(null)

    var getAllAlertSubscriptionsResult: Result<List<AlertSubscription>> =
        Result.success(emptyList())
    var updateAlertsDeviceLocationResult: Result<Unit> = Result.success(Unit)
    /**
     * Returned after the optional subscribeRoutineNotificationGate has completed.
     */
    var subscribeRoutineNotificationResult: Result<String> =
        Result.success("fake-subscription-id")
    var unsubscribeAllRoutineNotificationsResult: Result<Unit> = Result.success(Unit)
    var unsubscribeAlertsResult: Result<Unit> = Result.success(Unit)

    /** Per-purposeID consent results */
    var getConsentResults: Map<String, Result<Consent>> = emptyMap()

    /**
     * Also supplies the current value handed to the updatePreferences lambda.
     */
    var getPreferencesResult: Result<UserPreferences?> = Result.failure(NotImplementedError())
    var getUserConsentsResult: Result<List<Consent>> = Result.failure(NotImplementedError())
    var getSegmentMetricsResult: Result<SegmentMetrics> = Result.success(SegmentMetrics())
    /**
     * Holds whatever the most recent updatePreferences lambda produced; null until the first call.
     */
    var updatedPreferences: UserPreferences? = null
    var updatePreferencesResult: Result<Unit> = Result.success(Unit)
    /**
     * Hooks are kept in registration order; logout does not run them, so a test has to invoke them
     * from this list.
     */
    val registeredPreLogoutHooks = mutableListOf<suspend () -> Unit>()

    /**
     * Clears the call flags, counters, recorded arguments, callOrder, hooks, gates and flow
     * overrides. Most configured results keep their values, so a test's stubbed responses survive
     * a reset; resolveSubscriptionResult is the exception and returns to TransientUnknown.
     */
    @Suppress("kotlin:S108")
    fun resetCallTracking() {
        getRoutinesCalled = false
        createRoutineCalled = false
        getRoutineCalled = false
        updateRoutineCalled = false
        deleteRoutineCalled = false
        initCalled = false
        registerPreLogoutHookCalled = false
        logoutCalled = false
        loginUnregisteredUserCalled = false
        loginUnregisteredUserForce = null
        loginRegisteredUserCalled = false
        saveConsentCalled = false
        savedConsents.clear()
        getPartnerAvailabilityCalled = false
        assignPartnerCodeCalled = false
        subscribeRoutineNotificationCalled = false
        subscribeRoutineNotificationCallCount = 0
        subscribeRoutineNotificationGate = null
        unsubscribeAllRoutineNotificationsCalled = false
        unsubscribeAlertsCalled = false
        getAllAlertSubscriptionsCalled = false
        getAllAlertSubscriptionsCallCount = 0
        updateAlertsDeviceLocationCallCount = 0
        lastUpdatedDeviceLocation = null
        getSegmentMetricsCalled = false
        getSegmentMetricsCallCount = 0
        getSubscriptionFlowCalled = false
        getSubscriptionFlowCallCount = 0
        subscriptionFlowOverride = null
        userTypeFlowOverride = null
        getAssetsCallCount = 0
        getProfileSubscriptionCallCount = 0
        getAssetsGate = null
        getProfileSubscriptionGate = null
        syncDeviceEntitlementToUpsxCallCount = 0
        getPurchaseTokenCalled = false
        getPurchaseTokenCallCount = 0
        callOrder.clear()
        lastSubscribeRoutineNotificationId = null
        lastUnsubscribedAlertIds = null
        registeredPreLogoutHooks.clear()
        resolveTwcIdCallCount = 0
        resolveSubscriptionCallCount = 0
        resolveSubscriptionResult = SubscriptionResolution.TransientUnknown
    }

    // ── Login state for getCookies ───────────────────────────────────────────
    // Sets a successful cookies result whose fourth field is "registered" when true.
    fun setRegistered(isRegistered: Boolean) {
        // Overwrites any earlier cookiesResult, including the failure default.
        cookiesResult = Result.success(Cookies("id", null, null, if (isRegistered) "registered" else null))
    }

    /**
     * getCookies fails until a test assigns this or calls setRegistered.
     */
    var cookiesResult: Result<Cookies?> = Result.failure(NotImplementedError())
    /**
     * Returned by hasIdTokenLifeReachedProportion whatever proportion is passed.
     */
    var hasIdTokenLifeReachedProportionResult: Result<Boolean> = Result.failure(NotImplementedError())

    // ── UpsxLib interface implementation ─────────────────────────────────────
    override fun init() {
        // Only sets the flag; no flows or results are touched.
        initCalled = true
    }

    /**
     * clear and deleteSessionScopedData do nothing here and do not reset any fake state; use
     * resetCallTracking for that.
     */
    override suspend fun clear() {}
    override suspend fun deleteSessionScopedData() {}

    override fun registerPreLogoutHook(hook: suspend () -> Unit) {
        registerPreLogoutHookCalled = true
        // Sets the flag and keeps the hook so a test can run it later.
        registeredPreLogoutHooks.add(hook)
    }

    /**
     * Password operations always fail.
     */
    override suspend fun reauthorize(password: String): Result<Unit> =
        Result.failure(NotImplementedError())

    /**
     * Records the call but not the logout reason, then returns logoutResult.
     */
    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> {
        logoutCalled = true
        return logoutResult
    }

    override suspend fun loginUnregisteredUser(force: Boolean): Result<Unit> {
        loginUnregisteredUserCalled = true
        // Stores force so a test can tell a forced login from a normal one.
        loginUnregisteredUserForce = force
        return loginUnregisteredUserResult
    }

    override suspend fun loginRegisteredUser(email: String, password: String): Result<Unit> {
        // Email and password are not recorded, unlike registerNewUser.
        loginRegisteredUserCalled = true
        return loginRegisteredUserResult
    }

    override suspend fun registerNewUser(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?
    ): Result<Unit> {
        // Arguments are stored before the result is returned, so a failing registration still
        // leaves its entry.
        registerNewUserCalls.add(RegisterNewUserCall(email, password, firstName, gender, partner))
        return registerNewUserResult
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> =
        Result.failure(NotImplementedError())

    /**
     * Google sign-in and login migration always fail.
     */
    override suspend fun logInWithGoogle(
        token: String,
        promotionPartner: String?
    ): Result<Unit> = Result.failure(NotImplementedError())

    /**
     * updateDemographics does nothing.
     */
    override suspend fun updateDemographics() {}

    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        saveUserDemographics: suspend () -> Unit
    ): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent?> {
        // Looks up only by purposeID; type and depth are ignored. For example, with
        // getConsentResults = mapOf("p1" to success(c)), a call for "p1" returns that success,
        // while a call for "p2" returns the NotImplementedError failure.
        val override = getConsentResults[purposeID]
        if (override != null) return override
        return Result.failure(NotImplementedError())
    }

    /**
     * Debug extension members need an UpsxDebugClient receiver and always fail here.
     */
    override suspend fun UpsxDebugClient.getLocalConsents(): Result<List<Consent>?> =
        Result.failure(NotImplementedError())

    override suspend fun UpsxDebugClient.getRemoteConsents(): Result<List<Consent>?> =
        Result.failure(NotImplementedError())

    /**
     * Returns the configured list result whatever the fake's consent history holds.
     */
    override suspend fun getUserConsents(): Result<List<Consent>?> = getUserConsentsResult

    override suspend fun saveConsent(
        consent: Consent,
        hasSubscription: Boolean
    ): Result<Unit> {
        // The consent is recorded before saveConsentResult is returned, so failures are captured
        // too; hasSubscription is ignored.
        saveConsentCalled = true
        savedConsents.add(consent)
        return saveConsentResult
    }

    override suspend fun getPartnerAvailability(
        partner: String
    ): Result<AvailablePartner?> {
        // The partner name is not recorded; only the flag changes.
        getPartnerAvailabilityCalled = true
        return getPartnerAvailabilityResult
    }

    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode?> {
        // As with availability, only the flag is set and the partner argument is dropped.
        assignPartnerCodeCalled = true
        return assignPartnerCodeResult
    }

    /**
     * The alerts device address and entitlement operations always fail.
     */
    override suspend fun getAlertsDeviceAddress(): Result<String?> = Result.failure(NotImplementedError())

    override suspend fun getEntitlements(): Result<List<Entitlement>?> =
        Result.failure(NotImplementedError())

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> = Result.failure(NotImplementedError())

    /**
     * Alert subscribe and update always fail; only unsubscribe, listing and location updates are
     * modelled.
     */
    override suspend fun subscribeAlerts(
        alertSubscriptions: List<AlertSubscription>
    ): Result<List<AlertSubscriptionResult>?> = Result.failure(NotImplementedError())

    override suspend fun updateAlertSubscription(
        update: AlertSubscriptionUpdate
    ): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> {
        unsubscribeAlertsCalled = true
        // Keeps only the latest alert id list.
        lastUnsubscribedAlertIds = alertIds
        return unsubscribeAlertsResult
    }

    /**
     * Ignores userType and returns getPreferencesResult.
     */
    override suspend fun getPreferences(
        userType: CurrentUserType?
    ): Result<UserPreferences?> = getPreferencesResult

    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun updatePreferences(
        update: (UserPreferences?) -> UserPreferences
    ): Result<Unit> {
        // getOrNull turns a failing getPreferencesResult into null, so the lambda receives null in
        // that case.
        val current = getPreferencesResult.getOrNull()
        // The lambda's output is stored but not written back to getPreferencesResult, so
        // successive calls all start from the same base value.
        updatedPreferences = update(current)
        return updatePreferencesResult
    }

    override suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean
    ): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        // Always succeeds and overwrites the previous saved order.
        savedMapLayerOrder = order
        return Result.success(Unit)
    }

    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        hasIdTokenLifeReachedProportionResult

    /**
     * Access, refresh and generic token-life checks always fail.
     */
    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        Result.failure(NotImplementedError())

    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        Result.failure(NotImplementedError())

    override suspend fun hasTokenLifeReachedProportion(
        tokenName: String,
        proportion: Double
    ): Result<Boolean?> = Result.failure(NotImplementedError())

    /**
     * Returns getEndpointIdResult, success with a fixed id by default.
     */
    override suspend fun getEndpointId(): Result<String?> = getEndpointIdResult

    /**
     * Returns cookiesResult, usually set through setRegistered.
     */
    override suspend fun getCookies(): Result<Cookies?> = cookiesResult

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> {
        getAllAlertSubscriptionsCalled = true
        // Flag and counter both change before getAllAlertSubscriptionsResult is returned.
        getAllAlertSubscriptionsCallCount++
        return getAllAlertSubscriptionsResult
    }

    override suspend fun getPurchaseToken(): Result<List<String>?> {
        getPurchaseTokenCalled = true
        getPurchaseTokenCallCount++
        callOrder.add("getPurchaseToken")
        // The marker is added before the result is returned, so failed calls still show in
        // callOrder.
        return getPurchaseTokenResult
    }

    override suspend fun updateAlertsDeviceLocation(location: Coordinate): Result<Unit> {
        updateAlertsDeviceLocationCallCount++
        lastUpdatedDeviceLocation = location
        // Count and location are recorded before the configured result is returned.
        return updateAlertsDeviceLocationResult
    }

    /**
     * Location-based unsubscribe and preference payload updates always fail.
     */
    override suspend fun unsubscribeAlertsForLocation(
        locationCoordinate: Coordinate,
        alertsSubsResult: Result<List<AlertSubscription>?>?
    ): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun updateSubscriptionsPreferences(
        updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload
    ): Result<Unit> = Result.failure(NotImplementedError())

    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics?> {
        getSegmentMetricsCalled = true
        // remotePull is ignored; the same configured result comes back either way.
        getSegmentMetricsCallCount++
        return getSegmentMetricsResult
    }

    /**
     * Segment read, save and delete always fail.
     */
    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments?> =
        Result.failure(NotImplementedError())

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun subscribeRoutineNotification(routineId: String): Result<String?> {
        subscribeRoutineNotificationCalled = true
        subscribeRoutineNotificationCallCount++
        lastSubscribeRoutineNotificationId = routineId
        // All tracking happens before this await, so a blocked call is already visible in the
        // flag, count and routine id.
        subscribeRoutineNotificationGate?.await()
        return subscribeRoutineNotificationResult
    }

    /** Records the call and lead hours; returns [subscribeFlightReminderResult]. */
    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String?> {
        // No flag is kept for this method, only the count.
        subscribeFlightReminderCallCount++
        lastSubscribeFlightReminderLeadHours = leadHours
        return subscribeFlightReminderResult
    }

    /**
     * Sets the flag, then returns unsubscribeAllRoutineNotificationsResult.
     */
    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> {
        unsubscribeAllRoutineNotificationsCalled = true
        return unsubscribeAllRoutineNotificationsResult
    }

    /**
     * Returns getRoutinesResult without consulting allRoutinesFlow.
     */
    override suspend fun getRoutines(): Result<List<RoutinePayload>?> {
        getRoutinesCalled = true
        return getRoutinesResult
    }

    /**
     * The payload is not stored; only the flag records the call.
     */
    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload?> {
        createRoutineCalled = true
        return createRoutineResult
    }

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload?> {
        // routineId is ignored, so every id yields the same getRoutineResult.
        getRoutineCalled = true
        return getRoutineResult
    }

    override suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload
    ): Result<RoutinePayload?> {
        // Neither routineId nor payload is recorded.
        updateRoutineCalled = true
        return updateRoutineResult
    }

    /**
     * Sequence is count, gate, throw check, completion flag, result. For example, with a gate and
     * resolveTwcIdThrows both set, the count reads 1 at once, the call waits until the gate
     * completes, then throws, and resolveTwcIdCompleted stays false. installationId is ignored.
     */
    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution?> {
        resolveTwcIdCallCount++
        resolveTwcIdGate?.await()
        resolveTwcIdThrows?.let { throwable ->
            throw throwable
        }
        resolveTwcIdCompleted = true
        return resolveTwcIdResult
    }

    /**
     * forceRefresh always fails.
     */
    override suspend fun forceRefresh(): Result<Unit> = Result.failure(NotImplementedError())

    /**
     * Returns cachedTwcId directly, null by default; resolveTwcId does not update it.
     */
    override suspend fun getCachedTwcId(): TwcIdResolution? = cachedTwcId

    /**
     * Debug cookie expiry helpers always fail.
     */
    override suspend fun UpsxDebugClient.expireAccessTokenCookie(): Result<Unit> =
        Result.failure(NotImplementedError())

    override suspend fun UpsxDebugClient.expireRefreshTokenCookie(): Result<Unit> =
        Result.failure(NotImplementedError())
}
