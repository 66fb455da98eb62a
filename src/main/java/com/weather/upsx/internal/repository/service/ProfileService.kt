/*
 * Declares suspending operations for account, profile and device data. These cover sign-in and
 * session calls, demographics, segments, routines, preferences, partners, consents, alert and
 * reminder subscriptions, purchase tokens and map layer order. Every signature reports its outcome
 * through a Kotlin Result, so callers check success or failure as a value. Many write methods
 * yield Result<Unit>, which carries only success or failure. Routine creates and updates return a
 * RoutinePayload. The interface fixes no call order and holds no shared state: endpointId, appId
 * and appVersion are passed explicitly on each call that needs them.
 */
package com.weather.upsx.internal.repository.service

import com.weather.purchases.api.Subscription
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Assets
import com.weather.upsx.model.AvailablePartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.Gender
import com.weather.upsx.model.GoogleLoginResponse
import com.weather.upsx.model.PartnerCode
import com.weather.upsx.model.RoutinePayload
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.SegmentValue
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments

interface ProfileService {
    /**
     * Reads back the same Subscription type that saveProfileSubscription accepts.
     */
    suspend fun getProfileSubscription(): Result<Subscription>

    suspend fun saveProfileSubscription(profileSubscription: Subscription): Result<Unit>

    /**
     * Resolves from an installationId alone and yields a TwcIdResolution.
     */
    suspend fun resolveIdentity(installationId: String): Result<TwcIdResolution>

    suspend fun requestPasswordForgottenEmail(email: String): Result<Unit>

    suspend fun loginUnregistered(endpointId: String): Result<Unit>

    /**
     * Same argument list as loginRegistered, with newPassword in place of password; both carry
     * endpointId, appId and appVersion on every call.
     */
    suspend fun loginAfterPasswordChange(email: String, newPassword: String, endpointId: String, appId: String, appVersion: String): Result<Unit>

    suspend fun loginRegistered(email: String, password: String, endpointId: String, appId: String, appVersion: String): Result<Unit>

    suspend fun reauthorize(password: String): Result<Unit>

    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit>

    suspend fun logout(endpointId: String): Result<Unit>

    /**
     * force defaults to false, so a bare refreshToken() call passes force = false and callers must
     * pass true explicitly to opt in.
     */
    suspend fun refreshToken(force: Boolean = false): Result<Unit>

    /**
     * The only login method whose success value carries data, a GoogleLoginResponse, rather than
     * Unit.
     */
    suspend fun loginWithGoogle(token: String, endpointId: String, appId: String, appVersion: String): Result<GoogleLoginResponse>

    /**
     * firstName is the only nullable argument here, so it may be null; gender must always be given
     * as a Gender value.
     */
    suspend fun register(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        appId: String,
        appVersion: String,
        endpointId: String
    ): Result<Unit>

    suspend fun getUserDemographics(): Result<UserDemographics>

    suspend fun saveUserDemographics(demographics: UserDemographics): Result<Unit>

    /**
     * saveSegments takes full SegmentValue entries, while deleteSegments takes only their keys as
     * strings.
     */
    suspend fun saveSegments(segmentData: List<SegmentValue>): Result<Unit>

    suspend fun deleteSegments(segmentKeys: List<String>): Result<Unit>

    suspend fun getSegments(): Result<UserSegments>

    /**
     * The registered and unregistered variants share the SegmentMetrics result type; the caller
     * chooses which one to call.
     */
    suspend fun getSegmentMetricsRegistered(): Result<SegmentMetrics>

    suspend fun getSegmentMetricsUnregistered(): Result<SegmentMetrics>

    suspend fun getRoutines(): Result<List<RoutinePayload>>

    suspend fun getRoutine(routineId: String): Result<RoutinePayload>

    /**
     * createRoutine and updateRoutine both return a RoutinePayload on success, so callers can use
     * the returned payload rather than the one they sent.
     */
    suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload>

    suspend fun updateRoutine(routineId: String, payload: RoutinePayload): Result<RoutinePayload>

    suspend fun deleteRoutine(routineId: String): Result<Unit>

    suspend fun getPreferences(): Result<UserPreferences>

    suspend fun savePreferences(preferences: UserPreferences): Result<Unit>

    /**
     * saveAppPartners and updateAppPartners take identical parameters in the same order, so only
     * the chosen method distinguishes the two calls.
     */
    suspend fun saveAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit>

    suspend fun getAssets(): Result<Assets>

    suspend fun updateDeviceAddress(endpointId: String, deviceAddress: String): Result<Unit>

    suspend fun updateDeviceLocation(endpointId: String, deviceLocation: Coordinate): Result<Unit>

    suspend fun updateAppPartners(
        appVersion: String,
        appId: String,
        endpointId: String,
        partners: List<AppPartner>
    ): Result<Unit>

    suspend fun assignPartnerCode(partner: String): Result<PartnerCode>

    suspend fun getPartnerAvailability(partner: String): Result<AvailablePartner>

    /**
     * Both subscribe calls return a String on success; units is a plain Int and culture a String,
     * given per call rather than held as state.
     */
    suspend fun subscribeRoutineNotification(
        routineId: String,
        appId: String,
        endpointId: String,
        deviceAddress: String,
        units: Int,
        culture: String
    ): Result<String>

    suspend fun subscribeFlightReminder(
        leadHours: List<Int>,
        appId: String,
        endpointId: String,
        deviceAddress: String,
        units: Int,
        culture: String,
    ): Result<String>

    /**
     * Changes lead hours only, using the same List<Int> shape as the leadHours argument of
     * subscribeFlightReminder.
     */
    suspend fun updateFlightReminderLeadHours(leadHours: List<Int>): Result<Unit>

    /**
     * The user and device consent methods mirror each other, and each one is keyed by endpointId.
     */
    suspend fun getConsentsForUser(endpointId: String): Result<List<Consent>>

    suspend fun getConsentsForDevice(endpointId: String): Result<List<Consent>>

    suspend fun setConsentForUser(endpointId: String, consent: Consent): Result<Unit>

    suspend fun setConsentForDevice(endpointId: String, consent: Consent): Result<Unit>

    suspend fun updateSubscriptionsPreferences(updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload): Result<Unit>

    /**
     * A batch of subscriptions yields one list of AlertSubscriptionResult; unsubscribeAlerts later
     * removes entries by alert id strings.
     */
    suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>, appId: String, endpointId: String): Result<List<AlertSubscriptionResult>>

    suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit>

    suspend fun unsubscribeAlerts(alertIds: List<String>): Result<Unit>

    suspend fun getAlertSubscriptions(endpointId: String): Result<List<AlertSubscription>>

    suspend fun getPurchaseToken(): Result<List<String>>

    suspend fun getAppPartners(appId: String, endpointId: String): Result<List<AppPartner>>

    /**
     * setMapLayerOrder accepts the same List<String> shape that getMapLayerOrder returns.
     */
    suspend fun getMapLayerOrder(): Result<List<String>>

    suspend fun setMapLayerOrder(order: List<String>): Result<Unit>
}
