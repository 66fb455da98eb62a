package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.upsx.SubscriptionResolution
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Contract for profile, session, consent, alert, partner and routine data. Almost every operation
 * reports failure inside a Result instead of throwing. The exceptions are init, clear,
 * deleteSessionScopedData and getCachedTwcId, which have no Result, and
 * resolveSubscriptionAuthoritatively, which returns a SubscriptionResolution directly. Default
 * argument values such as force = false, userType = null and updateRemote = true are fixed here.
 * Kotlin forbids an override from declaring its own defaults, so calls through this interface
 * always get these. subscriptionResolutions and resolveSubscriptionAuthoritatively have bodies, so
 * an implementation may omit them and still compile.
 */
internal interface ProfileRepository {
    /**
     * These plain Flows promise no current value; whether a new collector first receives the
     * latest item depends on the implementation behind them.
     */
    val userTypeFlow: Flow<CurrentUserType>
    val subscriptionFlow: Flow<Subscription>
    /**
     * Stream of subscription resolutions. Empty by default.
     */
    val subscriptionResolutions: Flow<SubscriptionResolution>
        get() = emptyFlow()
    val subscriptionCache: Flow<Subscription>
    val segmentsFlow: Flow<UserSegments>
    val segmentMetricsFlow: Flow<SegmentMetrics>
    /**
     * Consents, alert subscriptions and routines arrive as whole lists, so an emitted empty list
     * is itself a value.
     */
    val allConsentsFlow: Flow<List<Consent>>
    val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>>
    val allRoutinesFlow: Flow<List<RoutinePayload>>
    val userChangesFlow: Flow<UserChangedEvent>
    /**
     * These four are StateFlows. Each always holds a value readable through value without
     * collecting (null until one is known), and an emission equal to the current one is dropped,
     * so only changes reach collectors.
     */
    val userAssetsFlow: StateFlow<Assets?>
    val userDemographicsFlow: StateFlow<UserDemographics?>
    val availablePartnerFlow: StateFlow<AvailablePartner?>
    val partnerCodeFlow: StateFlow<PartnerCode?>

    /**
     * Initialize profile
     */
    fun init()

    /**
     * Callback for registered login
     */
    suspend fun loginRegistered(email: String, password: String): Result<Unit>

    /**
     * Callback for un-registered login
     */
    suspend fun loginUnRegistered(force: Boolean = false): Result<Unit>

    /**
     * Callback for registration
     */
    suspend fun register(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?
    ): Result<Unit>

    /**
     * Callback for password-change
     */
    suspend fun changePassword(old: String, newPassword: String): Result<Unit>

    /**
     * Callback for password-reauthorize
     */
    suspend fun reauthorize(password: String): Result<Unit>

    /**
     * Callback for forgotten-password
     */
    suspend fun requestPasswordForgottenEmail(email: String): Result<Unit>

    /**
     * Log in with a Google ID token
     */
    suspend fun logInWithGoogle(
        googleIdToken: String,
        promotionPartner: String?
    ): Result<Unit>

    /**
     * Callback for logout
     */
    suspend fun logout(logoutReason: LogoutReason): Result<Unit>

