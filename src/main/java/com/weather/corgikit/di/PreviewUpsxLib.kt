/*
 * Implements UpsxLib with calls that mostly return at once and keep no data between calls, so UI
 * code that depends on the profile service can render in previews. Writes report success and are
 * discarded. Reads return fixed defaults such as an en-US, English-unit preference set, empty
 * lists or null, or a failed Result where no default value is given. No method feeds another: a
 * save is never seen by a later get or by any flow, and the user type never leaves Unregistered.
 */
package com.weather.corgikit.di

import com.weather.purchases.api.Subscription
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
import com.weather.upsx.model.MapSettings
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * No-op implementation of [UpsxLib] for previews.
 *
 * Most suspends return safe empty values; a few are not implemented and throw or fail.
 * All flow accessors return empty / fallback flows.
 */
internal object PreviewUpsxLib : UpsxLib {
    /**
     * Does nothing, so calling it any number of times, or not at all, leaves the object unchanged.
     */
    override fun init() = Unit

    /**
     * Reports success for any demographics and either updateRemote value, but keeps nothing.
     */
    override suspend fun saveUserDemographics(demographics: UserDemographics, updateRemote: Boolean): Result<Unit> =
        Result.success(Unit)

    /**
     * Emits nothing: no demographics are ever stored, even after saveUserDemographics reports
     * success.
     */
    override val userDemographicsFlow: Flow<UserDemographics> = emptyFlow()

    /**
     * Builds a fresh UserPreferences on each call and ignores userType, null included. A caller
     * that edits and saves these preferences gets the same defaults back on the next call.
     */
    override suspend fun getPreferences(userType: CurrentUserType?): Result<UserPreferences> =
        Result.success(
            UserPreferences(
                locale = "en-US",
                units = UserPreferences.Units.English,
                locations = emptyList(),
                favoriteWeatherComponents = emptyList(),
                mapSettings = MapSettings(),
            ),
        )

    /**
     * Succeeds without storing anything.
     */
    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> = Result.success(Unit)

    /**
     * Succeeds without invoking the update lambda, so any side effects inside it never run.
     */
    override suspend fun updatePreferences(update: (UserPreferences) -> UserPreferences): Result<Unit> =
        Result.success(Unit)

    /**
     * Completes without emitting, so a collector waiting for a user change finishes with no
     * events.
     */
    override val userChangesFlow: Flow<UserChangedEvent> = emptyFlow()

    override suspend fun getEndpointId(): Result<String> = Result.success("")

    /**
     * Fails with NoSuchElementException, as does the device entitlement sync below, so callers
     * take their no-subscription path; neither subscription flow emits either.
     */
    override suspend fun getProfileSubscription(): Result<Subscription> =
        Result.failure(NoSuchElementException("No subscription in previews"))

    override suspend fun syncDeviceEntitlementToUpsx(): Result<Subscription> =
        Result.failure(NoSuchElementException("No subscription in previews"))

    override val subscriptionFlowCache: Flow<Subscription> = emptyFlow()

    override val subscriptionFlow: Flow<Subscription> = emptyFlow()

    /**
     * Returns a default-constructed UserSegments whether or not remotePull asks for a remote read;
     * getSegmentMetrics does the same with SegmentMetrics.
     */
    override suspend fun getSegments(remotePull: Boolean): Result<UserSegments> = Result.success(UserSegments())

    override suspend fun getSegmentMetrics(remotePull: Boolean): Result<SegmentMetrics> =
        Result.success(SegmentMetrics())

    override val segmentsFlow: Flow<UserSegments> = emptyFlow()

    override val segmentMetricsFlow: Flow<SegmentMetrics> = emptyFlow()

    /**
     * Starts as Unregistered and stays there. The property is exposed as a read-only StateFlow and
     * no method here writes to it, so login, registration and logout calls succeed without
     * changing it.
     */
    override val userTypeFlow: StateFlow<CurrentUserType> = MutableStateFlow(CurrentUserType.Unregistered)

    override suspend fun loginUnregisteredUser(force: Boolean): Result<Unit> = Result.success(Unit)

