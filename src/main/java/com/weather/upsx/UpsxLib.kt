package com.weather.upsx

import com.weather.purchases.api.Subscription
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Every member except init and registerPreLogoutHook is either a flow or a suspend function, so
 * only those two can be called outside a coroutine. subscriptionResolutions and
 * resolveSubscriptionAuthoritatively have default bodies, so implementers may leave them out.
 */
interface UpsxLib {
    val userChangesFlow: Flow<UserChangedEvent>

    /**
     * Emits the current [UserDemographics] and its updates; null while the user has none (not signed in).
     */
    val userDemographicsFlow: Flow<UserDemographics?>

    /**
     * Emits the current [Subscription] and its updates.
     */
    val subscriptionFlow: Flow<Subscription>

    /**
     * Emits a [SubscriptionResolution] per resolution attempt. Empty by default.
     */
    val subscriptionResolutions: Flow<SubscriptionResolution>
        get() = emptyFlow()

    /**
     * Emits the locally cached [Subscription].
     */
    val subscriptionFlowCache: Flow<Subscription>

    /**
     * Emits the current [CurrentUserType] and its updates.
     */
    val userTypeFlow: Flow<CurrentUserType>

    /**
     * Emits the current [Consent]s and their updates.
     */
    val allConsentsFlow: Flow<List<Consent>>

    /**
     * Emits the current [RoutinePayload]s and their updates.
     */
    val allRoutinesFlow: Flow<List<RoutinePayload>>

    /**
     * Emits the current [AlertSubscription]s and their updates.
     */
    val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>>

    /**
     * Emits the current [UserSegments] and their updates.
     */
    val segmentsFlow: Flow<UserSegments>

    /**
     * Emits the available promotion partner as an [AvailablePartner].
     */
    val availablePromotionPartnerFlow: Flow<AvailablePartner?>

    /**
     * The emitted value is nullable, so collectors must handle null emissions as well as codes.
     */
    val partnerPromotionCodeFlow: Flow<PartnerCode?>

    val segmentMetricsFlow: Flow<SegmentMetrics>

    fun init()

    /**
     * Clears any locally saved state in UPSX.
     */
    suspend fun clear()

    suspend fun deleteSessionScopedData()

    /**
     * These debug members take UpsxDebugClient as receiver, so they can only be called where both
     * a UpsxDebugClient and this UpsxLib are in scope as receivers, for example inside with(lib) {
     * with(debugClient) { ... } }.
     */
    suspend fun UpsxDebugClient.getLocalConsents(): Result<List<Consent>>

    suspend fun UpsxDebugClient.getRemoteConsents(): Result<List<Consent>>

    suspend fun UpsxDebugClient.expireAccessTokenCookie(): Result<Unit>

    suspend fun UpsxDebugClient.expireRefreshTokenCookie(): Result<Unit>

    suspend fun getPreferences(userType: CurrentUserType? = null): Result<UserPreferences>

    suspend fun savePreferences(preferences: UserPreferences): Result<Unit>

    /**
     * The update lambda maps the current preferences to their replacement. It is not a suspend
     * lambda, so it cannot call suspend members of this interface itself.
     */
    suspend fun updatePreferences(update: (UserPreferences) -> UserPreferences): Result<Unit>

    suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution>

    /**
     * Unlike resolveTwcId, this returns a plain TwcIdResolution rather than a Result, so callers
     * get no failure value to check.
     */
    suspend fun getCachedTwcId(): TwcIdResolution

    /**
     * force defaults to false, so callers must opt in explicitly.
     */
    suspend fun loginUnregisteredUser(force: Boolean = false): Result<Unit>

    suspend fun loginRegisteredUser(
        email: String,
        password: String,
    ): Result<Unit>

    /**
     * Retrieves the promotion code of the given partner.
     */
    suspend fun assignPartnerCode(partner: String): Result<PartnerCode?>

    /**
     * Returns the availability status of the provided promotion partner.
     */
    suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner?>

    /**
     * promotionPartner is nullable and has no default, so callers must pass null explicitly when
     * there is no partner.
     */
    suspend fun logInWithGoogle(
        token: String,
        promotionPartner: String?,
    ): Result<Unit>

    /**
     * A LogoutReason is always required; there is no default.
     */
    suspend fun logout(logoutReason: LogoutReason): Result<Unit>

    /**
     * firstName and partner may be null, but gender is always required.
     */
    suspend fun registerNewUser(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit>

    /**
     * Returns Unit rather than a Result, so no outcome is reported to the caller.
     */
    suspend fun updateDemographics()

    /**
     * Register a hook to be run before user data deletion (e.g. logout).
     */
    fun registerPreLogoutHook(hook: suspend () -> Unit)

    /**
     * Reads the consent for the given type, depth and purpose ID.
     */
    suspend fun getConsent(
        type: ConsentType = ConsentType.DEVICE,
        depth: ConsentDepth = ConsentDepth.SHALLOW,
        purposeID: String,
    ): Result<Consent>

    /**
     * hasSubscription defaults to false, so callers must pass true explicitly.
     */
    suspend fun saveConsent(
        consent: Consent,
        hasSubscription: Boolean = false,
    ): Result<Unit>

    suspend fun getUserConsents(): Result<List<Consent>>

    /**
     * Returns a list, so callers must handle any count of tokens, including none.
     */
    suspend fun getPurchaseToken(): Result<List<String>>

    suspend fun getProfileSubscription(): Result<Subscription>

    suspend fun getEntitlements(): Result<List<Entitlement>>

    suspend fun getAssets(): Result<Assets>

    suspend fun forceRefresh(): Result<Unit>

    /**
     * updateRemote defaults to true, so callers must pass false explicitly to opt out.
     */
    suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean = true,
    ): Result<Unit>

