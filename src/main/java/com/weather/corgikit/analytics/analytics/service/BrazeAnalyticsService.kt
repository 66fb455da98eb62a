/*
 * Bridges the app's analytics layer to the Braze SDK: it configures and identifies the Braze
 * client, forwards a fixed set of event names and user attributes, and keeps in-app messaging and
 * push-token registration running. start() must run before started(), because the client is only
 * configured and given the Airlytics id there. started() then aliases the mParticle id, refreshes
 * the push token, sets the store attribute and starts watching the top-stories context value.
 * Every attribute write goes through setUserAttributes, which filters keys against
 * supportedAttributes and asks BrazeLocalUserAttributeTracker whether the value changed.
 * Preferences hold the last purchase token and its expiration so that a repeated purchase is not
 * logged twice.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.BrazeUser
import com.braze.configuration.BrazeConfig
import com.braze.enums.Gender
import com.braze.models.outgoing.BrazeProperties
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.weather.corgikit.formatToUTC
import com.weather.corgikit.toKotlinInstant
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.model.custom.braze.BrazeEvent
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.util.BrazeLocalUserAttributeTracker
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.Subscription
import com.weather.util.android.BrazeDisplayController
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import java.math.BigDecimal
import java.time.ZoneId
import kotlin.reflect.KClass

/**
 * Analytics service that forwards supported events, user attributes and [BrazeEvent]s to Braze.
 */