    override suspend fun loginRegisteredUser(email: String, password: String): Result<Unit> = Result.success(Unit)

    override suspend fun reauthorize(password: String): Result<Unit> = Result.success(Unit)

    /**
     * Accepts any token and a null or non-null partner alike.
     */
    override suspend fun logInWithGoogle(
        token: String,
        partner: String?,
    ): Result<Unit> = Result.success(Unit)

    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> = Result.success(Unit)

    override suspend fun registerNewUser(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit> = Result.success(Unit)

    override suspend fun logout(logoutReason: LogoutReason): Result<Unit> = Result.success(Unit)

    override suspend fun requestPasswordForgottenEmail(email: String): Result<Unit> = Result.success(Unit)

    override suspend fun forceRefresh(): Result<Unit> = TODO("Not yet implemented")

    /**
     * Answers false for any proportion, as do the ID and refresh token checks, so every token
     * looks as if it has not reached the given fraction of its life.
     */
    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        Result.success(false)

    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        Result.success(false)

    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean> =
        Result.success(false)

    /**
     * Ignores tokenName, so an unknown name also yields false rather than a failure.
     */
    override suspend fun hasTokenLifeReachedProportion(tokenName: String, proportion: Double): Result<Boolean> =
        Result.success(false)

    override suspend fun syncAlertsDeviceAddress(): Result<Unit> = Result.success(Unit)

    override suspend fun updateAlertsDeviceLocation(location: Coordinate): Result<Unit> = Result.success(Unit)

    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> = Result.success(Unit)

    override suspend fun getAlertsDeviceAddress(): Result<String> = Result.success("")

    /**
     * Returns an empty result list even for a non-empty request, so no result can be matched to a
     * requested subscription; getAllAlertSubscriptions and its flow report none stored.
     */
    override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>): Result<List<AlertSubscriptionResult>> =
        Result.success(emptyList())

    override suspend fun getAllAlertSubscriptions(): Result<List<AlertSubscription>> =
        Result.success(emptyList())

    override val allAlertSubscriptionsFlow: Flow<List<AlertSubscription>> = emptyFlow()

    /**
     * The alertsSubsResult argument is never inspected, so null, a success and a failure all
     * behave the same.
     */
    override suspend fun unsubscribeAlertsForLocation(
        locationCoordinate: Coordinate,
        alertsSubsResult: Result<List<AlertSubscription>>?,
    ): Result<Unit> = Result.success(Unit)

    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> =
        Result.success(Unit)

    override suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit> = Result.success(Unit)

    /**
     * Returns the same fixed id for any leadHours, and subscribeRoutineNotification uses that same
     * id for any routineId, so ids repeat across calls.
     */
    override suspend fun subscribeFlightReminder(leadHours: List<Int>): Result<String> =
        Result.success("preview-sub-id")

    override suspend fun subscribeRoutineNotification(routineId: String): Result<String> =
        Result.success("preview-sub-id")

    override suspend fun unsubscribeAllRoutineNotifications(): Result<Unit> = Result.success(Unit)

    /**
     * The debug-client extensions succeed without effect, and both consent listings are empty, so
     * local and remote consents always agree.
     */
    override suspend fun UpsxDebugClient.expireAccessTokenCookie(): Result<Unit> = Result.success(Unit)

    override suspend fun UpsxDebugClient.expireRefreshTokenCookie(): Result<Unit> = Result.success(Unit)

    override suspend fun UpsxDebugClient.getLocalConsents(): Result<List<Consent>> = Result.success(emptyList())

    override suspend fun UpsxDebugClient.getRemoteConsents(): Result<List<Consent>> = Result.success(emptyList())

    /**
     * No consent is stored in previews, so every lookup fails rather than reporting a choice.
     */
    override suspend fun getConsent(
        type: ConsentType,
        depth: ConsentDepth,
        purposeID: String,
    ): Result<Consent> = Result.failure(NoSuchElementException("No consent in previews"))