    /**
     * Syncs the device entitlement to UPSX and returns the [Subscription] profile returned by the backend.
     */
    suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription>

    suspend fun getAppPartners(): Result<List<AppPartner>>

    suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit>

    suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>>

    suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit>

    suspend fun syncAlertsDeviceAddress(): Result<Unit>

    suspend fun getAlertsDeviceAddress(): Result<String>

    suspend fun deleteAlertsDeviceAddress(): Result<Unit>

    suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>>

    suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit>

    suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit>

    /**
     * Sets the culture of the alert subscriptions to [language], with the user's units and the
     * device's time zone, through updateSubscriptionsPreferences.
     */
    suspend fun syncSubscriptionsCulture(language: String): Result<Unit> = runCatching {
        UpdateSubscriptionPreferencesPayload(
            endpointId = checkNotNull(getEndpointId().getOrThrow()),
            unitType = getPreferences().getOrThrow().units.alertsId,
            locale = language,
            timezone = java.util.TimeZone.getDefault().id,
        )
    }.fold(onSuccess = { updateSubscriptionsPreferences(it) }, onFailure = { Result.failure(it) })

    /**
     * Subscribes to flight reminders with the given lead hours.
     */
    suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String>

    /**
     * Changes the password of the registered user.
     */
    suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ): Result<Unit>

    suspend fun reauthorize(password: String): Result<Unit>

    /**
     * Requests an e-mail for a forgotten password.
     */
    suspend fun requestPasswordForgottenEmail(email: String): Result<Unit>

    /**
     * Returns the cookies to load into a network client
     */
    suspend fun getCookies(): Result<Cookies>

    /**
     * Returns the endpointId for this unregistered or registered user
     */
    suspend fun getEndpointId(): Result<String?>

    /**
     * saveUserDemographics takes and returns nothing, so any data it needs must be captured by the
     * caller's lambda. Because it is a suspend lambda, it may call suspend members of this
     * interface.
     */
    suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        saveUserDemographics: suspend () -> Unit = {},
    ): Result<Unit>

    /**
     * Unsubscribes alerts for all subscriptions matching the provided coordinate.
     */
    suspend fun unsubscribeAlertsForLocation(
        locationCoordinate: Coordinate,
        alertsSubsResult: Result<List<AlertSubscription>>? = null,
    ): Result<Unit>

    /**
     * Subscribes to notifications for the routine with the given ID.
     */
    suspend fun subscribeRoutineNotification(routineId: String): Result<String>

    /**
     * Unsubscribes all routine notifications.
     */
    suspend fun unsubscribeAllRoutineNotifications(): Result<Unit>

    /**
     * Returns a list of all routines.
     */
    suspend fun getRoutines(): Result<List<RoutinePayload>>

    /**
     * Returns the routine with the given ID.
     */
    suspend fun getRoutine(routineId: String): Result<RoutinePayload>

    /**
     * Creates a routine.
     */
    suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload>

    /**
     * Updates a routine.
     */
    suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload,
    ): Result<RoutinePayload>

    /**
     * Deletes a routine.
     */
    suspend fun deleteRoutine(routineId: String): Result<Unit>

    /**
     * Gets all segments for the current user, optionally pulling them from remote.
     */
    suspend fun getSegments(remotePull: Boolean = false): Result<UserSegments?>

    /**
     * Gets the aggregated segment metrics, optionally pulling them from remote.
     */
    suspend fun getSegmentMetrics(remotePull: Boolean = false): Result<SegmentMetrics>

    /**
     * Deletes selected segments from the user.
     */
    suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit>

    /**
     * Saves the provided segments for the user.
     */
    suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit>

    /**
     * Gets the order of the user layer for map appearance.
     */
    suspend fun getMapLayerOrder(): Result<List<String>?>

    /**
     * Updates the order of the user layers for map appearance.
     */
    suspend fun setMapLayerOrder(order: List<String>): Result<Unit>

    /**
     * Checks if the access token has reached a fraction of its total life (proportion).
     *
     * [proportion] should be in range (0, 1)
     */
    suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean?>

    /**
     * Checks if the refresh token has reached a fraction of its total life (proportion).
     *
     * [proportion] should be in range (0, 1).
     * 0.5 (50%) means the token has been in use for half its Life
     * 0.25 (25%) means the token has been in use for 25% of its Life
     */
    suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean?>

    /**
     * Checks if the ID token has reached a fraction of its total life (proportion).
     *
     * [proportion] should be in range (0, 1)
     */
    suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean?>

    /**
     * Checks if the token has reached a fraction of its total life (proportion).
     *
     * [proportion] should be in range (0, 1).
     * 0.5 (50%) means the token has been in use for half its Life
     * 0.25 (25%) means the token has been in use for 25% of its Life
     */
    suspend fun hasTokenLifeReachedProportion(
        tokenName: String,
        proportion: Double,
    ): Result<Boolean?>

    /**
     * Updates the device location used for alerts.
     */
    suspend fun updateAlertsDeviceLocation(location: Coordinate): Result<Unit>

    /**
     * Resolves the user's current [SubscriptionResolution]. Returns
     * [SubscriptionResolution.TransientUnknown] by default.
     */
    suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution = SubscriptionResolution.TransientUnknown
}