public class BrazeAnalyticsService(
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val contextRepository: AnalyticsContextRepository,
    private val scope: CoroutineScope,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val application: Application,
    private val keys: Keys,
    private val appStateRepo: AppStateRepository,
    private val prefs: Prefs,
    private val logger: Logger,
    private val permissionLevelReader: PermissionLevelReader,
    private val userAttributeTracker: BrazeLocalUserAttributeTracker,
    private val brazeDisplayController: BrazeDisplayController,
    private val perfMonitor: Monitor,
) : AnalyticsService(), BrazeLogger, KoinComponent {

    /**
     * Reports the Braze device id as this service's identifier; it reads from a fresh
     * Braze.getInstance lookup on each access, so it depends on start() having configured the SDK.
     */
    override val id: String
        get() = client.deviceId

    /** Gets the Braze userId, which is set to the Airlytics id on start **/
    public val userId: String?
        get() = client.currentUser?.userId

    /**
     * No reference is cached; each use asks Braze for its instance bound to the application.
     */
    private val client: Braze
        get() = Braze.getInstance(application)

    override suspend fun start() {
        logger.i(TAG, LoggingMetaTags.analytics, { "start()" })

        // Only the first diagnostics value is read, so toggling analytics debugging later does not
        // change verbose logging until the next start().
        val diagnostics = diagnosticsRepository.flow().first()
        if (diagnostics.isAnalyticsDebuggingEnabled) {
            com.braze.support.BrazeLogger.enableVerboseLogging()
        }

        // Location collection is turned off here; location still reaches Braze, but only through
        // setDeviceLocation.
        val config = BrazeConfig.Builder()
            .setApiKey(keys.braze.key().getOrThrow().apiKey)
            .setCustomEndpoint(ENDPOINT)
            .setIsLocationCollectionEnabled(false)
            .setSessionTimeout(15)
            .build()

        // Configuration must come before any client access below, because changeUser and every
        // later call go through Braze.getInstance.
        Braze.configure(application, config)

        // Makes the Airlytics id the Braze external user id, which is what the userId getter later
        // returns.
        client.changeUser(analyticsIdentifierProvider.getAirlyticsId())

        // The base start() runs last, after Braze is configured and the user identified.
        super.start()
    }
    /**
     * ids maps each analytics service class to the identifier it reported, so other services' ids
     * can be linked to this Braze user.
     */
    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        logger.i(TAG, LoggingMetaTags.analytics, { "started($ids)" })

        // Associate Braze account to mParticle profile
        ids[MParticleAnalyticsService::class]?.let { mParticleId ->
            client.currentUser?.addAlias(mParticleId, MPARTICLE_ALIAS_LABEL)
        }
        // check if braze userId on the app starts different than current userId
        userAttributeTracker.checkUserIdChange(client)

        // The remaining steps launch work or write attributes that all need the configured,
        // identified client, so they stay after the alias and user-id check.
        subscribeToInAppMessage()
        // Refresh the Braze push token on startup
        handleBrazePushToken(client)
        // update store app attribute
        val appStore = mapOf("appStore" to if (appStateRepo.snapshot().partner != null) "Samsung Store" else "Google Play")
        setUserAttributes(appStore)

        // Starts a long-lived collector on scope, so calling started() more than once would add
        // another collector.
        observeTopStoriesSubscription()
    }

    /**
     * Clears only locally stored state; nothing is sent to Braze here.
     */
    override suspend fun reset() {
        logger.i(TAG, LoggingMetaTags.analytics, { "reset()" })

        // Remove saved token so future purchase events aren't skipped as duplicates
        prefs.edit { remove(PrefsKey.SAVED_TOKEN) }
        // Both purchase keys are removed, because the duplicate check in logPurchase needs the
        // token and the expiration to match.
        prefs.edit { remove(PrefsKey.SAVED_TOKEN_EXPIRATION_TIME) }

        // Reset Braze specific attribute tracking data
        userAttributeTracker.clearAllBrazeAttributePrefs()
    }

    /**
     * A null location leaves the last known location in Braze untouched rather than clearing it.
     */
    override suspend fun setDeviceLocation(location: AppState.Location?) {
        logger.i(TAG, LoggingMetaTags.analytics, { "setDeviceLocation($location)" })

        // Both coordinates are passed through withFractionalDigitsPrecision(3) before being set on
        // the current user.
        if (location == null) { return }
        client.currentUser?.setLastKnownLocation(
            latitude = location.lat.withFractionalDigitsPrecision(3),
            longitude = location.lng.withFractionalDigitsPrecision(3)
        )
    }

    /**
     * Keys outside supportedAttributes are dropped first, so an unknown key is neither sent nor
     * recorded by the tracker.
     */
    override suspend fun setUserAttributes(attributes: Map<String, Any?>) {
        val filteredAttributes = attributes.filterKeys { it in supportedAttributes }
        logger.i(TAG, LoggingMetaTags.analytics, { "setUserAttributes($filteredAttributes)" })

        // Create a modified version of the attributes map where certain values have been transformed
        val transformedAttributes: Map<String, Any?> = filteredAttributes.mapValues { (_, value) ->
            when (value) {
                is DateISO8601 -> value.formatToUTC()
                else -> value
            }
        }

        // Process each attribute, but only update if values are different from previously saved values
        transformedAttributes.forEach { (key, value) ->
            if (userAttributeTracker.shouldUpdateAttribute(key, value)) {
                // A null value unsets the attribute instead of storing a null, and the tracker
                // then records null as the saved value.
                client.currentUser?.setCustomUserAttributeOrNull(key, value)

                // Notify the tracker with the new value
                userAttributeTracker.saveAttributeValue(key, value)

                logger.d(TAG, LoggingMetaTags.analytics, { "Updated attribute: $key = $value" })
            } else {
                logger.d(TAG, LoggingMetaTags.analytics, { "Skipped updating attribute $key, value unchanged" })
            }
        }
    }

    /**
     * The Braze call runs on scope, so this returns before the event is logged; the catch only
     * covers a failure to launch.
     */
    override fun logCustomEvent(event: BrazeEvent) {
        logger.i(TAG, LoggingMetaTags.analytics, { "logCustomEvent($event)" })

        try {
            scope.launch {
                client.logCustomEvent(event.name, BrazeProperties(event.properties))
            }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.analytics, e, { "Failed to log braze event: $event" })
        }
    }

    /**
     * Names outside SUPPORTED_EVENTS return before anything is logged; type is only used in the
     * log line and is not sent to Braze.
     */
    override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) {
        if (!SUPPORTED_EVENTS.contains(name)) return
        logger.i(TAG, LoggingMetaTags.analytics, { "logEvent($name, $type, $attributes)" })
        client.logCustomEvent(name, BrazeProperties(attributes))
    }

    /**
     * Reading the registered token and writing the same value back re-registers it; when no token
     * is registered, nothing happens.
     */
    private fun handleBrazePushToken(client: Braze) {
        scope.launch {
            // Re-register the current push token with Braze
            client.registeredPushToken?.let { client.registeredPushToken = it }
        }
    }

    /**
     * Builds purchase properties from the source page, module and element context values, plus
     * subscription details with both dates formatted to UTC.
     */
    private suspend fun logPurchase(client: Braze, subscription: Subscription) {
        val contextKeys = listOf(
            "sourcePage",
            "sourceModule",
            "sourceElement",
        )
        val contextProps: Map<String, Any> = contextRepository.getSerializedContextData(contextKeys, emptyMap())

        // Both dates are converted through the system zone first; formatToUTC then renders them,
        // so the device zone only affects the intermediate value.
        val expirationDate = subscription.purchase.expirationTime.toInstant().atZone(ZoneId.systemDefault())
        val startDate = subscription.purchase.transactionTime.toInstant().atZone(ZoneId.systemDefault())
        val purchaseProps = contextProps + mapOf(
            ATTR_PREMIUM_EXPIRATION to DateISO8601(expirationDate).formatToUTC(),
            ATTR_PREMIUM_START to DateISO8601(startDate).formatToUTC(),
            ATTR_PREMIUM_PRODUCT_NAME to subscription.product.name,
            ATTR_PREMIUM_PRODUCT_TERM to subscription.product.term,
            ATTR_PREMIUM_PRODUCT_TIER to subscription.product.tier,
            ATTR_PREMIUM_PRODUCT_AUTO_RENEW to subscription.purchase.isAutoRenewing,
            ATTR_PREMIUM_VENDOR to subscription.vendorType.type,
        )

        // Avoid logging the same purchase twice
        prefs.getStringOrNull(PrefsKey.SAVED_TOKEN)?.let { savedToken ->
            if (savedToken == subscription.purchase.token) {
                // Example: token "abc" is saved with expiration 1000 ms; a later purchase with
                // token "abc" and expiration 1000 is skipped, but token "abc" with expiration
                // 2000, as on a renewal, is logged and overwrites both keys.
                val savedTokenExpiration = prefs.getLongOrNull(PrefsKey.SAVED_TOKEN_EXPIRATION_TIME)
                val subscriptionEpochExpiration = subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds()
                if (savedTokenExpiration == subscriptionEpochExpiration) {
                    logger.i(TAG, LoggingMetaTags.analytics, { "Skipping duplicate purchase event" })
                    return
                }
            }
        }

        // If we reach here, it means we're going to log this purchase
        prefs.edit {
            // The token and expiration are saved before the Braze call, so a later call with the
            // same values is skipped even if this one fails.
            putString(PrefsKey.SAVED_TOKEN, subscription.purchase.token)
            putLong(PrefsKey.SAVED_TOKEN_EXPIRATION_TIME, subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds())
        }

        // The price goes through its string form into BigDecimal, so a value such as 4.99 becomes
        // exactly 4.99 rather than the binary double expansion.
        client.logPurchase(
            productId = subscription.product.id,
            currencyCode = subscription.product.currency,
            price = BigDecimal(subscription.product.price.toString()),
            properties = BrazeProperties(purchaseProps),
        )
    }

    /**
     * distinctUntilChanged keeps repeated emissions of the same top-stories value from reaching
     * Braze; a change to null unsets the attribute.
     */
    private fun observeTopStoriesSubscription() {
        scope.launch {
            contextRepository.data
                .map { it[KEY_TOP_STORIES] }
                .distinctUntilChanged()
                .collect { setUserAttributes(mapOf("TOP_STORIES_SUBSCRIPTION" to it)) }
        }
    }

    /**
     * Returns the Boolean result of whichever Braze setter or unset call runs.
     */
    private fun BrazeUser.setCustomUserAttributeOrNull(
        key: String,
        value: Any?,
    ): Boolean = value
        ?.let { setCustomUserAttribute(key, it) }
        ?: run { unsetCustomUserAttribute(key) }

    /**
     * Inside this extension, Kotlin prefers BrazeUser's member overloads to extensions, so the
     * nested setCustomUserAttribute calls reach Braze's typed setters and do not recurse here.
     */
    private fun BrazeUser.setCustomUserAttribute(
        key: String,
        value: Any,
    ): Boolean {
        // The two special keys route their String values to Braze's built-in first-name and gender
        // fields. Lists become string arrays, for example listOf(1, 2) becomes ["1", "2"]. Any
        // other type is stored as its toString() text.
        return when (value) {
            is String -> when (key) {
                "\uff04FirstName" -> setFirstName(value)
                "\uff04Gender" -> setGender(value.toBrazeGender())
                else -> setCustomUserAttribute(key, value)
            }
            is Boolean -> setCustomUserAttribute(key, value)
            is Int -> setCustomUserAttribute(key, value)
            is Float -> setCustomUserAttribute(key, value)
            is Long -> setCustomUserAttribute(key, value)
            is Double -> setCustomUserAttribute(key, value)
            is List<*> -> setCustomAttributeArray(key, value.map { it.toString() }.toTypedArray())
            else -> setCustomUserAttribute(key, value.toString())
        }
    }

    // Registers the in-app message listener and the Braze activity lifecycle callbacks.
    private fun subscribeToInAppMessage() {
        // An empty listener object keeps every default behaviour of IInAppMessageManagerListener.
        BrazeInAppMessageManager
            .getInstance()
            .setCustomInAppMessageManagerListener(object : IInAppMessageManagerListener {})

        // The callbacks only see lifecycle events that happen after registration.
        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener()
                .apply {
                    // Catch up with the activity that is already showing
                    val currentActivity = getKoin().get<SafeActivityProvider>().activity
                    // Replaying start and resume for the activity already on screen lets Braze
                    // attach to it without waiting for the next activity change; when no activity
                    // is available, nothing is replayed.
                    if (currentActivity != null) {
                        onActivityStarted(currentActivity)
                        onActivityResumed(currentActivity)
                    }
                }
        )
    }

    // Maps gender preference values to Braze genders.
    private fun String.toBrazeGender(): Gender = when (this) {
        "male" -> Gender.MALE
        "female" -> Gender.FEMALE
        "other" -> Gender.OTHER
        "preferNotToSay" -> Gender.PREFER_NOT_TO_SAY
        else -> Gender.UNKNOWN
    }

    /**
     * Matching is case-sensitive, so for example "Male" maps to Gender.UNKNOWN.
     */
    companion object {
        private const val TAG = "BrazeAnalyticsSvc"
        private const val ENDPOINT = "sdk.iad-06.braze.com"

        /**
         * Only these event names reach Braze through logEvent; any other name is dropped silently.
         */
        private val SUPPORTED_EVENTS = listOf(
            "page-viewed",
            "video-played",
            "signup-start",
            "signup-abandon",
            "signup-complete",
            "article-viewed",
            "alert-subscription-changed",
            "purchase-start",
            "purchase-abandon",
            "purchase-complete",
            "tool-tip",
            "content-shared",
            "user-loggedin",
        )

        private const val CAMPAIGN_NAME = "campaign_name"
        /**
         * Context key watched by observeTopStoriesSubscription; its value is sent as the
         * TOP_STORIES_SUBSCRIPTION attribute.
         */
        private const val KEY_TOP_STORIES = "Onboarding:topStories"
        /**
         * Label attached to the mParticle id when started() adds it as an alias of the current
         * Braze user.
         */
        private const val MPARTICLE_ALIAS_LABEL = "mParticleId"

        // specific braze attribute keys
        private const val ATTR_PREMIUM_EXPIRATION = "premiumExpiration"
        /**
         * These names are used as keys in the purchase properties built by logPurchase; most of
         * them are also listed in supportedAttributes.
         */
        private const val ATTR_PREMIUM_START = "premiumStart"
        private const val ATTR_PREMIUM_PRODUCT_NAME = "premiumProductName"
        private const val ATTR_PREMIUM_PRODUCT_TERM = "premiumProductTerm"
        /**
         * premiumProductTier is not listed in supportedAttributes, so setUserAttributes drops it;
         * it only reaches Braze inside purchase properties.
         */
        private const val ATTR_PREMIUM_PRODUCT_TIER = "premiumProductTier"
        private const val ATTR_PREMIUM_PRODUCT_AUTO_RENEW = "premiumProductAutoRenew"
        private const val ATTR_PREMIUM_VENDOR = "premiumVendor"

        // Major attributes we should always set
        private val supportedAttributes = listOf(
            "appStore",
            "premium",
            "premiumProductId",
            ATTR_PREMIUM_EXPIRATION,
            ATTR_PREMIUM_START,
            "premiumPrice",
            "premiumFirstTransactionDate",
            ATTR_PREMIUM_PRODUCT_NAME,
            ATTR_PREMIUM_PRODUCT_TERM,
            ATTR_PREMIUM_PRODUCT_AUTO_RENEW,
            ATTR_PREMIUM_VENDOR,
            "emailSubscriptions",
            "isRegisteredUser",
            "\uff04FirstName",
            "\uff04Gender",
            "saleOfDataAuthorization",
            "sensitiveDataAuthorization",
            "favoriteLocationsCount",
            "recentLocationsCount",
            "isLoggedIn",
            "interests",
            "weatherInterests",
            "subscribedAlerts_ds",
            "installDate_ds",
            "attributionMediaSource_ds",
            "locationAuthorization_ds",
            "personalAdsAuthorization_ds",
            "TOP_STORIES_SUBSCRIPTION",
        )
    }

    /**
     * The value strings are the stored preference keys; renaming them would orphan the saved token
     * and allow a duplicate purchase event.
     */
    enum class PrefsKey(
        override val value: String,
    ) : Prefs.Key {
        /**
         * Token of the last purchase sent to Braze.
         */
        SAVED_TOKEN("saved_token"),
        /**
         * Expiration of that purchase, in epoch milliseconds, compared exactly during the
         * duplicate check.
         */
        SAVED_TOKEN_EXPIRATION_TIME("saved_token_expiration_time"),
    }
}
