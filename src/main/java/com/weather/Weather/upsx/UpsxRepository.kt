package com.weather.Weather.upsx

import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.weather.Weather.ups.UpsxConsent
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.ups.UpsxLocation
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.ups.UpsxTokens
import com.weather.Weather.upsx.account.getErrorCode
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
import com.weather.Weather.upsx.repository.DefaultUpsxStore
import com.weather.Weather.upsx.repository.UpsxStore
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.util.json.GsonInstance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.text.ParseException
import java.util.concurrent.TimeUnit

/**
 * Interactor for UPSX related code. Sends requests to license server and saves/returns local data.
 *
 * @param _endpoints: Retrofit api calls, can be mocked out for unit testing
 * @param localStore: Local data management class for data storage and retrieval
 */
internal open class UpsxRepository @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED) constructor(
    val _endpoints: UpsxEndpoints = UpsxService().getService(JsonCookieStore()),
    val localStore: UpsxStore = DefaultUpsxStore()
) {
    val gson: Gson = GsonInstance.getGson()

    /**
     * Read from the store on every access, so it always reflects the latest saved tokens.
     */
    private val tokenData: UpsxTokens
        get() = localStore.getUpsxTokens()

    /**
     * A missing expiration counts as still valid, so only a stored, expired or unparseable value
     * returns false.
     */
    private fun isCookieStillValid(expirationTime: String?): Boolean {
        return expirationTime?.let {
            try {
                JsonCookieStore().isValidExpiration(it)
            } catch (e: ParseException) {
                false
            }
        } ?: true
    }

    /**
     * Missing or unparseable dates fall back to 0, so no premium status, or no transaction date
     * alone, reads as yearly. A missing expiration gives a negative gap, which reads as monthly.
     */
    private fun isYearlySubscription(): Boolean {
        val expirationTime = localStore.getPremiumStatus()?.expirationDateTime
            ?.let { TwcDateFormatter.parseUtcDateStringToLocalDate(it)?.time } ?: 0L
        val transactionTime = localStore.getPremiumStatus()?.transactionDateTime
            ?.let { TwcDateFormatter.parseUtcDateStringToLocalDate(it)?.time } ?: 0L
        var timeDiff = 0L
        try {
            // Whole days, truncated: a 365-day gap gives 365 and is yearly, while a 31.9-day gap
            // gives 31 and stays monthly.
            timeDiff = TimeUnit.DAYS.convert(expirationTime - transactionTime, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Log.e("BasicUpsxStore", "error finding difference")
        }
        return timeDiff > 31 // anything above a month worth of difference
    }

    fun getActiveLocalSubscriptionReceipt(): SubscriptionReceipt? {
        return localStore.getLocalSubscriptionReceipt()
    }

    /**
     * Returns null when the premium status is not valid or the product matches no known tier.
     */
    fun getCrossPlatformPurchasedProductId(): String? {
        if (!hasValidPremiumStatus()) {
            return null
        }

        val currentProductSubscribed = localStore.getPremiumStatus()?.product

        var productIdToRetunr: String? = null
        when (currentProductSubscribed) {
            SubscriptionTier.TIER_0.id -> {
                productIdToRetunr = if (isYearlySubscription()) {
                    "com.weather.twc.iap.renewing.1year.1" // yearly
                } else {
                    "flagship.adfree" // monthly
                }
            }
            SubscriptionTier.TIER_1.id -> {
                // there are now 2 monthly and 2 yearly options for android,
                // we need to retain the one that's associated with the license
                val prodId = localStore.getPremiumStatus()?.productId
                // The stored product id is kept only when it is one of these four; anything else
                // is replaced by the annual or monthly id, chosen by the date gap.
                productIdToRetunr = if (listOf(
                        "com.weather.twc.iap.renewing.1year.pro",
                        "com.weather.twc.iap.renewing.1month.pro",
                        "premium.pro.annual",
                        "premium.pro.monthly"
                    ).contains(prodId)) {
                    prodId
                } else {
                    if (isYearlySubscription()) {
                        "premium.pro.annual"
                    } else {
                        "premium.pro.monthly"
                    }
                }
            }
            SubscriptionTier.TIER_AD_FREE_V2.id -> {
                productIdToRetunr = if (isYearlySubscription()) {
                    "adfree.v2.yearly"
                } else {
                    "adfree.v2.monthly"
                }
            }
            else -> { /* No purchase matched to a tier. No-op */
            }
        }
        return productIdToRetunr
    }

    fun getPreferences(): UpsxPreferences? {
        return localStore.getPreferences()
    }

    fun getPremiumStatus(): PremiumStatus? {
        return localStore.getPremiumStatus()
    }

    fun getUpsxData(): UpsxData? {
        return localStore.getUpsxData()
    }

    fun getUpsxDemographicData(): UpsxDemographicData? {
        return localStore.getUpsxDemographicData()
    }

    fun getUpsxUuid(): String? {
        return localStore.getUpsxUuid()
    }

    fun clearActiveLocalSubscriptionReceipt() {
        localStore.clearLocalSubscriptionReceipt()
    }

    fun clearPremiumStatus() {
        localStore.clearPremiumStatus()
    }

    fun clearTokens() {
        localStore.clearTokens()
    }

    fun clearUpsxDemographicData() {
        localStore.clearUpsxDemographicData()
    }

    fun hasCookie(cookie: UpsxAuthCookie): Boolean {
        return localStore.cookieExists(cookie.id)
    }

    fun hasValidAdfreeTierV2Subscription(): Boolean {
        return getPremiumStatus()?.product == SubscriptionTier.TIER_AD_FREE_V2.id && hasValidPremiumStatus()
    }

    fun hasValidLegacySubscription(): Boolean {
        return getPremiumStatus()?.product == SubscriptionTier.TIER_0.id && hasValidPremiumStatus()
    }

    fun hasValidPremiumProSubscription(): Boolean {
        return getPremiumStatus()?.product == SubscriptionTier.TIER_1.id && hasValidPremiumStatus()
    }

    fun hasValidPremiumStatus(): Boolean {
        // CANCELLED still counts as valid, so every tier check built on this one keeps a cancelled
        // subscription active. A null status or null premium status is invalid.
        return when (getPremiumStatus()?.status) {
            SubscriptionStatus.VERIFIED.status,
            SubscriptionStatus.UNVERIFIED.status,
            SubscriptionStatus.CANCELLED.status -> true
            else -> false
        }
    }

    /**
     * Three results: null when no such cookie is stored, true when it is stored with no
     * expiration, otherwise the expiration check.
     */
    fun isCookieValid(cookie: UpsxAuthCookie): Boolean? {
        return if (!localStore.cookieExists(cookie.id)) {
            null
        } else {
            isCookieStillValid(localStore.getCookieExpiration(cookie.id))
        }
    }

    fun isLoggedOut(): Boolean {
        return tokenData.isNotLoggedIn()
    }

    /**
     * Use this function when make a single net request or a handful of consecutive requests not dependent on each other.
     * doesn't care about the return status at all. It also handles the token validation
     */
    suspend inline fun makeRequest(
        action: UpsxEndpoints.() -> Unit,
        httpExAction: (HttpException) -> Unit = { e -> Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e) },
        ioExAction: (IOException) -> Unit = { e -> Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e) }
    ) {

        try {
            val service = _endpoints
            // check if id_token is still valid
            if (JsonCookieStore().isIdTokenValid() != true) {
                val tempUpsx = Upsx.getLoggedOutAccount()
                val tokenData = tempUpsx.logInDevice()
                // When login yields no tokens, the request is skipped and only a debug line is
                // logged; the caller gets no error.
                if (tokenData == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                } else {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    service.action() // make the request
                }
            } else {
                service.action() // make the request
            }
        } catch (httpEx: HttpException) {
            // Only HttpException and IOException are handled, including those thrown while logging
            // in; any other exception reaches the caller.
            httpExAction(httpEx)
        } catch (ioEx: IOException) {
            ioExAction(ioEx)
        }
    }

    /**
     * looks fugly, but using this to perform network USING! return values of data type T
     */
    inline fun <T> makeRequestWithReturnType(
        action: UpsxEndpoints.() -> T,
        httpExAction: (HttpException) -> T? = { e -> Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e); null },
        ioExAction: (IOException) -> T? = { e -> Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e); null }
    ): T? {
        // Unlike makeRequest, this makes no id_token check. With the default handlers a failure
        // returns null, so callers cannot tell a failed request from an action that returned null.
        return try {
            val service = _endpoints
            service.action() // make the request
        } catch (httpEx: HttpException) {
            httpExAction(httpEx)
        } catch (ioEx: IOException) {
            ioExAction(ioEx)
        }
    }

    fun saveActiveLocalSubscriptionReceipt(receiptData: SubscriptionReceipt) {
        localStore.saveLocalSubscriptionReceipt(receiptData)
    }

    fun saveConsent(payload: ConsentPayload) {
        with(payload) {
            val consent = UpsxConsent(
                doesConsent = this.doesConsent,
                consentDateTime = this.consentDateTime,
                endpointId = this.endpointId,
                setByUser = this.setByUser,
                purpose = this.purpose
            )
            localStore.saveConsent(consent)
        }
    }

    fun savePreferences(locale: String?, locations: List<UpsxLocation>, unit: UnitType?) {
        val prefs = UpsxPreferences(
            locale = locale,
            locations = locations,
            unit = unit?.abbreviation
        )
        localStore.savePreferences(prefs)
    }

    fun savePremiumStatus(premiumStatus: PremiumStatus?) {
        localStore.savePremiumStatus(premiumStatus)
    }

    fun saveTokenData() {
        localStore.setTokens()
    }

    fun saveUpsxDemographicData(upsxDemographicData: UpsxDemographicData?) {
        localStore.saveUpsxDemographicData(upsxDemographicData)
    }

    fun updateConsent(payload: ConsentUpdatePayload) {
        with(payload) {
            localStore.updateConsent(
                doesConsent = doesConsent,
                consentDateTime = consentDateTime,
                endpointId = endpointId,
                setByUser = setByUser,
                purpose = purpose
            )
        }
    }

    companion object {

        var defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
        /**
         * Built once, from the dispatcher set when the companion first loads. SupervisorJob keeps
         * one failed block from cancelling the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + defaultDispatcher)

        fun withCoroutine(block: suspend CoroutineScope.() -> Unit) {
            // Passing defaultDispatcher on each launch means a later reassignment of it still
            // applies to new blocks, though the scope keeps its first dispatcher.
            scope.launch(context = defaultDispatcher, block = block)
        }
    }
}

/**
 * A u/PS-X response as an [ApiResult]: Success when it succeeded, else an Error with the code
 * getErrorCode reads from its body (-4 for messageCode 938, else -1).
 */
internal fun <T> getApiResult(response: Response<T>): ApiResult =
    if (response.isSuccessful) ApiResult.Success
    else ApiResult.Error(getErrorCode(response).getOrNull() ?: -1)

/**
 * A u/PS-X response as a [DataResult]: its body when it succeeded with one, else an Error coded
 * as in [getApiResult].
 */
internal fun <T> getDataResult(response: Response<T>): DataResult<T> {
    val body = response.body()
    return if (response.isSuccessful && body != null) DataResult.Success(body)
    else DataResult.Error(getErrorCode(response).getOrNull() ?: -1)
}

/**
 * An HTTP error of a u/PS-X call as an [ApiResult] Error, coded as in [getApiResult].
 */
internal fun apiResultCatchBlock(e: HttpException): ApiResult =
    ApiResult.Error(getErrorCode(e).getOrNull() ?: -1)

/**
 * An HTTP error of a u/PS-X call as a [DataResult] Error, coded as in [getApiResult].
 */
internal fun dataResultCatchBlock(e: HttpException): DataResult<Nothing> =
    DataResult.Error(getErrorCode(e).getOrNull() ?: -1)
