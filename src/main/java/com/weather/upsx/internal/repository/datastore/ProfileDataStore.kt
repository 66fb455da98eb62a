/*
 * Declares the suspend-only contract for reading and writing locally stored profile data: tokens
 * and identifiers, account and user type, demographics, cookies, preferences, subscription,
 * entitlements, consents, app partners, segments and metrics. Most reads return Result so a failed
 * read reaches the caller as a value, and several also make the payload nullable, separating
 * nothing stored from a failure. Preferences have two parallel slots, one for unregistered and one
 * for registered users, each with a local-only part. Clearing comes in two forms: everything, or a
 * chosen list of ClearableItem entries for a given user type.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.purchases.api.Subscription
import com.weather.upsx.internal.repository.datastore.model.LocalOnlyPreferences
import com.weather.upsx.internal.repository.datastore.model.UserPreferencesLocal
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Entitlement
import com.weather.upsx.model.SegmentMetrics
import com.weather.upsx.model.TwcIdResolution
import com.weather.upsx.model.UserDemographics
import com.weather.upsx.model.UserPreferences
import com.weather.upsx.model.UserSegments
import java.io.IOException

internal interface ProfileDataStore {
    suspend fun getFcmToken(): String?

    suspend fun saveFcmToken(token: String)

    suspend fun getCurrentUserType(): CurrentUserType

    suspend fun getAccountType(): Result<AccountType>

    suspend fun saveAccountType(accountType: AccountType)

    suspend fun getPurchaseToken(): Result<String?>

    suspend fun getTwcId(): TwcIdResolution?

    suspend fun getUserDemographics(): Result<UserDemographics>

    suspend fun saveUserDemographics(demographics: UserDemographics)

    suspend fun getCookies(): Cookies

    suspend fun saveCookies(cookies: Cookies)

    suspend fun getPreferencesForUnregisteredUser(): Result<UserPreferencesLocal?>

    /**
     * Omitting localOnlyPreferences passes a newly constructed LocalOnlyPreferences() instead of
     * any earlier value the caller may hold.
     */
    suspend fun savePreferencesForUnregisteredUser(
        preferences: UserPreferences,
        localOnlyPreferences: LocalOnlyPreferences = LocalOnlyPreferences()
    )

    suspend fun getPreferencesForRegisteredUser(): Result<UserPreferencesLocal?>

    suspend fun savePreferencesForRegisteredUser(
        preferences: UserPreferences,
        localOnlyPreferences: LocalOnlyPreferences = LocalOnlyPreferences()
    )

    suspend fun getLocalOnlyPreferencesForUnregisteredUser(): Result<LocalOnlyPreferences>

    suspend fun getLocalOnlyPreferencesForRegisteredUser(): Result<LocalOnlyPreferences>

    suspend fun getSubscription(): Result<Subscription?>

    suspend fun saveSubscription(profileSubscription: Subscription)

    /**
     * Entitlements are keyed by productName, and the save form returns Result<Unit> so a write
     * failure can be reported as a value.
     */
    suspend fun getEntitlements(productName: String): Result<List<Entitlement>>

    suspend fun saveEntitlements(productName: String, entitlements: List<Entitlement>): Result<Unit>

    suspend fun getConsent(type: ConsentType, purposeID: String): Result<Consent?>

    suspend fun getAllConsents(): Result<List<Consent>>

    suspend fun saveConsent(consent: Consent)

    suspend fun deleteUserConsents()

    suspend fun getAppPartners(): Result<List<AppPartner>>

    suspend fun saveAppPartners(appPartners: List<AppPartner>): Result<Unit>

    suspend fun getSegments(): Result<UserSegments?>

    suspend fun saveSegments(segments: UserSegments): Result<Unit>

    @Throws(IOException::class)
    suspend fun deleteSegments(segmentIds: List<String>): Result<Unit>

    suspend fun getSegmentMetrics(): Result<SegmentMetrics?>

    suspend fun saveSegmentMetrics(segmentMetrics: SegmentMetrics): Result<Unit>

    suspend fun getEndpointId(): String?

    suspend fun saveEndpointId(endpointId: String)

    /**
     * expiresAt is passed as a String, and installationId and isRegistered are supplied together
     * with the id in one call.
     */
    suspend fun saveTwcId(twcId: String, expiresAt: String, installationId: String, isRegistered: Boolean)

    suspend fun savePurchaseToken(token: String?)

    suspend fun clear()

    suspend fun clear(items: List<ClearableItem>, userType: CurrentUserType)
}
