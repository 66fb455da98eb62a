/*
 * Gathers identity, device, app and subscription details into the ordered key/value list sent with
 * a support external reference. build waits for app activation and reads user type and
 * demographics from UPSx. It then picks the subscription source and partner code by registration
 * status and resolves the TWC ID. Finally it emits one MetaDataItem per key, deriving the
 * subscription fields through the private helpers. The subscription, partner code and TWC ID
 * lookups are bounded by timeouts, and missing values become empty strings; only the registered
 * user id and memory status entries can be absent.
 */
package com.weather.corgikit.support.externalreference

import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.corgikit.support.supportSubscriptionPrice
import com.weather.purchases.api.PurchasesLib
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.datetime.TimeProvider
import com.weather.util.persistance.preferences.Prefs
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.firstOrNull

const val TWC_ID_TIMEOUT_MS = 5_000L

/**
 * Constructs the list of [MetaDataItem]s used as the support external reference.
 *
 * User identity fields are gathered from [UpsxLib]:
 * - `userTypeFlow` → Registered vs Guest
 * - `userDemographicsFlow` → REGISTERED_USER_ID
 * - profile subscription (registered) or `subscriptionFlow` (guest) → all Subscription_* fields
 *
 * Device OS version is read from the injected [osReleaseProvider] when it returns a
 * non-blank value, otherwise [AppState.deviceOSVersion] is used.
 *
 * Memory status is read from the injected [memoryStatusProvider]. When null the key is
 * omitted entirely.
 */
