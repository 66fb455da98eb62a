/*
 * Sends the app's analytics to the Adobe Mobile SDK. start sets up MobileCore in this order: set
 * the application, register the extensions, configure with the app ID, then poll for the
 * Experience Cloud ID. startSession and endSession map to the SDK's lifecycle start and pause. The
 * string-based logEvent drops any name not in SUPPORTED_EVENTS and turns the rest into typed
 * AdobeEvent objects, and page views also go to MobileCore.trackState. Every AdobeEvent passes
 * through logEvent(AdobeEvent), which merges the event's attributes with global attributes read
 * fresh from AppStateRepository and AnalyticsContextRepository, then sends the result as an XDM
 * map through Edge.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.adobe.marketing.mobile.AdobeCallbackWithError
import com.adobe.marketing.mobile.AdobeError
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.Identity as IdentityEdge
import com.weather.corgikit.filterNotNull
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.custom.adobe.AdobeEvent
import com.weather.corgikit.analytics.analytics.model.custom.adobe.ClickAdobeEvent
import com.weather.corgikit.analytics.analytics.model.custom.adobe.ModuleAdobeEvent
import com.weather.corgikit.analytics.analytics.model.custom.adobe.PageAdobeEvent
import com.weather.corgikit.analytics.analytics.model.custom.adobe.PrivacyAdobeEvent
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.session.model.Session
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.notification.MarketingPushNotificationHandler
import com.weather.corgikit.security.Keys
import com.weather.sensorkit.location.LocationEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads user and content state from the two repositories and the push handler each time an event
 * is built, so no attribute values are cached between events. The Adobe app ID comes from keys at
 * start.
 */