    /**
     * All four Cookies constructor arguments are null, so no cookie values are available.
     */
    override suspend fun getCookies(): Result<Cookies> =
        Result.success(Cookies(null, null, null, null))

    override suspend fun getEntitlements(): Result<List<Entitlement>> = Result.success(emptyList())

    /**
     * Returns Unit directly rather than a Result, as clear does, and there is nothing to remove.
     */
    override suspend fun deleteSessionScopedData() = Unit

    override suspend fun clear() = Unit

    /**
     * Reports success without ever calling the saveUserDemographics callback.
     */
    override suspend fun migrateUserLoginData(
        endpointId: String?,
        cookies: Cookies,
        saveUserDemographics: suspend () -> Unit,
    ): Result<Unit> = Result.success(Unit)

    override suspend fun getPurchaseToken(): Result<List<String>> = TODO("Not yet implemented")

    /**
     * Returns success carrying null rather than an empty list, and setMapLayerOrder does not
     * change what this returns.
     */
    override suspend fun getMapLayerOrder(): Result<List<String>?> = Result.success(null)

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> = Result.success(Unit)

    override suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit> = Result.success(Unit)

    override suspend fun updateSubscriptionsPreferences(
        updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload,
    ): Result<Unit> = Result.success(Unit)

    override suspend fun getUserConsents(): Result<List<Consent>> = Result.success(emptyList())

    override val allConsentsFlow: Flow<List<Consent>> = emptyFlow()

    override suspend fun updateDemographics() = Unit

    /**
     * Returns a copy of the payload with its id replaced by a fixed value, so every created
     * routine shares that id; getRoutines and allRoutinesFlow still show no routines.
     */
    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> =
        Result.success(payload.copy(id = "preview-id"))

    override suspend fun getRoutines(): Result<List<RoutinePayload>> = Result.success(emptyList())

    override suspend fun deleteRoutine(routineId: String): Result<Unit> = Result.success(Unit)

    override val allRoutinesFlow: Flow<List<RoutinePayload>> = emptyFlow()

    /**
     * Returns the payload unchanged; routineId is not compared with the payload's own id.
     */
    override suspend fun updateRoutine(routineId: String, payload: RoutinePayload): Result<RoutinePayload> =
        Result.success(payload)

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> =
        Result.failure(NotImplementedError())

    /**
     * Returns success carrying null, which callers can tell apart from a failure.
     */
    override suspend fun assignPartnerCode(partner: String): Result<PartnerCode?> =
        Result.success(null)

    override val partnerPromotionCodeFlow: Flow<PartnerCode?> = emptyFlow()

    /**
     * Fails with NoSuchElementException rather than returning an empty Assets value.
     */
    override suspend fun getAssets(): Result<Assets> = Result.failure(NoSuchElementException("No assets in previews"))

    override suspend fun getAppPartners(): Result<List<AppPartner>> = Result.success(emptyList())

    /**
     * Unlike the other flow properties, this uses a getter, so each access builds a new empty
     * flow; collectors see the same empty result either way.
     */
    override val availablePromotionPartnerFlow: Flow<AvailablePartner?>
        get() = emptyFlow()

    /**
     * Returns success carrying null for any partner name.
     */
    override suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner?> =
        Result.success(null)

    override suspend fun saveAppPartners(partners: List<AppPartner>): Result<Unit> = Result.success(Unit)

    override suspend fun saveSegments(segments: List<SegmentValue>): Result<Unit> = Result.success(Unit)

    override suspend fun saveConsent(consent: Consent, hasSubscription: Boolean): Result<Unit> = Result.success(Unit)

    override suspend fun resolveTwcId(installationId: String): Result<TwcIdResolution> =
        Result.failure(NotImplementedError())

    /**
     * Throws IllegalStateException directly instead of returning a failed Result, so a caller must
     * catch it to avoid a crash.
     */
    override suspend fun getCachedTwcId(): TwcIdResolution = throw IllegalStateException("No cached twcID in previews")

    /**
     * Discards the hook, so it never runs, including when logout is called.
     */
    override fun registerPreLogoutHook(hook: suspend () -> Unit) = Unit
}