    /**
     * Migrate existing login data
     */
    suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        saveUserDemographics: suspend () -> Unit
    ): Result<Unit>

    /**
     * Clear profile data
     */
    suspend fun clear()

    /**
     * Get list cookies
     */
    suspend fun getCookies(): Result<Cookies>

    /**
     * Expire the access token cookie
     */
    suspend fun expireAccessTokenCookie(): Result<Unit>

    /**
     * Expire the refresh token cookie
     */
    suspend fun expireRefreshTokenCookie(): Result<Unit>

    /**
     * Clear current session-related data
     */
    suspend fun deleteSessionScopedData()

    /**
     * Check if the given token's life has reached the proportion
     */
    suspend fun hasTokenLifeReachedProportion(
        tokenName: String,
        proportion: Double
    ): Result<Boolean>

    /**
     * Check if the access token life is reached
     */
    suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    /**
     * Check if the id token life is reached
     */
    suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    /**
     * Check if the refresh token life is reached
     */
    suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean>

    /**
     * Force a refresh
     */
    suspend fun forceRefresh(): Result<Unit>

    /**
     * Get preference
     */
    suspend fun getPreferences(
        userType: CurrentUserType? = null
    ): Result<UserPreferences>

    /**
     * Update preferences
     */
    suspend fun savePreferences(preferences: UserPreferences): Result<Unit>

    /**
     * Update subscription preferences
     */
    suspend fun updateSubscriptionsPreferences(
        updateSubscriptionPreferencesPayload:
        UpdateSubscriptionPreferencesPayload
    ): Result<Unit>

    /**
     * Get profile subscription
     */
    suspend fun getProfileSubscription(): Result<Subscription>

    /**
     * Get demographics
     */
    suspend fun getUserDemographics(): Result<UserDemographics>

    /**
     * Save user demographics
     */
    suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean = true
    ): Result<Unit>

    /**
     * Save segments
     */
    suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit>

    /**
     * Get segments
     */
    suspend fun getSegments(remotePull: Boolean): Result<UserSegments>

    /**
     * Get segment metrics
     */
    suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics>

    /**
     * Delete segments
     */
    suspend fun deleteSegments(segmentIds: List<String>): Result<Unit>

    /**
     * Get current endpoint identifier
     */
    suspend fun getEndpointId(): Result<String>

    /**
     * Get current purchase token
     */
    suspend fun getPurchaseToken(): Result<List<String>>

    /**
     * Send Subscription to remote store
     */
    suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription>

    /**
     * Force a fresh authoritative subscription resolution. Returns
     * [SubscriptionResolution.TransientUnknown] by default.
     */
    suspend fun resolveSubscriptionAuthoritatively(): SubscriptionResolution =
        SubscriptionResolution.TransientUnknown

    /**
     * Get remote consents
     */
    suspend fun getRemoteConsents(): Result<List<Consent>>

    /**
     * Get local consents
     */
    suspend fun getLocalConsents(): Result<List<Consent>>

    /**
     * Get user consents
     */
    suspend fun getUserConsents(): Result<List<Consent>>

    /**
     * Get consent by consent-type and depth
     */
    suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String
    ): Result<Consent>

    /**
     * Update consent for the current endpoint
     */
    suspend fun saveConsent(consent: Consent): Result<Unit>

    /**
     * Tries to assign a PartnerCode using [partner]
     */
    suspend fun assignPartnerCode(
        partner: String
    ): Result<PartnerCode>

    /**
     * Get partner availability
     */
    suspend fun getPartnerAvailability(
        partner: String
    ): Result<AvailablePartner>

    /**
     * Get list subscribed app partners
     */
    suspend fun getAppPartners(): Result<List<AppPartner>>

    /**
     * Add app partners to list
     */
    suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit>

    /**
     * Update app partners in list
     */
    suspend fun updateAppPartners(partners: List<AppPartner>): Result<Unit>

    /**
     * Subscribe to alerts
     */
    suspend fun subscribeAlerts(
        alertSubscriptions: List<AlertSubscription>
    ): Result<List<AlertSubscriptionResult>>

    /**
     * Update alert subscription
     */
    suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit>

    /**
     * Unsubscribe from alerts
     */
    suspend fun unsubscribeAlerts(
        alertIds: List<String>
    ): Result<Unit>

    /**
     * Get current list of active subscriptions
     */
    suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>>

    /**
     * Get the device address for alerts
     */
    suspend fun getAlertsDeviceAddress(): Result<String>

    /**
     * Delete the device address for alerts
     */
    suspend fun deleteAlertsDeviceAddress(): Result<Unit>

    /**
     * Sync the device address for alerts
     */
    suspend fun syncAlertsDeviceAddress(): Result<Unit>

    /**
     * Update the device location for alerts
     */
    suspend fun updateAlertsDeviceLocation(
        deviceLocation: Coordinate
    ): Result<Unit>

    /**
     * Get map layer order
     */
    suspend fun getMapLayerOrder(): Result<List<String>>

    /**
     * Set map layer order
     */
    suspend fun setMapLayerOrder(order: List<String>): Result<Unit>

    /**
     * Get user assets
     */
    suspend fun getAssets(): Result<Assets>

    /**
     * This is the only routine read keyed by id; getRoutines and allRoutinesFlow give the whole
     * list.
     */
    suspend fun getRoutine(routineId: String): Result<RoutinePayload>

    /**
     * Succeeds with a RoutinePayload rather than Unit, so the caller learns what was stored for
     * routineId instead of assuming payload went through unchanged.
     */
    suspend fun updateRoutine(routineId: String, payload: RoutinePayload): Result<RoutinePayload>

    /**
     * Succeeds with Unit only; nothing about the deleted routine comes back.
     */
    suspend fun deleteRoutine(routineId: String): Result<Unit>

    /**
     * No id is passed in; the returned RoutinePayload is the only place the created routine is
     * handed back to the caller.
     */
    suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload>

    /**
     * Get routines
     */
    suspend fun getRoutines(): Result<List<RoutinePayload>>

    /**
     * Get entitlements
     */
    suspend fun getEntitlements(): Result<List<Entitlement>>

    /**
     * Flight reminder alerts subscription
     */
    suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String>

    /**
     * Ties a notification to one routineId and, like subscribeFlightReminder, succeeds with a
     * String.
     */
    suspend fun subscribeRoutineNotification(routineId: String): Result<String>

    /**
     * Takes no routineId, so it unsubscribes routine notifications for all routines in one call
     * rather than per routine.
     */
    suspend fun unsubscribeAllRoutineNotifications(): Result<Unit>

    /**
     * Resolve the TWC ID for a TWC installation id.
     */
    suspend fun resolveTwcId(
        installationId: String
    ): Result<TwcIdResolution>

    /**
     * Return the TWC ID already cached, without fetching.
     */
    suspend fun getCachedTwcId(): TwcIdResolution
}