class AdobeAnalyticsService(
    private val application: Application,
    private val keys: Keys,
    private val contextRepository: AnalyticsContextRepository,
    private val appStateRepository: AppStateRepository,
    private val marketingPushNotificationHandler: MarketingPushNotificationHandler,
    private val logger: Logger
) : AnalyticsService(), AdobeLogger {

    /**
     * Experience Cloud ID found during start. It stays null until start has polled for it, and it
     * stays null if no ID arrives within the 5000 ms timeout.
     */
    override var id: String? = null
        private set

    /**
     * Top-level keys of the XDM map that logEvent(AdobeEvent) builds.
     */
    object XdmKey {

        const val EVENT_TYPE = "eventType"
        const val NAME = "name"
        const val REFERRER = "referrer"
        /**
         * Under this key sit the event's own attributes merged with the global attributes.
         */
        const val TWC_DATA = "_theweathercompany"
        const val TYPE = "type"
        const val VALUE = "value"
        const val WEB_DATA = "web"

    }

    /**
     * Keys of the map that getGlobalAttributes returns. The map is nested under XdmKey.TWC_DATA.
     */
    object XdmTwcKey {

        const val UPSX_ID = "upsxid"
        const val USER_TYPE = "userType"
        const val LOGIN_STATUS = "loginStatus"
        const val REGISTRATION_STATUS = "registrationStatus"
        const val SUBSCRIPTION_TYPE = "subscriptionType"
        const val PUSH_ALERT_NOTIFICATIONS = "pushAlertNotification"
        const val FORECAST_LOCATION = "forecastLocation"
        const val WEATHER_CONDITIONS = "weatherConditions"
        const val WEATHER_INTERESTS = "weatherInterests"
        const val GENERAL_INTERESTS = "generalInterests"
        const val SITE_LANGUAGE = "siteLanguage"
        const val CONTENT_TYPE = "contentType"
        const val PREMIUM_CONTENT = "premiumContent"
        const val CONTENT_COLLECTION_NAME = "contentCollectionName"
        const val CONTENT_TAG_KEYWORDS = "contentTagKeywords"
        const val EVA_STATUS = "evaStatus"
        const val LAUNCH_SOURCE = "launchSource"
        const val CAMPAIGN = "campaign"
        const val PARTNER = "partner"

    }

    /**
     * Fixed values for the global attributes and the XDM "type" field.
     */
    object XdmTwcValue {

        const val DEFAULT = "default"
        const val SEARCH = "search"
        const val NOT_SUBSCRIBED = "not subscribed"
        const val SUBSCRIBED = "subscribed"
        const val LOGGED_IN = "logged in"
        const val ANONYMOUS = "anonymous"
        const val REGISTERED = "registered"
        const val CLEAN = "clean"
        const val BACKGROUND = "background"
        const val STANDARD = "standard"
        const val PREMIUM = "premium"
        const val OTHER = "other"

    }

    /**
     * Turns the SDK's callback into a suspend call. A failure resumes with null instead of
     * throwing, so retryUntilNotNull treats it like "not ready yet" and tries again.
     */
    private suspend fun getExperienceCloudId(): String? = suspendCoroutine { continuation ->

        Identity.getExperienceCloudId(object : AdobeCallbackWithError<String> {

            override fun fail(error: AdobeError?) {
                logger[
                        TAG,
                        LoggingMetaTags.analytics
                ].e {
                    "getExperienceCloudId failure: ${error?.errorName}"
                }

                continuation.resume(null)
            }

            override fun call(ecid: String?) {
                logger[
                        TAG,
                        LoggingMetaTags.analytics
                ].i {
                    "getExperienceCloudId success: $ecid"
                }

                continuation.resume(ecid)
            }
        })
    }

    /**
     * Joins the location parts with commas in this fixed order: type, state, country, city.
     * Missing parts are left out. For example, when current and viewed are equal, with state "S"
     * and city "C" and no country, the result is "default,S,C".
     */
    private suspend fun getForecastLocationAttribute(appState: AppState): String? {
        // If the viewed location is the device's current location, the value is "default". Any
        // other viewed location counts as "search".
        val type = when (appState.currentLocation == appState.viewedLocation) {
            true -> XdmTwcValue.DEFAULT
            false -> XdmTwcValue.SEARCH
        }
        val contextState = contextRepository.getSerializedAttribute("wlocState")
        val contextCountry = contextRepository.getSerializedAttribute("wlocCountry")
        val contextCity = contextRepository.getSerializedAttribute("wlocCity")

        return listOfNotNull(type, contextState, contextCountry, contextCity)
            .let {
                val joined = it.joinToString(",")
                if (joined.isNotEmpty()) joined else null
            }
    }

    /**
     * Builds a new snapshot for every event. Entries whose value is null are removed by
     * filterNotNull. Iterable values, such as the interest id lists, are then joined with "|".
     */
    private suspend fun getGlobalAttributes(): Map<String, Any> {
        val appState = appStateRepository.snapshot()
        val pushAlertNotifications = marketingPushNotificationHandler.getSubscribedAlerts()
        val forecastLocation = getForecastLocationAttribute(appState)
        val weatherConditions =
            contextRepository.getSerializedAttribute("physicalWeatherCondition")
        val contentType = contextRepository.getSerializedAttribute("contentType")
        val premiumContent =
            contextRepository.getSerializedAttribute("premiumContent")
        val contentCollectionName =
            contextRepository.getSerializedAttribute("contentCollectionName")
        val contentTagKeywords =
            contextRepository.getSerializedAttribute("tagKeywords")
        val evaStatus = contextRepository.getSerializedAttribute("evaStatus")
        // An explicit launch source from the repository wins when it is non-empty. Otherwise a
        // Cold start maps to "clean" and a Warm start to "background". Any other launch type gives
        // null, and the key is then dropped.
        val launchSource = if (contextRepository.getLaunchSource().isNullOrEmpty()) {
            when (appState.startupLaunchType) {
                AppState.StartupLaunchType.Cold -> XdmTwcValue.CLEAN
                AppState.StartupLaunchType.Warm -> XdmTwcValue.BACKGROUND
                else -> null
            }
        } else {
            contextRepository.getLaunchSource()
        }
        val campaign = contextRepository.getRawAttribute("campaign")
        val partner = contextRepository.getRawAttribute("partner")

        // A blank upsxUserId becomes null so the key is dropped instead of being sent empty.
        // USER_TYPE is "subscribed" whenever at least one premium subscription exists, and
        // SUBSCRIPTION_TYPE reports only the first one.
        return mapOf(
            XdmTwcKey.UPSX_ID to appState.upsxUserId.ifBlank { null },
            XdmTwcKey.USER_TYPE to when (appState.premiumSubscriptions.isNotEmpty()) {
                true -> XdmTwcValue.SUBSCRIBED
                false -> XdmTwcValue.NOT_SUBSCRIBED
            },
            XdmTwcKey.LOGIN_STATUS to when (appState.upsxIsRegistered) {
                true -> XdmTwcValue.LOGGED_IN
                else -> XdmTwcValue.ANONYMOUS
            },
            XdmTwcKey.REGISTRATION_STATUS to when (appState.upsxIsRegistered) {
                true -> XdmTwcValue.REGISTERED
                else -> XdmTwcValue.ANONYMOUS
            },
            XdmTwcKey.SUBSCRIPTION_TYPE to appState.premiumSubscriptions.firstOrNull(),
            XdmTwcKey.PUSH_ALERT_NOTIFICATIONS to pushAlertNotifications,
            XdmTwcKey.FORECAST_LOCATION to forecastLocation,
            XdmTwcKey.WEATHER_CONDITIONS to weatherConditions,
            XdmTwcKey.WEATHER_INTERESTS to appState.weatherInterestIds,
            XdmTwcKey.SITE_LANGUAGE to appState.deviceLanguage,
            XdmTwcKey.CONTENT_TYPE to contentType,
            XdmTwcKey.PREMIUM_CONTENT to premiumContent?.let {
                when (it) {
                    true -> XdmTwcValue.PREMIUM
                    else -> XdmTwcValue.STANDARD
                }
            },
            XdmTwcKey.CONTENT_COLLECTION_NAME to contentCollectionName,
            XdmTwcKey.CONTENT_TAG_KEYWORDS to contentTagKeywords,
            XdmTwcKey.EVA_STATUS to evaStatus,
            XdmTwcKey.LAUNCH_SOURCE to launchSource,
            XdmTwcKey.GENERAL_INTERESTS to appState.contentInterestIds,
            XdmTwcKey.CAMPAIGN to campaign,
            XdmTwcKey.PARTNER to partner,
        ).filterNotNull().joinListValues()
    }

    /**
     * Works only on top-level values; nested maps pass through unchanged. For example, listOf("a",
     * "b") becomes "a|b". An empty list becomes "" and is kept, not dropped.
     */
    private fun Map<String, Any>.joinListValues(): Map<String, Any> {
        return mapValues { (_, value) ->
            when (value) {
                is Iterable<*> -> value.joinToString(separator = "|")
                else -> value
            }
        }
    }

    /**
     * Suspends until the SDK reports back. It resumes with Unit on both success and failure, so
     * start goes on to configuration even if registration failed, and only the log shows the
     * error.
     */
    private suspend fun registerExtensions(extensions: List<Class<out Extension>>) {
        suspendCoroutine { continuation ->

            MobileCore.registerExtensions(extensions, object : AdobeCallbackWithError<String> {

                override fun fail(error: AdobeError?) {
                    logger[
                            TAG,
                            LoggingMetaTags.analytics
                    ].e {
                        "registerExtensions failure: ${error?.errorName}"
                    }

                    continuation.resume(Unit)
                }

                override fun call(ecid: String?) {
                    logger[
                            TAG,
                            LoggingMetaTags.analytics
                    ].i {
                        "registerExtensions success"
                    }

                    continuation.resume(Unit)
                }
            })
        }
    }

    /**
     * Calls block once right away, then again after each delayMillis pause until it returns
     * non-null. The whole loop is bounded by timeoutMillis and yields null on timeout.
     * suspendCoroutine cannot be cancelled, so the timeout can only take effect during delay or
     * after a pending callback has resumed.
     */
    private suspend fun <T> retryUntilNotNull(
        delayMillis: Long,
        timeoutMillis: Long,
        block: suspend () -> T?
    ): T? = withTimeoutOrNull(timeoutMillis) {
        var result = block()

        while (result == null) {
            delay(delayMillis)
            result = block()
        }

        result
    }

    /**
     * Logs the map as given. It then drops null values and pipe-joins lists at the top level only.
     * The empty completion lambda means the Edge response is ignored.
     */
    private fun sendEdgeEvent(xdm: Map<String, Any?>) {
        logger[
                TAG,
                LoggingMetaTags.analytics
        ].i {
            "Edge.sendEvent($xdm)"
        }

        Edge.sendEvent(
            ExperienceEvent.Builder()
                .setXdmSchema(xdm.filterNotNull().joinListValues())
                .build()
        ) { }
    }

    /**
     * Goes through logEvent(AdobeEvent), so privacy events get the same global attributes as page
     * and module events. Regime and locale come from a new app state snapshot.
     */
    private suspend fun sendEdgePrivacyEvent(status: PrivacyAdobeEvent.Status) {
        val appState = appStateRepository.snapshot()
        val regime = appState.privacyRegime
        val locale = appState.deviceLocale

        logEvent(PrivacyAdobeEvent(status, locale, regime))
    }

    /**
     * Does nothing when pageId is absent. Otherwise pageId becomes the state name and is removed
     * from the context data, nulls are dropped and the remaining values are converted to strings.
     * For example, {pageId: "home", position: 3, x: null} gives trackState("home", {position:
     * "3"}).
     */
    private fun trackCoreState(attributes: Map<String, Any?>) {
        attributes["pageId"]?.toString()?.let { pageId ->
            val attr = attributes.filter { (key, _) -> key != "pageId" }
                .filterNotNull()
                .mapValues { (_, value) -> value.toString() }

            logger[
                    TAG,
                    LoggingMetaTags.analytics
            ].i {
                "MobileCore.trackState($pageId, $attr)"
            }

            MobileCore.trackState(pageId, attr)
        }
    }

    /**
     * Only pauses SDK lifecycle tracking; no Edge event is sent for session end.
     */
    override suspend fun endSession(session: Session, durationSeconds: Long) {
        logger[
                TAG,
                LoggingMetaTags.analytics
        ].i {
            "endSession()"
        }

        MobileCore.lifecyclePause()
    }

    /**
     * Unsupported names return before anything is logged. A name that is in SUPPORTED_EVENTS but
     * has no branch below would be logged and then produce nothing.
     */
    override suspend fun logEvent(
        name: String,
        type: EventType,
        attributes: Map<String, Any?>
    ) {
        if (name !in SUPPORTED_EVENTS) {
            return
        }

        logger[
                TAG,
                LoggingMetaTags.analytics
        ].i {
            "logEvent($name, $type, $attributes)"
        }

        when (name) {
            "page-viewed" -> {
                // Page views are reported twice: as a MobileCore state and as an Edge event.
                // Without a pageId the state call is skipped, but the Edge event is still sent
                // with an empty pageId.
                trackCoreState(attributes)

                val pageId = attributes["pageId"]?.toString() ?: ""
                val sourcePage = attributes["sourcePage"]?.toString()

                logEvent(PageAdobeEvent(pageId, sourcePage))
            }

            "module-viewed" -> {
                val pageId = attributes["pageId"]?.toString() ?: ""
                val moduleId = attributes["moduleId"]?.toString()
                // Kept untyped here. The "as? Int" below turns any non-Int value, such as a Long
                // or a String, into null instead of failing.
                val modulePosition = attributes["modulePosition"]

                logEvent(
                    ModuleAdobeEvent(
                        pageId = pageId,
                        moduleId = moduleId,
                        modulePosition = modulePosition as? Int
                    )
                )
            }

            "interaction" -> {
                val interactionType = attributes["interactionType"]

                // Only click interactions become Edge events; every other interaction type is
                // silently dropped. Here pageId may stay null, unlike the page and module
                // branches, which fall back to "".
                if (interactionType == InteractionEvent.InteractionType.Click.value) {
                    val pageId = attributes["pageId"]?.toString()
                    val moduleId = attributes["moduleId"]?.toString()
                    val modulePosition = attributes["modulePosition"]

                    logEvent(
                        ClickAdobeEvent(
                            pageId = pageId,
                            moduleId = moduleId,
                            modulePosition = modulePosition as? Int
                        )
                    )
                }
            }

            "sod-optin" -> sendEdgePrivacyEvent(PrivacyAdobeEvent.Status.SaleOfDataOptIn)
            "sod-optout" -> sendEdgePrivacyEvent(PrivacyAdobeEvent.Status.SaleOfDataOptOut)
            "sensitive-data-optin" -> sendEdgePrivacyEvent(PrivacyAdobeEvent.Status.SensitiveDataOptIn)
            "sensitive-data-optout" -> sendEdgePrivacyEvent(PrivacyAdobeEvent.Status.SensitiveDataOptOut)
        }
    }

    /**
     * keys.adobe.key() failing makes getOrThrow throw before any SDK call, so start aborts with no
     * setup done. Extensions are registered before configureWithAppID, and the ID is polled only
     * after configuration.
     */
    override suspend fun start() {
        logger[
                TAG,
                LoggingMetaTags.analytics
        ].i {
            "start()"
        }

        val adobeKeys = keys.adobe.key().getOrThrow()
        val extensions = mutableListOf(
            Identity.EXTENSION,
            UserProfile.EXTENSION,
            Lifecycle.EXTENSION,
            Signal.EXTENSION,
            Assurance.EXTENSION,
            Edge.EXTENSION,
            Consent.EXTENSION,
            IdentityEdge.EXTENSION,
        )

        MobileCore.setApplication(application)
        MobileCore.setLogLevel(LoggingMode.ERROR)

        registerExtensions(extensions)

        MobileCore.configureWithAppID(adobeKeys.apiKey)

        // Polls every 300 ms for at most 5 seconds. If it times out, id stays null and start still
        // finishes.
        id = retryUntilNotNull(300L, 5000L) {
            getExperienceCloudId()
        }

        super.start()
    }

    /**
     * Starts SDK lifecycle tracking with no extra context data. The session, location and pressure
     * values are not passed on.
     */
    override suspend fun startSession(
        session: Session,
        location: LocationEvent?,
        pressure: Float?
    ) {
        logger[
                TAG,
                LoggingMetaTags.analytics
        ].i {
            "startSession()"
        }

        MobileCore.lifecycleStart(null)
    }

    /**
     * Builds the XDM map. eventType reads "web.<wrapper>.<key>", so wrapper "w" and key "k" give
     * "web.w.k". Under web.<wrapper> go the name, type "other", and a counter entry whose value is
     * 1. When an event attribute and a global attribute share a key, the global value wins,
     * because it is the right side of the map plus.
     */
    override suspend fun logEvent(event: AdobeEvent) {
        val globalAttributes = getGlobalAttributes()

        sendEdgeEvent(
            mapOf(
                XdmKey.REFERRER to event.referrer,
                XdmKey.EVENT_TYPE to "web.${event.type.wrapper}.${event.type.key}",
                XdmKey.WEB_DATA to mapOf(
                    event.type.wrapper to mapOf(
                        XdmKey.NAME to event.name,
                        XdmKey.TYPE to XdmTwcValue.OTHER,
                        event.type.counter to mapOf(
                            XdmKey.VALUE to 1
                        )
                    )
                ),
                XdmKey.TWC_DATA to (event.attributes + globalAttributes)
            )
        )
    }

    companion object {

        /**
         * The set of names logEvent accepts. Adding a name here also needs a matching branch in
         * logEvent's when, or that event is logged but never sent.
         */
        private val SUPPORTED_EVENTS = listOf(
            "page-viewed",
            "module-viewed",
            "interaction",
            "sod-optin",
            "sod-optout",
            "sensitive-data-optin",
            "sensitive-data-optout"
        )

        /**
         * Tag used for every log line this service writes.
         */
        private const val TAG = "AdobeAnalyticsSvc"

    }

}
