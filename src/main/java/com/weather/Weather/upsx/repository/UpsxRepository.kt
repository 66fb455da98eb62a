package com.weather.Weather.upsx.repository

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.ups.UpsxTokens
import com.weather.Weather.upsx.net.ConsentPayload
import com.weather.Weather.upsx.net.ConsentUpdatePayload
import com.weather.Weather.upsx.net.PremiumStatus
import com.weather.Weather.upsx.net.SubscriptionReceipt
import com.weather.Weather.upsx.net.SubscriptionStatus
import com.weather.Weather.upsx.net.SubscriptionTier
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.UpsxEndpoints
import com.weather.Weather.upsx.net.UpsxService
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.util.json.GsonInstance
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The single source of truth. All networking requests are accessible from this class, as well as
 * convenience methods for networking response handling.
 */
open class UpsxRepository @VisibleForTesting(
    otherwise = VisibleForTesting.PROTECTED) constructor(
    val _endpoints: UpsxEndpoints = UpsxService().getService(JsonCookieStore()),
    val localStore: UpsxStore = DefaultUpsxStore()) {

    /**
     * Shared gson instance.
     */
    val gson : Gson = GsonInstance.getGson()

    /**
     * Clear the tokens stored in local storage
     */
    fun clearTokens() {
        localStore.clearTokens()
    }

    /**
     * Retrieves the Upsx tokens from the local store.
     */
    private fun getTokenData(): UpsxTokens {
        return localStore.getUpsxTokens()
    }

    /**
     * Retrieves upsx data from the local database
     */
    fun getUpsxData(): UpsxData? {
        return localStore.getUpsxData()
    }

    /**
     * Retrieves the stored premium status.
     */
    fun getPremiumStatus(): PremiumStatus? {
        return localStore.getPremiumStatus()
    }

    /**
     * Fetch the latest local subscription receipt.
     * Retrieves the last stored subscription receipt saved from an android purchase.
     */
    fun getActiveLocalSubscriptionReceipt(): SubscriptionReceipt? {
        return localStore.getLocalSubscriptionReceipt()
    }

    /**
     * Clears the locally tracked subscription receipt.
     */
    fun clearActiveLocalSubscriptionReceipt() {
        localStore.clearLocalSubscriptionReceipt()
    }

    fun getPreferences(): UpsxPreferences? {
        return localStore.getPreferences()
    }

    /**
     * [hasCookie] tells whether the cookie exists in the cookie jar or not.
     */
    fun hasCookie(cookie: UpsxAuthCookie): Boolean {
        return localStore.cookieExists(cookie.id)
    }

    /**
     * [isCookieValid] tells whether the cookie exists in the cookie jar or not and if it's still valid
     * if it exists. If the cookie does not yet exist, returns null, otherwise returns the validity.
     */
    fun isCookieValid(cookie: UpsxAuthCookie): Boolean? {
        // Returns null rather than false so callers can tell a missing cookie from an expired one.
        val exists = localStore.cookieExists(cookie.id)
        if (!exists) {
            return null
        }
        val expiryTime = localStore.getCookieExpiration(cookie.id)
        return isCookieStillValid(expiryTime)
    }

    /**
     * [isLoggedOut] is true if the stored tokens report the user as not logged in
     */
    fun isLoggedOut(): Boolean {
        return getTokenData().isNotLoggedIn()
    }

    fun getUpsxUuid(): String? {
        return localStore.getUpsxUuid()
    }

    /**
     * [hasValidLegacySubscription] is true if S(ubscription)Status is valid as defined by [hasValidPremiumStatus]
     * and contains the Tier0 product id as defined by the enum SubscriptionTier
     */
    fun hasValidLegacySubscription(): Boolean {
        // With no stored premium status, product is null and this comparison fails. The result is
        // then false even though hasValidPremiumStatus() would be true.
        return getPremiumStatus()?.product == SubscriptionTier.TIER_0.id && hasValidPremiumStatus()
    }

    /**
     * [hasValidPremiumProSubscription] is true if S(ubscription)Status is valid as defined by [hasValidPremiumStatus]
     * and contains the Tier1 product id as defined by the enum SubscriptionTier
     */
    fun hasValidPremiumProSubscription(): Boolean {
        return getPremiumStatus()?.product == SubscriptionTier.TIER_1.id && hasValidPremiumStatus()
    }

    /**
     * [hasValidAdfreeTierV2Subscription] is true if S(ubscription)Status is valid as defined by [hasValidPremiumStatus]
     * and contains the ad free V2 product id as defined by the enum SubscriptionTier
     */
    fun hasValidAdfreeTierV2Subscription(): Boolean {
        return getPremiumStatus()?.product == SubscriptionTier.TIER_AD_FREE_V2.id && hasValidPremiumStatus()
    }

    /**
     * [hasValidPremiumStatus] is true if S(ubscription)Status is verified as defined by the enum SubscriptionStatus,
     * unverified, cancelled, or undetermined
     */
    fun hasValidPremiumStatus(): Boolean {
        val subscriptionStatus = getPremiumStatus()?.status

        // A null status counts as valid, and so does having no stored premium status at all. Any
        // status other than these three makes the result false.
        return subscriptionStatus == null ||
               subscriptionStatus == SubscriptionStatus.VERIFIED.status ||
               subscriptionStatus == SubscriptionStatus.UNVERIFIED.status ||
               subscriptionStatus == SubscriptionStatus.CANCELLED.status
    }

    /**
     * Product id of the stored premium status, if any.
     */
    fun getCrossPlatformPurchasedProductId(): String? {
        return localStore.getPremiumStatus()?.productId
    }

    fun savePreferences(uuid: String?, locations: List<UpsxLocation>, unit: UnitType?) {
        // Only the unit's abbreviation is stored; a null unit stays null.
        val upsxPreferences = UpsxPreferences(uuid, locations, unit?.abbreviation)
        localStore.savePreferences(upsxPreferences)
    }

    fun saveUpsxDemographicData(data: UpsxDemographicData?) {
        localStore.saveUpsxDemographicData(data)
    }

    fun getUpsxDemographicData(): UpsxDemographicData? {
        return localStore.getUpsxDemographicData()
    }

    fun clearUpsxDemographicData() {
        localStore.clearUpsxDemographicData()
    }

    /**
     * Stores the provided SubscriptionReceipt to the Local Upsx Store
     * @param receiptData The subscription receipt to be saved
     */
    fun saveActiveLocalSubscriptionReceipt(receiptData : SubscriptionReceipt) {
        localStore.saveLocalSubscriptionReceipt(receiptData)
    }

    /**
     * Runs [action] against the Upsx endpoints, routing http and IO errors to the given handlers.
     */
    fun makeRequest(
        action: (UpsxEndpoints) -> Unit,
        httpExAction: (HttpException) -> Unit = { Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", it) },
        ioExAction: (IOException) -> Unit = { Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", it) }
    ) {
        // Only HttpException and IOException are routed to the handlers; any other exception
        // reaches the caller. The default handlers only log.
        try {
            action.invoke(_endpoints)
        } catch (httpEx: HttpException) {
            httpExAction.invoke(httpEx)
        } catch (ioEx: IOException) {
            ioExAction.invoke(ioEx)
        }
    }

    /**
     * Requests Upsx data on the current thread, executing a given action facilitated by the
     * Upsx service. Any http server responses should be processed from the [action] block while
     * any custom handling of network error responses can be passed in through the optional
     * parameters.
     *
     * @param action Lambda to execute as the main behavior that is passed in the UpsxService.
     * @param httpExAction Lambda to execute if the httpResponse returns an error.
     * @param ioExAction Lambda to execute if the request encountered an IO error.
     */
    fun <T> makeRequestWithReturnType(
        action: (UpsxEndpoints) -> T,
        httpExAction: (HttpException) -> T? = { Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", it) ;null },
        ioExAction: (IOException) -> T? = { Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", it) ; null }
    ): T? {
        // The result of whichever lambda ran is returned. With the default handlers, null can mean
        // either an error was logged or the action itself returned null.
        return try {
            action.invoke(_endpoints)
        } catch (httpEx: HttpException) {
            httpExAction.invoke(httpEx)
        } catch (ioEx: IOException) {
            ioExAction.invoke(ioEx)
        }
    }

    fun savePremiumStatus(premiumStatus: PremiumStatus?) {
        localStore.savePremiumStatus(premiumStatus)
    }

    fun saveConsent(payload: ConsentPayload) {
        // The payload is copied field by field into an UpsxConsent before it is stored.
        localStore.saveConsent(UpsxConsent(payload.doesConsent, payload.consentDateTime,
            payload.endpointId, payload.setByUser, payload.purpose))
    }

    fun updateConsent(payload: ConsentUpdatePayload) {
        // Unlike saveConsent, the fields go to the store individually, and no UpsxConsent is
        // built.
        localStore.updateConsent(payload.doesConsent, payload.consentDateTime,
            payload.endpointId, payload.setByUser, payload.purpose)
    }

    fun saveTokenData(){
        localStore.setTokens()
    }

    private fun isCookieStillValid(expiryTime: String?): Boolean {
        if (expiryTime != null) {
            // Locale.US keeps English day and month names parseable whatever the device locale is.
            // A fresh formatter is built per call, so no formatter state is shared between calls.
            val cookieFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            val curDate = System.currentTimeMillis()
            // Text that does not match the pattern makes parse throw ParseException, which is not
            // caught here and so reaches callers of isCookieValid.
            val cookieExpiryDate = cookieFormat.parse(expiryTime)
            // A null parse result becomes epoch 0, so the cookie is then reported as expired.
            val expiryTimeDate  = cookieExpiryDate?.time ?: 0L
            // The comparison is strict: an expiry equal to the current millisecond counts as
            // invalid.
            return curDate < expiryTimeDate
        }

        // Worst case if the expiry doesn't exist then assume it's still valid.
        return true
    }

    /**
     * The scope is created once, with whatever defaultDispatcher holds at that moment. Its
     * SupervisorJob keeps one failing block from cancelling the others launched on it.
     */
    companion object {

        /**
         * Default operating thread to be used if the supplied one is not set.
         */
        var defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * [scope] is the coroutine scope used by this repository
         */
        private val scope = CoroutineScope(SupervisorJob() + defaultDispatcher)

        /**
         * [withCoroutine] provides convenience access to run any sort of coroutine block with the Upsx repository coroutine scope.
         * This accounts for both the default thread/dispatcher to be used, the job and the scope to be used.
         * It is provided for convenience to access the endpoints with a handful of different thread/dispatcher
         * leveraging similar code.
         *
         * @param block Callback lambda with the coroutine scope used.
         *
         */
        fun withCoroutine(block: suspend CoroutineScope.() -> Unit) {
            // The launch context reads defaultDispatcher at each call. A dispatcher assigned
            // later, for example in tests, therefore applies to new blocks even though the scope
            // was built with the earlier one.
            scope.launch(
                context = defaultDispatcher,
                block = block
            )
        }
    }
}
