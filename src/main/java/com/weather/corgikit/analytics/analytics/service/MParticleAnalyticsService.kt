/*
 * Bridges the app's analytics abstraction to the mParticle SDK. It starts and restarts the SDK
 * from keys, feature config and diagnostics, and it forwards events, user attributes, consent and
 * location to the SDK. It also handles identity through login, register, logout and reset. The
 * singleton is reached through client, which throws until MParticle.start has run, so start must
 * come before any other call. After each identity change, the MParticle id and application stamp
 * are pushed to AnalyticsIdentifierProvider, and the session start time is republished after
 * events and restarts. An anonymous MPID saved in Prefs at login lets logout restart the SDK as
 * that same user; register and reset discard it.
 */
package com.weather.corgikit.analytics.analytics.service

import android.annotation.SuppressLint
import android.app.Application
import android.webkit.WebView
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.consent.ConsentState
import com.mparticle.consent.GDPRConsent
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.MParticleUser
import com.mparticle.networking.NetworkOptions
import com.weather.corgikit.convertUtcToEpochSecond
import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.analytics.analytics.MainAnalyticsIdentifierProvider
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.analytics.util.waitUntilUserIdentified
import com.weather.corgikit.analytics.util.currentUser
import com.weather.corgikit.analytics.util.login
import com.weather.corgikit.analytics.util.logout
import com.weather.corgikit.analytics.util.modify
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.permissions.PermissionLevelReader
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserDemographics
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MParticleAnalyticsService(
    private val application: Application,
    private val keys: Keys,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val featureProvider: FeatureProvider,
    private val permissionLevelReader: PermissionLevelReader,
    private val upsxLib: UpsxLib,
    private val prefs: Prefs,
    private val logger: Logger
) : AnalyticsService() {

    /**
     * When true, logEvent sends the next event on the main dispatcher and then clears this flag,
     * so only one event takes that path each time the flag is set.
     */
    var ismParticleLocationTrackingInitialized: Boolean = false

    /**
     * The session start last handed to the identifier provider, kept so that each session is
     * published only once; it is read and written only under sessionStartTimeMutex.
     */
    private var lastPublishedSessionStartTime: Long? = null

    /** The UUID of the session last published. */
    private var lastPublishedSession: String? = null

    override val destination: AnalyticsDestination
        get() = AnalyticsDestination.MPARTICLE

    /**
     * Serializes publishSessionStartTime so that concurrent logEvent, start and logout calls
     * cannot all see the same new session and publish it more than once.
     */
    private val sessionStartTimeMutex = Mutex()

    /**
     * Holds the anonymous MPID that login writes and logout reads to restore that user; register
     * and reset remove it.
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        AnonymousMpid("ANONYMOUS_MPID");
    }

    /**
     * The singleton is looked up on every access, so after logout restarts the SDK, later calls
     * reach the new instance; before any start this throws IllegalStateException.
     */
    private val client: MParticle
        get() = MParticle.getInstance() ?: throw IllegalStateException("MParticle client is not started")

    /**
     * The current user's MPID as a decimal string, or null while no user is identified; callers
     * turn null into an empty string.
     */
    override val id: String?
        get() = client.currentUser?.id?.toString()

    val currentCustomerId: String?
        get() = client.currentUser
            ?.userIdentities
            ?.get(MParticle.IdentityType.CustomerId)

    /**
     * Only the exact string "dev" selects Development; any other value, including "Dev" or an
     * empty string, selects Production.
     */
    private fun environment(env: String, ): MParticle.Environment {
        if (env == "dev") {
            return MParticle.Environment.Development
        }
        return MParticle.Environment.Production
    }

    /**
     * Converts the date to epoch seconds and scales only installDate_ds to milliseconds, so
     * 1,700,000,000 becomes 1,700,000,000,000 for that key and stays unchanged for all others.
     */
    private fun toMParticleAttributeValue(date: DateISO8601, key: String): Long = date.convertUtcToEpochSecond().let {
        if (key == "installDate_ds") it * 1_000L else it
    }

    /**
     * The when is exhaustive, so a new EventType constant will not compile until it is mapped
     * here.
     */
    private fun toMParticleEventType(eventType: EventType): MParticle.EventType {
        return when (eventType) {
            EventType.Navigation -> MParticle.EventType.Navigation
            EventType.Location -> MParticle.EventType.Location
            EventType.Search -> MParticle.EventType.Search
            EventType.Transaction -> MParticle.EventType.Transaction
            EventType.UserContent -> MParticle.EventType.UserContent
            EventType.UserPreference -> MParticle.EventType.UserPreference
            EventType.Social -> MParticle.EventType.Social
            EventType.Other -> MParticle.EventType.Other
        }
    }

    /**
     * Credentials use getOrThrow, so a missing key surfaces as an exception, and the cast fails if
     * the feature config is not AnalyticsConfig. The call suspends until diagnostics emit once.
     * The debugging flag switches on verbose logs and turns off pinning in development. When a
     * user is passed, an identify request for that user with Email and CustomerId cleared is
     * attached, so the SDK comes back as that user without login identities.
     */
    private suspend fun buildOptions(user: MParticleUser? = null): MParticleOptions {
        val credentials = keys.mParticleKey.key().getOrThrow()
        val analyticsConfig = featureProvider.featureNow(AnalyticsFeatureKey).config as AnalyticsConfig
        val diagnostics = diagnosticsRepository.flow().first()
        val analyticsDebuggingEnabled = diagnostics.isAnalyticsDebuggingEnabled
        return MParticleOptions.builder(application)
            .credentials(credentials.apiKey, credentials.secret)
            // android-core 5.11.2 has no data plan option, so analyticsConfig.dataPlanId and
            // dataPlanVersion are not passed to the SDK.
            .environment(environment(credentials.env))
            .logLevel(
                if (analyticsDebuggingEnabled) {
                    MParticle.LogLevel.VERBOSE
                } else {
                    MParticle.LogLevel.NONE
                }
            )
            .networkOptions(
                NetworkOptions.builder()
                    .setPinningDisabledInDevelopment(analyticsDebuggingEnabled)
                    .build()
            )
            .uploadInterval(UPLOAD_INTERVAL)
            .let { builder ->
                user?.let {
                    val request = IdentityApiRequest.withUser(it)
                        .userIdentity(MParticle.IdentityType.Email, null)
                        .userIdentity(MParticle.IdentityType.CustomerId, null)
                        .build()
                    builder.identify(request)
                } ?: builder
            }
            .build()
    }

    /**
     * Publishes only when the SDK has a session other than the one published last; repeated events
     * in one session publish once, and a new session publishes again.
     */
    private suspend fun publishSessionStartTime() = sessionStartTimeMutex.withLock {
        // android-core 5.11.2's Session has no start time: a session is told apart by its UUID, and
        // its start is taken as the time it is first seen here (after the event, start or logout
        // that began it).
        val currentSession = client.currentSession?.sessionUUID
        if (currentSession != null && currentSession != lastPublishedSession) {
            val currentSessionStartTime = System.currentTimeMillis()
            lastPublishedSession = currentSession
            lastPublishedSessionStartTime = currentSessionStartTime
            analyticsIdentifierProvider.setMParticleSessionStartTime(this@MParticleAnalyticsService, currentSessionStartTime)
        }

    }

    /**
     * Suspends for up to IDENTIFY_TIMEOUT. Any failure is logged, not thrown, so callers carry on
     * and may then read a null id.
     */
    private suspend fun `waitUntilUserIdentified`() {
        client.waitUntilUserIdentified(IDENTIFY_TIMEOUT)
            .onSuccess { user ->
                logger.i(TAG, LoggingMetaTags.analytics) { "identified: ${user.id}" }
            }
            .onFailure {
                logger.e(TAG, LoggingMetaTags.analytics) { "Identify request timed out" }
            }
    }

    /**
     * The SDK call runs on the Main dispatcher and is skipped when tracking is already off.
     */
    override suspend fun disableLocationTracking() {
        if (client.isLocationTrackingEnabled) {
            logger.i(TAG, LoggingMetaTags.analytics) { "DisableLocationTracking when permission change" }
            withContext(Dispatchers.Main) {
                client.disableLocationTracking()
            }
        } else {
            logger.i(TAG, LoggingMetaTags.analytics) { "Location tracking is already disabled, skip" }
        }
    }

    /**
     * Returns silently unless both the mPLocationSdkTracking switch is on and at least one
     * permission level is allowed. The SDK gets the config's location provider, minimum interval
     * and minimum distance, on the Main dispatcher.
     */
    override suspend fun enableLocationTracking() {
        val config = featureProvider.featureNow(AnalyticsFeatureKey).config as AnalyticsConfig
        if (!config.mPLocationSdkTracking) return
        if (!permissionLevelReader.isAnyLevelAllowed()) return
        if (client.isLocationTrackingEnabled) {
            logger.i(TAG, LoggingMetaTags.analytics) { "Location tracking is already enabled, skip" }
        } else {
            logger.i(TAG, LoggingMetaTags.analytics) { "EnableLocationTracking onAppForegrounded" }
            withContext(Dispatchers.Main) {
                client.enableLocationTracking(config.mPLocationProvider, config.mPLocationMinUpdateTimeMs, config.mPLocationMinUpdateDistanceM)
            }
        }
    }

    override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "logEvent($name, $type, $attributes)" }

        val event = MPEvent.Builder(name)
            .eventType(toMParticleEventType(type))
            .customAttributes(attributes.mapValues { it.value.toString() })
            .build()

        // This branch logs on the main thread once and resets the flag there, so later events go
        // through the plain call.
        if (ismParticleLocationTrackingInitialized) {
            withContext(Dispatchers.Main) {
                client.logEvent(event)
                ismParticleLocationTrackingInitialized = false
            }
        } else {
            client.logEvent(event)
        }
        // Checked after every event so that a session the SDK began while logging is published.
        publishSessionStartTime()
    }

    override suspend fun login(user: UserDemographics) {
        logger.i(TAG, LoggingMetaTags.analytics) { "login($user)" }

        // Save the anonymous (logged-out) user's mParticle Id before logging in,
        // so it can be restored on logout.
        if (prefs.getLongOrNull(PrefsKey.AnonymousMpid) == null) {
            client.currentUser?.id?.let { mpid ->
                prefs.edit { putLong(PrefsKey.AnonymousMpid, mpid) }
            }
        }

        client.login {
            customerId(user.userId)
            email(user.email)
        }

        // After the identity changes, the new MPID (or an empty string) and the device application
        // stamp are published; start, logout and register send the same pair.
        with(analyticsIdentifierProvider) { setAnalyticsId(MainAnalyticsIdentifierProvider.Key.MParticleId, id.orEmpty()) }
        with(analyticsIdentifierProvider) { setAnalyticsId(
            MainAnalyticsIdentifierProvider.Key.MParticleApplicationTimeStamp,
            client.Identity().deviceApplicationStamp
        ) }
    }

    @SuppressLint("MParticleInitialization")
    override suspend fun logout() {
        logger.i(TAG, LoggingMetaTags.analytics) { "logout()" }

        // Look up the saved anonymous user to identify with on restart
        val user = prefs.getLongOrNull(PrefsKey.AnonymousMpid)?.let(client.Identity()::getUser)
        val options = buildOptions(user)
        withContext(Dispatchers.Main) {
            // Reset and restart run in one main-thread block, so nothing can reach the SDK between
            // them.
            MParticle.reset(application)
            // Re-start MParticle with previously saved user
            MParticle.start(options)
        }

        // The session is published straight after the restart, and the identifiers only after
        // identification has finished or timed out.
        publishSessionStartTime()
        waitUntilUserIdentified()

        with(analyticsIdentifierProvider) { setAnalyticsId(MainAnalyticsIdentifierProvider.Key.MParticleId, id.orEmpty()) }
        with(analyticsIdentifierProvider) { setAnalyticsId(
            MainAnalyticsIdentifierProvider.Key.MParticleApplicationTimeStamp,
            client.Identity().deviceApplicationStamp
        ) }
    }

    override suspend fun register(user: UserDemographics) {
        logger.i(TAG, LoggingMetaTags.analytics) { "register($user)" }

        // Once user registers (sign up), we no longer need to save the previous(logged-out) user's mParticle ID
        prefs.edit { remove(PrefsKey.AnonymousMpid) }

        // Unlike login, this passes the current user to the helper, so the customer id and email
        // are attached starting from that user.
        client.login(client.currentUser) {
            customerId(user.userId)
            email(user.email)
        }

        with(analyticsIdentifierProvider) { setAnalyticsId(MainAnalyticsIdentifierProvider.Key.MParticleId, id.orEmpty()) }
        with(analyticsIdentifierProvider) { setAnalyticsId(
            MainAnalyticsIdentifierProvider.Key.MParticleApplicationTimeStamp,
            client.Identity().deviceApplicationStamp
        ) }
    }

    fun registerWebView(webView: WebView, bridgeName: String? = null) {
        client.registerWebView(webView, bridgeName)
    }

    /**
     * Drops the saved anonymous MPID, logs out and resets the SDK without restarting it, so client
     * throws until start is called again.
     */
    override suspend fun reset() {
        logger.i(TAG, LoggingMetaTags.analytics) { "reset()" }
        // Clear any previous(logged-out) user's mParticle ID
        prefs.edit { remove(PrefsKey.AnonymousMpid) }
        client.logout()
        MParticle.reset(application)
    }

    override suspend fun setAnonymousNewsletterEmail(email: String) {
        logger.i(TAG, LoggingMetaTags.analytics) { "setAnonymousNewsletterEmail($email)" }
        // Changes only the email identity of the current user.
        client.modify(client.currentUser) {
            email(email)
        }
    }

    override suspend fun setConsentState(privacyState: PrivacyState) {
        // GDPR consent is filed under the sensitiveData purpose. android-core 5.11.2 has no CCPA
        // consent, so saleOfDataConsent is not sent.
        val gdpr = GDPRConsent.builder(privacyState.sensitiveDataConsent).build()

        val consentState = ConsentState.builder()
            .setGDPRConsentState(mapOf(CONSENT_SENSITIVE_DATA_KEY to gdpr))
            .build()

        // Nothing is recorded when no user is identified yet.
        client.currentUser?.setConsentState(consentState)
    }

    override suspend fun setDeviceLocation(location: AppState.Location?) {
        val config = featureProvider.featureNow(AnalyticsFeatureKey).config as AnalyticsConfig
        // Manual location is gated by its own switch, separate from the SDK tracking used by
        // enableLocationTracking.
        if (!config.mPLocationManualTracking) return
        logger.i(TAG, LoggingMetaTags.analytics) { "setDeviceLocation($location)" }
        // Coordinates are reduced to mPLocationPrecision fractional digits before upload. A null
        // location is passed through as null, and the null String cast selects the provider-name
        // constructor of Location.
        val mpLocation = location?.let {
            android.location.Location(null as String?).apply {
                latitude = it.lat.withFractionalDigitsPrecision(config.mPLocationPrecision)
                longitude = it.lng.withFractionalDigitsPrecision(config.mPLocationPrecision)
            }
        }
        client.setLocation(mpLocation)
    }

    override suspend fun setUserAttributes(attributes: Map<String, Any>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "setUserAttributes($attributes)" }

        // Dates become epoch numbers through toMParticleAttributeValue, lists become their
        // toString text such as "[a, b]", and all other values pass through unchanged.
        val attrs = attributes
            .mapKeys { (key, _) ->
                when (key) {
                    ATTR_KEY_FIRST_NAME -> ATTR_KEY_FIRST_NAME
                    ATTR_KEY_GENDER -> ATTR_KEY_GENDER
                    else -> key
                }
            }
            .mapValues { (key, value) ->
                when (value) {
                    is DateISO8601 -> toMParticleAttributeValue(value, key)
                    is List<*> -> value.toString()
                    else -> value
                }
            }
            .toMap()

        // Main.immediate runs in place when already on the main thread; nothing is set when there
        // is no current user.
        withContext(Dispatchers.Main.immediate) {
            client.currentUser?.setUserAttributes(attrs)
        }
    }

    @SuppressLint("MParticleInitialization")
    override suspend fun start() {
        logger.i(TAG, LoggingMetaTags.analytics) { "start()" }

        // Options are built off the main thread, and only MParticle.start itself is switched to
        // Main.
        val options = buildOptions()
        withContext(Dispatchers.Main) {
            MParticle.start(options)
        }

        // Waits for identification first, so the published id belongs to the identified user
        // rather than being empty.
        waitUntilUserIdentified()
        with(analyticsIdentifierProvider) { setAnalyticsId(MainAnalyticsIdentifierProvider.Key.MParticleId, id.orEmpty()) }
        with(analyticsIdentifierProvider) { setAnalyticsId(
            MainAnalyticsIdentifierProvider.Key.MParticleApplicationTimeStamp,
            client.Identity().deviceApplicationStamp
        ) }
        publishSessionStartTime()

        super.start()
    }

    /**
     * Links the Airlytics id, the UPSX endpoint id (null if fetching it failed) and the Appsflyer
     * id from ids (null if absent) as the Other, Other2 and Other4 identities. It also copies the
     * Airlytics id into the Amplitude.device_id attribute, then turns on push messaging and
     * location tracking.
     */
    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "started($ids)" }

        val airlyticsId = analyticsIdentifierProvider.getAirlyticsId()
        val upsxId = upsxLib.getEndpointId().getOrNull()

        client.modify(client.currentUser) {
            userIdentities(
                mapOf(
                    MParticle.IdentityType.Other to airlyticsId,
                    MParticle.IdentityType.Other2 to upsxId,
                    MParticle.IdentityType.Other4 to ids[AppsflyerAnalyticsService::class]
                )
            )
        }

        setUserAttributes(mapOf("Amplitude.device_id" to airlyticsId))
        // MParticle Messaging
        client.Messaging().enablePushNotifications(PUSH_SENDER_ID)
        enableLocationTracking()
    }

    companion object {
        /**
         * User attribute keys that setUserAttributes maps to themselves.
         */
        private const val ATTR_KEY_FIRST_NAME = "\$FirstName"
        private const val ATTR_KEY_GENDER = "\$Gender"

        private const val CONSENT_SENSITIVE_DATA_KEY = "sensitiveData"
        private const val PUSH_SENDER_ID = "YOUR_PUSH_SENDER_ID"

        private const val TAG = "MParticleAnalyticsSvc"
        private const val UPLOAD_INTERVAL = 20

        /**
         * Upper bound that waitUntilUserIdentified applies to identification during both start and
         * logout.
         */
        private val IDENTIFY_TIMEOUT = 10.seconds
    }
}
