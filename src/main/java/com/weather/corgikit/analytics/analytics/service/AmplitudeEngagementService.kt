package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import android.content.Context
import android.content.Intent
import com.amplitude.android.engagement.AmplitudeBootOptions
import com.amplitude.android.engagement.AmplitudeEngagement
import com.amplitude.android.engagement.AmplitudeInitOptions
import com.amplitude.android.engagement.ui.theme.ThemeMode
import com.amplitude.core.events.BaseEvent
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.util.EngagementCallbackHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.identity.PrimaryUserIdProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Amplitude Engagement analytics service that owns the Engagement SDK lifecycle.
 *
 * Responsibilities:
 * - Reads the Engagement API key from [Keys] and initializes the SDK.
 * - Calls [AmplitudeEngagement.boot] with the user and device IDs.
 * - Forwards analytics events and screen views to the SDK.
 *
 * @param application The [Application] context needed by the Engagement SDK.
 * @param callbackHandler Optional [EngagementCallbackHandler] notified on boot and for each sent event.
 * @param engagementFactory Creates the [AmplitudeEngagement] instance for a context and API key.
 */
open class AmplitudeEngagementService(
    private val application: Application? = null,
    private val keys: Keys? = null,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider? = null,
    private val logger: Logger = Logger.Null,
    private val callbackHandler: EngagementCallbackHandler? = null,
    private val appStateRepository: AppStateRepository? = null,
    private val primaryUserIdProvider: PrimaryUserIdProvider? = null,
    private val scope: CoroutineScope = createScope("AmplitudeEngagementService"),
    private val engagementFactory: (Context, String) -> AmplitudeEngagement = { context, apiKey ->
        AmplitudeEngagement(context, apiKey, AmplitudeInitOptions())
    }
) : AnalyticsService() {

    override val destination: AnalyticsDestination = AnalyticsDestination.AMPLITUDE_ENGAGEMENT

    override val id: String? = null

    private var _engagement: AmplitudeEngagement? = null
    open val engagement: AmplitudeEngagement? get() = _engagement

    private var apiKey: String? = null

    /** User ID from the last [boot] call, or null if not yet booted. */
    private var bootedUserId: String? = null

    /** Serializes [boot] calls so concurrent userId flows don't race. */
    private val bootMutex = Mutex()

    override suspend fun logEvent(
        name: String,
        type: EventType,
        attributes: Map<String, Any>
    ) {
        // Events are silently dropped until start() has created the SDK.
        val amplitudeEngagement = _engagement ?: return
        val baseEvent = BaseEvent().apply {
            eventType = name
            // Null-valued attributes are dropped, which makes the cast safe. For example, {"a" to
            // 1, "b" to null} becomes {"a" to 1}.
            eventProperties = attributes
                .filterValues { it != null }
                .mapValues { it.value as Any }
                .toMutableMap()
        }
        amplitudeEngagement.forwardEvent(baseEvent)
        // A page view is forwarded as an event and also recorded as a screen. Without a pageId,
        // only the event is sent.
        if (name == "page-viewed") {
            val pageId = attributes["pageId"]?.toString() ?: return
            amplitudeEngagement.screen(pageId)
        }
    }

    // [bootMutex] serializes calls so two concurrent userId changes can
    // not both read `bootedUserId == oldId` and call boot() independently.
    // After booting, waits for [AppStateRepository.awaitActivation] and applies
    // the app's theme to Amplitude.
    private suspend fun boot(userId: String) {
        // Only the SDK boot runs under bootMutex. The theme is applied after the lock is released,
        // so waiting on awaitActivation never blocks a later boot for another user.
        val amplitudeEngagement = bootMutex.withLock {
            val engagement = _engagement ?: return
            // A repeat of the booted user ID is a no-op. The mParticle ID and the primary-ID flow
            // may deliver the same value, and it boots only once.
            if (userId == bootedUserId) return

            // An earlier session is shut down before rebooting with the new user. The first boot
            // skips this step.
            if (bootedUserId != null) {
                engagement.shutdown()
            }

            // Falls back to an empty string when no identifier provider is given.
            val deviceId = analyticsIdentifierProvider?.getAirlyticsId().orEmpty()
            apiKey?.let { key ->
                callbackHandler?.init(apiKey = key, userId = userId, deviceId = deviceId)
            }

            logger.i(
                TAG,
                LoggingMetaTags.analytics
            ) { "boot(userId=$userId, deviceId=$deviceId)" }

            engagement.boot(
                AmplitudeBootOptions(
                    userId = userId,
                    deviceId = deviceId,
                    eventCallbackOnSend = arrayOf<(BaseEvent) -> Unit>({ event -> callbackHandler?.onEvent(event) })
                )
            )
            // Recorded only after boot() returns. If boot throws, the previous user ID stays, so a
            // later call with the same ID retries.
            bootedUserId = userId
            engagement
        }
        val theme = appStateRepository?.awaitActivation()?.theme
        amplitudeEngagement.setThemeMode(theme.toAmplitudeThemeMode())
    }

    // "dark" maps to DARK; anything else, including null, maps to LIGHT.
    private fun String?.toAmplitudeThemeMode(): ThemeMode =
        if (this == "dark") ThemeMode.DARK else ThemeMode.LIGHT

    override suspend fun start() {
        val app = application ?: return super.start()
        val key = keys
            ?.amplitudeExperiments?.key()?.getOrNull()?.apiKey
        // A blank key counts as missing. Engagement then stays null and every method becomes a
        // no-op.
        if (!key.isNullOrBlank()) {
            apiKey = key
            _engagement = engagementFactory(app, key)
        } else {
            logger.e(TAG, LoggingMetaTags.analytics) {
                "Amplitude Engagement API key missing — skipping init"
            }
        }
        super.start()
    }

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        // Without an SDK instance, the service neither boots nor collects the primary-ID flow.
        if (_engagement == null) return
        // An empty ID or the placeholder MISSING_ID does not trigger a boot. The primary-ID flow
        // below can still boot later.
        ids[MParticleAnalyticsService::class]
            ?.takeIf { it.isNotEmpty() && it != MISSING_ID }
            ?.let { boot(it) }

        // Re-boot Engagement whenever the primary user ID changes.
        primaryUserIdProvider?.primaryIdFlow?.let { flow ->
            scope.launch {
                flow.filterNotNull()
                    .distinctUntilChanged()
                    .collect { userId ->
                        boot(userId)
                    }
            }
        }
    }

    /** Forward deep link intents for Engagement bootstrap flow. */
    open fun handleLinkIntent(intent: Intent?) {
        _engagement?.handleLinkIntent(intent)
    }

    /** Record a screen view for Engagement lifecycle tracking. */
    open fun screen(screenName: String) {
        _engagement?.screen(screenName)
    }

    companion object {
        private const val TAG = "AmplitudeEngagementSvc"
        private const val MISSING_ID = "0"
    }
}
