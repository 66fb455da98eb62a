/*
 * Configures the RevenueCat purchases SDK at app startup when remote feature flags allow it, then
 * keeps the SDK's user identity in step with the app. onCreate checks a flag and calls
 * configurePurchasesSDK. That method launches a coroutine on an IO-backed scope which reads the
 * API key, may seed a known user id, configures the SDK, starts in-app purchases if a second flag
 * allows it, syncs the AppsFlyer id and finally subscribes to user changes. Every later SDK call
 * goes through Purchases.sharedInstance, so each one depends on configure having run first.
 */
package com.weather.Weather.startup

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.service.AppsflyerAnalyticsService
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.flow
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.security.Keys
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import com.weather.util.persistance.preferences.Prefs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Only the logger and dispatchers come through the constructor; every other dependency is resolved
 * through Koin by inject(), so it is looked up on first use rather than when the job is built.
 */
class RevenueCatJob(
    private val logger: Logger,
    dispatchers: AppDispatchers
) : LifeCycleSubJob, KoinComponent {

    private val application: Application by inject()
    private val featureFlags: FeatureFlagsRepository by inject()
    private val featureProvider: FeatureProvider by inject()
    private val purchaseService: PurchasesLib by inject()
    private val keys: Keys by inject()
    private val prefs: Prefs by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider by inject()
    private val twcIdProvider: TwcIdProvider by inject()
    private val appsflyerAnalyticsService: AppsflyerAnalyticsService by inject()
    private val upsxLib: UpsxLib by inject()
    private val networkStateReader: NetworkStateReader by inject()
    /**
     * Built lazily so that neither lambda touches Purchases.sharedInstance before configuration.
     * The first lambda writes the given id as a subscriber attribute under TWC_ID_ATTRIBUTE, and
     * the second passes it to setMparticleID.
     */
    private val idAttributes by lazy {
        RevenueCatIdAttributes(
            featureProvider,
            analyticsIdentifierProvider,
            twcIdProvider,
            logger,
            { id -> Purchases.sharedInstance.setAttributes(mapOf(TWC_ID_ATTRIBUTE to id)) },
            { id -> Purchases.sharedInstance.setMparticleID(id) }
        )
    }
    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.io)

    /**
     * configureSdkJob holds the coroutine launched by configurePurchasesSDK; each call assigns a
     * new job through the cancelingJob delegate.
     */
    private var configureSdkJob: Job by cancelingJob()
    private var refreshSubscriptionJob: Job by cancelingJob()

    private fun configurePurchasesSDK() {
        configureSdkJob = coroutineScope.launch {
            networkStateReader.letOnline {
                logDebug(LoggingMetaTags.billing) { "has access to the internet" }
                // If the key lookup fails, getOrNull yields null and the block returns before
                // configure. The SDK then stays unconfigured and the user-change observer at the
                // end is never started.
                val apiKey = keys.revenueCat.key()
                    .getOrNull() ?: return@letOnline

                Purchases.logLevel = LogLevel.DEBUG
                val builder = PurchasesConfiguration.Builder(context = application, apiKey = apiKey.apiKey)
                // Only the first value of the upsxUserId flow is read. A blank or missing id is
                // dropped, so the builder gets no appUserID and the SDK picks its own.
                val appUserId = appStateRepository.flow(AppState::upsxUserId).firstOrNull()?.takeIf { it.isNotBlank() }
                if (appUserId != null) {
                    logDebug(LoggingMetaTags.billing) { "configuring revenue cat with known appUserID" }
                    builder.appUserID(appUserId)
                }
                // configure must come before collectDeviceIdentifiers and every other
                // sharedInstance call in this class.
                Purchases.configure(builder.build())
                Purchases.sharedInstance.collectDeviceIdentifiers()

                // A separate flag, read once, decides whether in-app purchases are initialized; a
                // missing config counts as disabled.
                val flags = featureFlags.config.firstOrNull()
                if (flags != null && flags.isRevCatInAppPurchasesEnabled) {
                    logDebug(LoggingMetaTags.billing) { "initialize revenue cat" }
                    purchaseService.initRevCat()
                }

                // Receives the configuring coroutine's scope, so its work is tied to this
                // configuration run.
                idAttributes.observe(this)

                // Any exception from the prefs read, the feature lookup or setAppsflyerID is
                // logged and swallowed, so the user-change observer below still starts.
                try {
                    val appsflyerId = prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.AppsflyerId)

                    // A cached id is used at once. With no cached id, the job waits only if the
                    // analytics feature enables AppsFlyer; otherwise the sync is skipped. For
                    // example, no cached id and appsflyerEnabled true lead to a wait of up to 60 s
                    // followed by a second prefs read.
                    when {
                        appsflyerId != null -> {
                            logDebug(LoggingMetaTags.billing) { "Using cached AppsFlyer ID: $appsflyerId" }
                            setAppsflyerId(appsflyerId)
                        }
                        featureProvider.featureNow(AnalyticsFeatureKey).config.appsflyerEnabled -> {
                            logDebug(LoggingMetaTags.billing) {
                                "No cached AppsFlyer ID yet, blocking initialization to wait for ID"
                            }

                            // Waits at most APPSFLYER_INIT_TIMEOUT_MILLIS. On timeout the block
                            // yields null and is ignored, so the outcome depends only on whether
                            // the id was cached in the meantime.
                            withTimeoutOrNull(APPSFLYER_INIT_TIMEOUT_MILLIS.milliseconds) {
                                awaitAppsflyerInitialization()
                            }

                            val appsflyerIdAfterWait =
                                prefs.getStringOrNull(MainAnalyticsIdentifierProvider.Key.AppsflyerId)

                            when {
                                appsflyerIdAfterWait != null -> {
                                    setAppsflyerId(appsflyerIdAfterWait)
                                    logDebug(LoggingMetaTags.billing) { "AppsFlyer ID cached" }
                                }
                                else -> {
                                    logWarning(LoggingMetaTags.billing) {
                                        "AppsFlyer ID still unavailable after waiting; skipping"
                                    }
                                }
                            }
                        }
                        else -> {
                            logDebug(LoggingMetaTags.billing) { "AppsFlyer disabled; skipping AppsFlyer ID sync" }
                        }
                    }
                } catch (ex: Exception) {
                    logError(LoggingMetaTags.billing, ex) { "error setting AppsFlyer ID on revenue cat: $ex" }
                }

                // launchIn(this) ties the observer to the configuring coroutine, so it lives only
                // as long as that job does.
                observedUserChangeEvent().launchIn(this)
            }
        }
    }

    /**
     * Awaits AppsFlyer initialization status. If we already know status - return it immediately
     * otherwise - wait until AppsFlyer endpoint will be initialized
     */
    @VisibleForTesting
    internal suspend fun awaitAppsflyerInitialization(): Boolean =
        appsflyerAnalyticsService
            .isInitialized
            .filter { it }
            .first()

    /**
     * Merges UPSX user events with every emitted upsxUserId, passing each to the when below. Other
     * event types and blank strings fall through with no effect, so "" does nothing while "abc"
     * leads to a log-in with that id.
     */
    @VisibleForTesting
    internal fun observedUserChangeEvent() = merge(
        upsxLib.userChangesFlow,
        appStateRepository.flow(AppState::upsxUserId),
    ).onEach {
        when {
            it is UserChangedEvent.LoggedOut -> {
                logDebug(LoggingMetaTags.billing) { "observedUserChangeEvent - Log Out" }
                // Both callbacks discard their result, so a failed logout is neither logged nor
                // retried.
                Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) = Unit

                    override fun onError(error: PurchasesError) = Unit
                })
            }
            it is String && it.isNotBlank() -> {
                logDebug(LoggingMetaTags.billing) { "observedUserChangeEvent - setUserIdToSdk" }
                setUserIdToSdk(it)
            }
        }
    }

    @VisibleForTesting
    internal fun setAppsflyerId(appsflyerId: String) {
        Purchases.sharedInstance.setAppsflyerID(appsflyerId)
    }

    /**
     * Launched on the shared IO scope. isConfigured is checked first because sharedInstance
     * requires a configured SDK. The logIn callbacks ignore both the customer info and any error.
     */
    private fun setUserIdToSdk(userId: String) {
        coroutineScope.launch {
            if (!Purchases.isConfigured) {
                configurePurchasesSDK()
            }
            Purchases.sharedInstance.logIn(userId, object : LogInCallback {
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = Unit

                override fun onError(error: PurchasesError) = Unit
            })
        }
    }

    /**
     * Inline with a lambda so the message is built only when at least one adapter's debug filter
     * accepts TAG and the tags. Each accepting adapter then gets the same text, with duplicate
     * tags removed.
     */
    private inline fun logDebug(tags: Iterable<String>, message: () -> String) {
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), text)
                }
            }
        }
    }

    /**
     * The any-check uses the warning filter to decide whether to build the message at all,
     * following the same lazy pattern as logDebug.
     */
    private inline fun logWarning(tags: Iterable<String>, message: () -> String) {
        if (logger.adapters.any { it.filter.w(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                // each adapter is checked against its warning filter before the warning is written
                if (adapter.filter.w(TAG, tags)) {
                    adapter.w(TAG, tags.distinct(), text)
                }
            }
        }
    }

    /**
     * Follows the logDebug pattern with the error filter, passing the throwable on to each
     * accepting adapter.
     */
    private inline fun logError(tags: Iterable<String>, throwable: Throwable, message: () -> String) {
        if (logger.adapters.any { it.filter.e(TAG, tags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, tags)) {
                    adapter.e(TAG, tags.distinct(), throwable, text)
                }
            }
        }
    }

    /**
     * Reads a single snapshot of the feature flags. If the flow yields nothing or
     * isRevenueCatEnabled is false, the SDK is not configured. User changes are then never
     * observed either, because that observer starts only inside configuration.
     */
    override suspend fun onCreate() {
        logDebug(LoggingMetaTags.startup) { "revenue cat init job" }
        featureFlags.config.firstOrNull()?.let {
            if (it.isRevenueCatEnabled) {
                configurePurchasesSDK()
            }
        }
    }

    /**
     * onStart and onStop do nothing; all work begins in onCreate.
     */
    override suspend fun onStart() = Unit

    override suspend fun onStop() = Unit

    companion object {
        /**
         * Upper bound, one minute, on how long configuration waits for AppsFlyer to report that it
         * is initialized.
         */
        private const val APPSFLYER_INIT_TIMEOUT_MILLIS = 60_000L
        private const val TAG = "RevenueCatJob"
        private const val TWC_ID_ATTRIBUTE = "twcID"
    }
}