class SupportMetadataBuilder(
    private val appStateRepository: AppStateRepository,
    private val upsxLib: UpsxLib,
    private val prefs: Prefs,
    private val purchasesLib: PurchasesLib,
    private val twcIdProvider: TwcIdProvider,
    private val timeProvider: TimeProvider = TimeProvider,
    private val memoryStatusProvider: (() -> String)? = null,
    private val osReleaseProvider: (() -> String)? = null,
) {
    /**
     * These strings are the exact key names written into the metadata list, so renaming one
     * changes the payload.
     */
    object Keys {
        const val BRAND = "Brand"
        const val REGISTRATION_STATUS = "Registration_Status"
        const val UPSX_ENDPOINT_ID = "UPSx_Endpoint_ID"
        const val UPSX_REGISTERED_USER_ID = "UPSx_Registered_User_ID"
        const val MPARTICLE_ID = "mParticle_ID"
        const val TWC_ID = "twc_ID"
        const val AIRLYTICS_ID = "Airlytics_ID"
        const val EXPERIMENT_ID = "Experiment_ID"
        const val REGISTRATION_LOGGED_IN_AT_ENGAGEMENT = "Registration_Logged_In_At_Engagement"
        const val SUBSCRIPTION_LOGGED_IN_AT_ENGAGEMENT = "Subscription_Logged_In_At_Engagement"
        const val PLATFORM = "Platform"
        const val CONSUMER_USER_DEVICE = "Consumer_User_Device"
        const val DEVICE_OS_VERSION = "Device_OS_Version"
        const val APP_ID = "AppID"
        const val CONSUMER_APP_VERSION = "Consumer_App_Version"
        const val CONSUMER_SYSTEM_LANGUAGE = "Consumer_System_Language"
        const val CONSUMER_SYSTEM_MEMORY_STATUS = "Consumer_System_Memory_Status"
        const val CONSUMER_SYSTEM_LOCALE = "Consumer_System_Locale"
        const val COUNTRY = "Country"
        const val REGION = "Region"
        const val PRIVACY_REGIME = "Privacy_Regime"
        const val SUBSCRIPTION_TYPE = "Subscription_Type"
        const val SUBSCRIPTION_STATUS = "Subscription_Status"
        const val SUBSCRIPTION_PURCHASE_PLATFORM = "Subscription_Purchase_Platform"
        const val SUBSCRIPTION_PRODUCT_DESCRIPTION = "Subscription_Product_Description"
        const val SUBSCRIPTION_PRICE = "Subscription_Price"
        const val SUBSCRIPTION_PURCHASE_DATE = "Subscription_Purchase_Date"
        const val SUBSCRIPTION_EXPIRATION_DATE = "Subscription_Expiration_Date"
        const val IS_PREMIUM = "Is_Premium"
        const val SUBSCRIPTION_PARTNER_OFFER_CODE = "Subscription_Partner_Offer_Code"
        const val LAST_VIEWED_LOCATION = "Last_Viewed_Location"
    }

    companion object {
        private const val PARTNER_CODE_READ_TIMEOUT_MS = 2000L
        private const val SUBSCRIPTION_READ_TIMEOUT_MS = 5000L
        /**
         * Product tiers that count as premium for Is_Premium; an active subscription on any other
         * tier, such as ad-free-v2, reports false.
         */
        private val PREMIUM_TIERS = setOf("tier0", "tier1")
    }

    /**
     * Builds the metadata list reflecting the current device / app state. Lookups that fail or
     * time out yield empty values rather than failing the build.
     */
    suspend fun build(): List<MetaDataItem> {
        // Suspends until the app state is activated; every AppState-derived field below reads this
        // single snapshot.
        val appState = appStateRepository.awaitActivation()

        // firstOrNull waits for the first emission; an empty flow yields null, which is treated as
        // Guest.
        val userType = upsxLib.userTypeFlow.firstOrNull()
        val isRegistered = userType == CurrentUserType.Registered
        val demographics = upsxLib.userDemographicsFlow.firstOrNull()
        val registeredUserId = demographics?.userId.orEmpty()

        // A failed endpoint lookup becomes an empty string rather than an error.
        val endpointId = upsxLib.getEndpointId().getOrNull().orEmpty()

        // Registered users read the profile subscription; guests read subscriptionFlow.
        // Both reads are bounded by SUBSCRIPTION_READ_TIMEOUT_MS.
        val subscription = if (isRegistered) {
            withTimeoutOrNull(SUBSCRIPTION_READ_TIMEOUT_MS.milliseconds) {
                upsxLib.getProfileSubscription().getOrNull()
            }
        } else {
            withTimeoutOrNull(SUBSCRIPTION_READ_TIMEOUT_MS.milliseconds) {
                upsxLib.subscriptionFlow.firstOrNull()
            }
        }
        // False when no subscription was found, the read timed out or failed, or the subscription
        // is inactive.
        val isPremium = subscription?.isActive == true

        val partnerCode = if (isRegistered) {
            withTimeoutOrNull(PARTNER_CODE_READ_TIMEOUT_MS.milliseconds) {
                // Only the first code of the assets is sent; a failure, timeout or empty code list
                // leaves the value empty, and guests never query assets.
                upsxLib.getAssets().getOrNull()?.codes?.firstOrNull()?.value
            }.orEmpty()
        } else {
            ""
        }

        // A new formatter is made per call because SimpleDateFormat keeps mutable state and is not
        // thread-safe; UTC keeps the calendar day independent of the device time zone.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        // Resolve the TWC ID, skipping Loading results; bounded so it cannot wait forever.
        val twcId = withTimeoutOrNull(5000) {
            // Loading values are skipped; if the flow ends before any other value arrives, the
            // result is null.
            twcIdProvider.twcId.firstOrNull { it !is TwcIdResult.Loading }
        }?.let { (it as? TwcIdResult.Success)?.twcId }

        return buildList {
            add(MetaDataItem(Keys.BRAND, "TWC"))
            add(MetaDataItem(Keys.REGISTRATION_STATUS, if (isRegistered) "Registered" else "Guest"))
            add(MetaDataItem(Keys.UPSX_ENDPOINT_ID, endpointId))
            // Sent only for registered users with a non-blank id; otherwise the key is absent
            // rather than empty.
            if (isRegistered && registeredUserId.isNotBlank()) {
                add(MetaDataItem(Keys.UPSX_REGISTERED_USER_ID, registeredUserId))
            }
            // Sent with an empty value when unavailable
            add(MetaDataItem(Keys.MPARTICLE_ID, prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.MParticleId).orEmpty()))
            add(MetaDataItem(Keys.TWC_ID, twcId.orEmpty()))
            add(MetaDataItem(Keys.AIRLYTICS_ID, prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.AirlyticsId).orEmpty()))
            add(MetaDataItem(Keys.EXPERIMENT_ID, appState.experiment))
            add(MetaDataItem(Keys.REGISTRATION_LOGGED_IN_AT_ENGAGEMENT, isRegistered.toString()))
            // True only when the user is registered and holds an active subscription; an active
            // guest subscription still gives false.
            add(MetaDataItem(Keys.SUBSCRIPTION_LOGGED_IN_AT_ENGAGEMENT, (isRegistered && isPremium).toString()))
            add(MetaDataItem(Keys.PLATFORM, "Android"))
            add(MetaDataItem(Keys.CONSUMER_USER_DEVICE, consumerUserDeviceOf(appState)))
            // A blank provider value counts as missing, so AppState's OS version fills in.
            add(MetaDataItem(Keys.DEVICE_OS_VERSION, osReleaseProvider?.invoke()?.takeIf { it.isNotBlank() } ?: appState.deviceOSVersion))
            add(MetaDataItem(Keys.APP_ID, appState.appId))
            add(MetaDataItem(Keys.CONSUMER_APP_VERSION, appState.appVersion))
            add(MetaDataItem(Keys.CONSUMER_SYSTEM_LANGUAGE, appState.deviceLanguage))
            add(MetaDataItem(Keys.CONSUMER_SYSTEM_LOCALE, appState.deviceLocale))
            add(MetaDataItem(Keys.COUNTRY, appState.geoIPCountry))
            add(MetaDataItem(Keys.REGION, appState.geoIpRegion.orEmpty()))
            add(MetaDataItem(Keys.PRIVACY_REGIME, appState.privacyRegime))
            add(MetaDataItem(Keys.LAST_VIEWED_LOCATION, appState.viewedLocation?.displayName.orEmpty()))
            add(MetaDataItem(Keys.SUBSCRIPTION_TYPE, subscriptionTypeOf(subscription)))
            add(MetaDataItem(Keys.SUBSCRIPTION_STATUS, subscriptionStatusOf(subscription)))
            add(MetaDataItem(Keys.SUBSCRIPTION_PURCHASE_PLATFORM, subscription?.vendorType?.name.orEmpty()))
            add(MetaDataItem(Keys.SUBSCRIPTION_PRODUCT_DESCRIPTION, subscription?.product?.name.orEmpty()))
            add(MetaDataItem(Keys.SUBSCRIPTION_PRICE, purchasesLib.supportSubscriptionPrice(subscription)))
            add(MetaDataItem(Keys.SUBSCRIPTION_PURCHASE_DATE, subscription?.purchase?.transactionTime?.let { dateFormatter.format(it) }.orEmpty()))
            // Empty for a missing subscription, a guest Google purchase, or an expiration time
            // that is not in the future; see expirationTimeOf.
            add(MetaDataItem(Keys.SUBSCRIPTION_EXPIRATION_DATE, expirationTimeOf(subscription, isRegistered)?.let { dateFormatter.format(it) }.orEmpty()))
            add(MetaDataItem(
                Keys.IS_PREMIUM,
                (isPremium && subscription?.product?.tier in PREMIUM_TIERS).toString()
            ))
            add(MetaDataItem(Keys.SUBSCRIPTION_PARTNER_OFFER_CODE, partnerCode))
            memoryStatusProvider?.invoke()?.let { status ->
                add(MetaDataItem(Keys.CONSUMER_SYSTEM_MEMORY_STATUS, status))
            }
        }
    }

    /**
     * A subscription that timed out or failed to load reports None, the same as having no
     * subscription.
     */
    private fun subscriptionStatusOf(subscription: Subscription?): String = when {
        subscription == null -> "None"
        subscription.isActive -> "Active"
        else -> "Expired"
    }

    /**
     * Empty for absent or inactive subscriptions; the three known tiers map to fixed labels, and
     * any other tier falls back to the lowercased product name, so a product named "Basic" gives
     * "basic".
     */
    private fun subscriptionTypeOf(subscription: Subscription?): String {
        if (subscription == null || !subscription.isActive) return ""
        return when (subscription.product.tier) {
            "ad-free-v2" -> "adFree"
            "tier0" -> "premium"
            "tier1" -> "premium-pro"
            else -> subscription.product.name.lowercase(Locale.US)
        }
    }

    /**
     * Returns the expiration only when it is strictly later than timeProvider.millis, so an
     * expiration equal to now counts as passed. Guests with a Google vendor type get null before
     * the time check is reached.
     */
    private fun expirationTimeOf(subscription: Subscription?, isRegistered: Boolean): Date? =
        when {
            subscription == null -> null
            !isRegistered && subscription.vendorType == VendorType.GOOGLE -> null
            subscription.purchase.expirationTime.time > timeProvider.millis -> subscription.purchase.expirationTime
            else -> null
        }

    /**
     * Joins the non-blank manufacturer and device type with a space, so "M" and "T" give "M T". If
     * both are null or blank, the join is empty and the OS type key is used instead.
     */
    private fun consumerUserDeviceOf(appState: AppState): String =
        listOfNotNull(
            appState.deviceManufacturer?.takeIf { it.isNotBlank() },
            appState.deviceType.takeIf { it.isNotBlank() }
        )
            .joinToString(" ")
            .ifBlank { appState.deviceOSType.key }
}
