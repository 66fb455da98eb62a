/*
 * Connects the app to the mParticle SDK. It starts the SDK and resolves the user's identity using
 * the remote analytics config. It logs events that merge caller attributes with global and
 * config-derived attributes, and it keeps consent and user attributes in sync. identify() starts
 * the SDK; on success it stores the mParticle id, pushes consent and sends changed user
 * attributes. sendStartSessionEvent() sets the in-memory session id and start time that later
 * events read, and scheduleEndSessionEvent() queues a delayed CloseSessionWorker that a quick
 * return to the foreground cancels. onAppCreated/onAppStopped persist a flag that the next session
 * start uses to send a missing session-end first.
 */
package com.weather.Weather.mparticle

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.appboy.support.StringUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.consent.CCPAConsent
import com.mparticle.consent.ConsentState
import com.mparticle.consent.GDPRConsent
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.networking.NetworkOptions
import com.weather.Weather.airlock.getExperimentJoinDateFromAirlock
import com.weather.Weather.airlock.getExperimentNameFromAirlock
import com.weather.Weather.airlock.getExperimentVariantNameFromAirlock
import com.weather.Weather.analytics.MParticleSessionData
import com.weather.Weather.analytics.MParticleUserAttributes
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.inapp.PremiumHelper
import com.weather.Weather.upsx.Upsx
import com.weather.airlock.sdk.AirlockManager
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.config.ConfigProvider
import com.weather.dal2.locations.FollowMe
import com.weather.premiumkit.billing.PurchaseHistoryRecord
import com.weather.privacy.config.PurposeIdProvider
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.DataUnits
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.PrefsStorage
import com.weather.util.prefs.TwcPrefs
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance. Every dependency is field-injected, so calling any method before
 * injection has run throws UninitializedPropertyAccessException on the first lateinit field it
 * touches.
 */
@Singleton
class MParticleService @Inject constructor(
) {
    @Inject
    lateinit var airlockManager: AirlockManager

    @Inject
    lateinit var twcPrefs: PrefsStorage<TwcPrefs.Keys>

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var mParticleUtils: MParticleUtils

    @Inject
    lateinit var beaconState: BeaconState

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var purposeIdProvider: PurposeIdProvider

    @Inject
    lateinit var premiumHelper: PremiumHelper

    /**
     * Null until sendStartSessionEvent runs in this process. While it is null, events carry no
     * sessionId and updateUserPreferences does nothing.
     */
    private var sessionUUID: UUID? = null
    /**
     * Epoch milliseconds of the latest session start. sendEndSessionEvent uses it to compute
     * sessionForegroundDuration.
     */
    private var sessionStartTime: Long? = null
    /**
     * Id of the close-session request enqueued by this instance. It lives only in memory, so after
     * a process restart sendStartSessionEvent relies on the unique-work lookup instead.
     */
    private var closeSessionWorkerUUID: UUID? = null

    /**
     * Returns an empty map when mParticle config is absent, apart from the experiment keys, which
     * are read from airlock regardless. String fields are added only when non-empty. Missing
     * temperatures become TEMP_DEFAULT and a missing favourites count becomes 0. The wloc keys and
     * viewedWeatherCondition are written even when their values are null.
     */
    private fun getAttributesFromAirlock(): Map<String, Any?> {
        val attributes = mutableMapOf<String, Any?>()
        (configProvider.analytics.mParticleConfig.dataOrNull())?.let { mParticleConfig ->
            mParticleConfig.contentMode?.let { contentMode ->
                if (contentMode.isNotEmpty()) attributes["contentMode"] = contentMode
            }
            mParticleConfig.regime?.let { regime ->
                if (regime.isNotEmpty()) attributes["regime"] = regime
            }
            mParticleConfig.productId?.let { productId ->
                if (productId.isNotEmpty()) attributes["productId"] = productId
            }
            mParticleConfig.pushToken?.let { pushToken ->
                if (pushToken.isNotEmpty()) attributes["pushToken"] = pushToken
            }
            mParticleConfig.installDate?.let { installDate ->
                if (installDate.isNotEmpty()) attributes["installDate"] = installDate
            }
            mParticleConfig.pushAuthorization?.let { pushAuthorization ->
                if (pushAuthorization.isNotEmpty()) attributes["pushAuthorization"] = pushAuthorization
            }
            mParticleConfig.localSevere?.let { localSevere ->
                attributes["localSevere"] = localSevere
            }
            mParticleConfig.observedFeelsLikeTemperature?.let { observedFeelsLikeTemperature ->
                attributes["observedFeelsLikeTemperature"] = observedFeelsLikeTemperature
            } ?: run { attributes["observedFeelsLikeTemperature"] = TEMP_DEFAULT }
            mParticleConfig.observedTemperature?.let { observedTemperature ->
                attributes["observedTemperature"] = observedTemperature
            } ?: run { attributes["observedTemperature"] = TEMP_DEFAULT }
            // Two fallbacks apply before the default. For example, a null day temperature with
            // todayTempHigh7AM = 72 yields 72; if both are null the value is TEMP_DEFAULT.
            attributes["todayForecastDayTemperature"] = mParticleConfig.todayForecastDayTemperature
                ?: mParticleConfig.todayTempHigh7AM
                ?: TEMP_DEFAULT
            mParticleConfig.todayForecastNightTemperature?.let { todayForecastNightTemperature ->
                attributes["todayForecastNightTemperature"] = todayForecastNightTemperature
            } ?: run { attributes["todayForecastNightTemperature"] = TEMP_DEFAULT }
            mParticleConfig.favoriteLocationsCount?.let { favoriteLocationsCount ->
                attributes["favoriteLocationsCount"] = favoriteLocationsCount
            } ?: run { attributes["favoriteLocationsCount"] = 0 }
            attributes["wlocCity"] = mParticleConfig.wlocCity
            attributes["wlocState"] = mParticleConfig.wlocState
            attributes["wlocCountry"] = mParticleConfig.wlocCountry
            attributes["viewedWeatherCondition"] = mParticleConfig.viewedWeatherCondition
            attributes["variant"] = getExperimentVariantNameFromAirlock(airlockManager)?.takeIf { it.isNotEmpty() }
            // The key is first set to null so it is always present. It is replaced by
            // viewedWeatherCondition converted with toInt() only when FollowMe has a current
            // location and the viewed condition is non-null.
            attributes["physicalWeatherCondition"] = null
            if (FollowMe.getInstance().location != null) {
                mParticleConfig.viewedWeatherCondition?.let {
                    attributes["physicalWeatherCondition"] = it.toInt()
                }
            }
        }

        // These two keys come from airlock directly, so they can appear even when the mParticle
        // config is missing.
        getExperimentNameFromAirlock(airlockManager)?.let {
            if (it.isNotEmpty()) attributes["experiment"] = it
        }
        getExperimentJoinDateFromAirlock(airlockManager)?.let {
            if (it.isNotEmpty()) attributes["experimentJoinDate"] = it
        }

        return attributes
    }

    /**
     * Rebuilt on every call, so hour and day reflect the moment the event is sent. The map is
     * typed with non-null values, so each beacon value and session field is added only when
     * present. hourOfDay comes from the default-zone Calendar (0–23). Both privacy flags are
     * always included.
     */
    private fun getGlobalAttributes(): Map<String, Any?> {
        return mutableMapOf<String, Any>().apply {
            put("locationAuth", mParticleUtils.getLocationAuthorization())
            beaconState.getValue(BeaconAttributeKey.IS_LOGGED_IN)?.let { isLoggedIn ->
                put("isLoggedIn", isLoggedIn)
            }
            beaconState.getValue(BeaconAttributeKey.APPSFLYER_ATTRIBUTION_STATUS)?.let { attributionStatus ->
                put("attributionStatus", attributionStatus)
            }
            beaconState.getValue(BeaconAttributeKey.APPSFLYER_ATTRIBUTION_CAMPAIGN)?.let { attributionCampaign ->
                put("attributionCampaign", attributionCampaign)
            }
            beaconState.getValue(BeaconAttributeKey.APPSFLYER_ATTRIBUTION_MEDIA_SOURCE)?.let { attributionMediaSource ->
                put("attributionMediaSource", attributionMediaSource)
            }
            beaconState.getValue(BeaconAttributeKey.PERSONALIZED_ADS_ATTRIBUTE)?.let { personalAdsAuth ->
                put("personalAdsAuth", personalAdsAuth)
            }
            beaconState.getValue(BeaconAttributeKey.LAUNCH_SOURCE)?.let { launchSource ->
                put("launchSource", launchSource)
            }
            sessionUUID?.let {
                put("sessionId", it.toString())
            }
            // sessionId and sessionStartTime appear only after a session start in this process.
            // Until then, events sent before the first session-start lack them.
            sessionStartTime?.let {
                put("sessionStartTime", it)
            }
            put("saleOfDataAuth", privacyManager.isAuthorized(purposeIdProvider.getSaleOfDataPurposeId()))
            put("sensitiveDataAuth", privacyManager.isAuthorized(purposeIdProvider.getSensitiveDataPurposeId()))
            // The dayOfWeek value is formatted from the same Calendar instant as hourOfDay, so the
            // two always agree.
            val calendar = Calendar.getInstance()
            put("hourOfDay", calendar.get(Calendar.HOUR_OF_DAY))
            val date = calendar.time
            put("dayOfWeek", TwcDateFormatter.formatEEE(date, null))
        }
    }

    /**
     * Chooses demographic data from the repository while an account is logged in, and from the
     * logged-out account otherwise. With isLogout = true, CustomerId and Email are left out, but
     * the airlock id (Other) and endpointId (Other2) are always attached. Validation problems
     * never stop the request; they are only reported to Crashlytics as a non-fatal exception.
     */
    private fun getIdentityRequest(isLogout: Boolean = false): IdentityApiRequest {
        val upsxAccount = Upsx.getLoggedOutAccount()
        val endpointId = upsxAccount.endpointId
        LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "endpointId: $endpointId")

        val demographicData = if (!upsxAccount.isLoggedOut) {
            Upsx.repository.upsxDemographicData
        } else {
            upsxAccount.demographicData
        }
        val userId: String? = demographicData?.userID
        val email: String? = demographicData?.email
        LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "userId: $userId email: $email endpointId: $endpointId")

        val builder = IdentityApiRequest.withEmptyUser()
        if (!isLogout) {
            userId?.let { builder.userIdentity(MParticle.IdentityType.CustomerId, it) }
            email?.let { builder.userIdentity(MParticle.IdentityType.Email, it) }
        }
        val airlockUserUniqueId = AirlockManager.getInstance().airlockUserUniqueId
        builder.userIdentity(MParticle.IdentityType.Other, airlockUserUniqueId)
        builder.userIdentity(MParticle.IdentityType.Other2, endpointId)
        // Messages are appended. For example, email "abc" plus an empty airlock id produces
        // "Invalid email: abc no airlockUserUniqueId userId: … endpointId: …".
        var errorMessage = ""
        email?.let {
            if (!Patterns.EMAIL_ADDRESS.matcher(it).matches()) {
                errorMessage += "Invalid email: $it "
            }
        }
        if (StringUtils.isNullOrEmpty(airlockUserUniqueId)) {
            errorMessage += "no airlockUserUniqueId "
        }
        if (errorMessage.isNotEmpty()) {
            errorMessage += "userId: $userId endpointId: $endpointId "
            val exception = Exception(errorMessage)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        return builder.build()
    }

    /**
     * "Enabled" means only that the analytics config currently has mParticle data. Most public
     * methods return early when it does not.
     */
    private fun isMParticleEnabled(): Boolean {
        return (configProvider.analytics.mParticleConfig.dataOrNull()) != null
    }

    /**
     * A signed-in id goes to M_PARTICLE_ID. An anonymous id clears M_PARTICLE_ID to "" and is
     * stored under M_PARTICLE_ID_ANONYMOUS, so at most one of the two tracks the current user.
     */
    private fun saveMParticleId(mParticleId: Long, signedIn: Boolean) {
        if (signedIn) {
            twcPrefs.putString(TwcPrefs.Keys.M_PARTICLE_ID, mParticleId.toString())
        } else {
            twcPrefs.putString(TwcPrefs.Keys.M_PARTICLE_ID, "")
            twcPrefs.putString(TwcPrefs.Keys.M_PARTICLE_ID_ANONYMOUS, mParticleId.toString())
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "mParticleId: $mParticleId " +
                "signedIn: $signedIn " +
                "M_PARTICLE_ID: ${twcPrefs.getString(TwcPrefs.Keys.M_PARTICLE_ID, "")} " +
                "M_PARTICLE_ID_ANONYMOUS: ${twcPrefs.getString(TwcPrefs.Keys.M_PARTICLE_ID_ANONYMOUS, "")}")
    }

    /**
     * Sends an IDSync logout with only the airlock and endpoint identities. If
     * MParticle.getInstance() returns null, the ?. chain skips the call and no listener runs.
     */
    @JvmOverloads
    fun dsrDelete(retry: Boolean = true) {
        if (isMParticleEnabled()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "dsrDelete - getIdentityRequest()")
            val identityRequest = getIdentityRequest(true)
            MParticle.getInstance()?.Identity()?.logout(identityRequest)
                ?.addFailureListener { response: IdentityHttpResponse? ->
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "dsrDelete - failure")
                    // Retries once, with retry = false, only for UNKNOWN_ERROR or THROTTLE_ERROR.
                    // This gives at most two attempts; any other code is only logged.
                    if (retry) {
                        if (response?.httpCode == IdentityApi.UNKNOWN_ERROR) {
                            dsrDelete(false)
                        } else if (response?.httpCode == IdentityApi.THROTTLE_ERROR) {
                            dsrDelete(false)
                        }
                    }
                    LogUtil.e(TAG, LoggingMetaTags.TWC_M_PARTICLE, "IDSync Error $response")
                }
                ?.addSuccessListener {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "dsrDelete success!")
                }
        }
    }

    /**
     * Starts the SDK with this identity request and a task whose listeners run when the initial
     * identify completes. On failure it calls itself once with retry = false, whatever the error.
     * The success path must run after the user exists, because consent and user attributes are
     * written to the current user.
     */
    @SuppressLint("MParticleInitialization")
    fun identify(context: Context, retry: Boolean = true) {
        (configProvider.analytics.mParticleConfig.dataOrNull())?.let { mParticleConfig ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "identify")
            val identityRequest = getIdentityRequest()
            val identityTask = BaseIdentityTask()
                .addFailureListener { _ ->
                    LogUtil.e(TAG, LoggingMetaTags.TWC_M_PARTICLE, "identify failure")
                    if (retry) {
                        identify(context, false)
                    }
                }
                .addSuccessListener {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "identify success")
                    // signedIn is judged only by whether the request carried an Email identity,
                    // not by the userId.
                    saveMParticleId(it.user.id, identityRequest.userIdentities[MParticle.IdentityType.Email] != null)
                    setDataForConsentState()
                    updateUserPreferences()
                }
            val mParticleOptions = MParticleOptions.builder(context)
                .credentials(mParticleConfig.key, mParticleConfig.secret)
                .dataplan(mParticleConfig.planId, mParticleConfig.planVersion)
                .identify(identityRequest)
                .identifyTask(identityTask)

            // Only the value 0 selects Development with verbose logging and pinning disabled in
            // development. Any other value selects Production.
            if (mParticleConfig.isProduction == 0) {
                mParticleOptions.environment(MParticle.Environment.Development)
                    .logLevel(MParticle.LogLevel.VERBOSE)
                val networkOptions = NetworkOptions.builder().setPinningDisabledInDevelopment(true).build()
                mParticleOptions.networkOptions(networkOptions)
            } else {
                mParticleOptions.environment(MParticle.Environment.Production)
            }

            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "identify - start")
            MParticle.start(mParticleOptions.build())
        }
    }

    /**
     * Same retry rule as dsrDelete: one extra attempt for UNKNOWN_ERROR or THROTTLE_ERROR. The
     * success path mirrors identify so the stored id, consent and user attributes follow the new
     * identity.
     */
    @JvmOverloads
    fun login(retry: Boolean = true) {
        if (isMParticleEnabled()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "login")
            val identityRequest = getIdentityRequest()
            MParticle.getInstance()?.Identity()?.login(identityRequest)
                ?.addFailureListener { response: IdentityHttpResponse? ->
                    if (retry) {
                        if (response?.httpCode == IdentityApi.UNKNOWN_ERROR) {
                            login(false)
                        } else if (response?.httpCode == IdentityApi.THROTTLE_ERROR) {
                            login(false)
                        }
                    }
                    LogUtil.e(TAG, LoggingMetaTags.TWC_M_PARTICLE, "IDSync Error: $response")
                }
                ?.addSuccessListener {
                    saveMParticleId(it.user.id, identityRequest.userIdentities[MParticle.IdentityType.Email] != null)
                    setDataForConsentState()
                    updateUserPreferences()
                }
        }
    }

    /**
     * Resets the SDK state and then runs identify again with the application context. This
     * restarts mParticle with an identity request rebuilt from the current account state.
     */
    fun logout() {
        if (isMParticleEnabled()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "logout")
            MParticle.reset(FlagshipApplication.instance.applicationContext)
            identify(FlagshipApplication.instance.applicationContext, retry = true)
        }
    }

    /**
     * Persists wasOnStopRecorded = false for this run. sendStartSessionEvent reads the flag to
     * decide whether a session-end must be sent first.
     */
    fun onAppCreated() {
        if (isMParticleEnabled()) {
            val mParticleSessionData = MParticleSessionData(wasOnStopRecorded = false)
            configProvider.analytics.putMParticleSessionData(mParticleSessionData, persist = true)
            // Reads the value back from the provider only for the log line.
            val mParticleSessionDataOrDefault = configProvider.analytics.mParticleSessionData.dataOrDefault()
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "onAppCreated wasOnStopRecorded: ${mParticleSessionDataOrDefault.wasOnStopRecorded}")
        }
    }

    /**
     * Persists wasOnStopRecorded = true so the next session start skips the extra session-end
     * event.
     */
    fun onAppStopped() {
        if (isMParticleEnabled()) {
            val mParticleSessionData = MParticleSessionData(wasOnStopRecorded = true)
            configProvider.analytics.putMParticleSessionData(mParticleSessionData, persist = true)
            val mParticleSessionDataOrDefault = configProvider.analytics.mParticleSessionData.dataOrDefault()
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "onAppStopped wasOnStopRecorded: ${mParticleSessionDataOrDefault.wasOnStopRecorded}")
        }
    }

    // schedules the session-end event to be sent by CloseSessionWorker after a short delay
    fun scheduleEndSessionEvent(context: Context) {
        if (isMParticleEnabled()) {
            // This 15-second delay is also subtracted in sendEndSessionEvent, so the reported
            // duration excludes the wait.
            val delaySeconds = 15L
            val oneTimeRequest = OneTimeWorkRequest.Builder(CloseSessionWorker::class.java)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build()
            // Kept so sendStartSessionEvent can check and cancel this exact request if the app
            // returns before it runs.
            closeSessionWorkerUUID = oneTimeRequest.id
            // REPLACE means scheduling again before the worker runs replaces the pending request
            // and restarts the 15-second delay. Only one close-session request is ever pending.
            WorkManager.getInstance(context).enqueueUniqueWork(
                CloseSessionWorker.TAG,
                ExistingWorkPolicy.REPLACE,
                oneTimeRequest
            )
        }
    }

    /**
     * Duration = now − sessionStartTime − 15 s. For example, start at 1,000,000 ms and worker run
     * at 1,075,000 ms gives 60,000 ms. The attribute is left out when no session started in this
     * process. The session fields are not cleared here.
     */
    fun sendEndSessionEvent() {
        if (isMParticleEnabled()) {
            val attributes = HashMap<String, Any?>()
            sessionStartTime?.let {
                attributes["sessionForegroundDuration"] = System.currentTimeMillis() - it -
                        TimeUnit.SECONDS.toMillis(15L)
            }
            sendEvent("session-end", attributes, "2.0")
        }
    }

    /**
     * Includes both global and airlock attributes.
     */
    fun sendEvent(eventName: String, attributes: MutableMap<String, Any?>, schema: String) {
        sendEvent(eventName, attributes, schema, true)
    }

    /**
     * Includes airlock attributes.
     */
    fun sendEvent(eventName: String, attributes: MutableMap<String, Any?>, schema: String, includeGlobalAttributes: Boolean) {
        sendEvent(eventName, attributes, schema, includeGlobalAttributes, true)
    }

    /**
     * Writes schemaVersion into the caller's map, then merges with Kotlin's map plus, where later
     * keys win. Airlock values override the caller's, and the caller's override global ones. For
     * example, caller productId "x" with config productId "y" is sent as "y". Nothing is logged
     * when the SDK instance is null.
     */
    fun sendEvent(eventName: String, attributes: MutableMap<String, Any?>, schema: String, includeGlobalAttributes: Boolean, includeAirlockAttributes: Boolean) {
        if (configProvider.analytics.mParticleConfig.dataOrNull() != null) {
            attributes["schemaVersion"] = schema
            val eventAttributes = if (includeGlobalAttributes) {
                if (includeAirlockAttributes) {
                    getGlobalAttributes() + attributes + getAttributesFromAirlock()
                } else {
                    getGlobalAttributes() + attributes
                }
            } else {
                if (includeAirlockAttributes) {
                    attributes + getAttributesFromAirlock()
                } else {
                    attributes
                }
            }
            val mParticleEvent = MPEvent.Builder(eventName, MParticle.EventType.Other)
                .customAttributes(eventAttributes)
                .build()
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "sendEvent: $eventName attributes: $eventAttributes")
            MParticle.getInstance()?.logEvent(mParticleEvent)
        }
    }

    /**
     * The stored last page id is updated even when mParticle is disabled, because that step comes
     * before the enabled check inside sendEvent. When source is null, it falls back to the
     * previous page. For example, viewing "today" then "radar" gives source "today"; the first
     * view gets "".
     */
    fun sendPageViewedEvent(pageId: String, source: String?, schema: String, pageConfig: String?, insightExperience: Boolean = false) {
        val previousPageId = twcPrefs.getString(TwcPrefs.Keys.M_PARTICLE_LAST_PAGE_ID, "")
        val pageAttributes = HashMap<String, Any?>()
        pageAttributes["pageID"] = pageId
        if (source != null) {
            pageAttributes["source"] = source
        } else {
            pageAttributes["source"] = previousPageId
        }
        twcPrefs.putString(TwcPrefs.Keys.M_PARTICLE_LAST_PAGE_ID, pageId)
        if (pageConfig != null) {
            pageAttributes["pageConfig"] = pageConfig
        }
        pageAttributes["insightExperience"] = insightExperience
        sendEvent("page-viewed", pageAttributes, schema)
    }

    /**
     * Decides whether a return to the foreground continues the current session or starts a new
     * one. The WorkManager .get() calls block the calling thread until the work info is available.
     */
    fun sendStartSessionEvent(context: Context) {
        if (isMParticleEnabled()) {
            val mParticle = MParticle.getInstance()
            if (mParticle == null) {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("mParticle not in initialized state for session start event"))
                return
            }
            // If getWorkInfoById yields null, the == false test fails and execution falls through
            // to the unique-work check.
            closeSessionWorkerUUID?.let {
                if (WorkManager.getInstance(context).getWorkInfoById(it).get()?.state?.isFinished == false) {
                    // the scheduled close-session work has not run yet, so the current session goes on
                    // and no session-start event is sent here
                    WorkManager.getInstance(context).cancelWorkById(it)
                    closeSessionWorkerUUID = null
                    return
                }
            }

            // Covers the case where the in-memory id is gone, for example after a process restart.
            // Only the first entry of the unique-work list is inspected. Unlike the branch above,
            // it continues and starts a new session.
            WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(CloseSessionWorker.TAG).get().let { list ->
                    if (list.isNotEmpty()) {
                        if (!list[0].state.isFinished) {
                            // pending close-session work is cancelled
                            WorkManager.getInstance(context).cancelUniqueWork(CloseSessionWorker.TAG)
                        }
                    }
            }
            val mParticleSessionDataOrDefault = configProvider.analytics.mParticleSessionData.dataOrDefault()
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE,"sendStartSessionEvent wasOnStopRecorded: ${mParticleSessionDataOrDefault.wasOnStopRecorded}")
            if (!mParticleSessionDataOrDefault.wasOnStopRecorded) {
                // we've restarted without an endSession event inserted
                // so we insert the endSession event before we do the startSession event
                sendEndSessionEvent()
            }
            // Assigned after the possible back-fill, so that session-end still uses the previous
            // start time and sessionId.
            sessionStartTime = System.currentTimeMillis()
            sessionUUID = UUID.randomUUID()
            // The empty map still gains global and airlock attributes, including the new
            // sessionId.
            sendEvent("session-start", mutableMapOf(), "2.0")
        }
    }

    /**
     * Only acts when the SDK has a current user. It compares the user's stored consent with the
     * privacy manager and rewrites both consents and the two authorization user attributes
     * together when either differs.
     */
    fun setDataForConsentState() {
        if (isMParticleEnabled()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "setDataForSaleConsent")
            val mParticleUser = MParticle.getInstance()?.Identity()?.currentUser
            if (mParticleUser != null) {
                val oldCcpaIsConsented = mParticleUser.consentState.ccpaConsentState?.isConsented
                val oldGdprIsConsented = (mParticleUser.consentState
                    .gdprConsentState["sensitivedata"] as GDPRConsent?)?.isConsented
                val newSaleOfDataAuthorized = privacyManager.isAuthorized(purposeIdProvider.getSaleOfDataPurposeId())
                val newSensitiveDataAuthorized = privacyManager.isAuthorized(purposeIdProvider.getSensitiveDataPurposeId())
                LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "new saleOfData: $newSaleOfDataAuthorized mParticle saleOfData: $oldCcpaIsConsented")
                LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "new sensitiveData: $newSensitiveDataAuthorized mParticle sensitiveData: $oldGdprIsConsented")

                // CCPA consent stores the opt-out, so it is out of date when it equals the sale-of-data authorization
                if (newSaleOfDataAuthorized == oldCcpaIsConsented || newSensitiveDataAuthorized != oldGdprIsConsented) {
                    val gdprConsent = GDPRConsent.builder(newSensitiveDataAuthorized).build()
                    val ccpaConsent = CCPAConsent.builder(!newSaleOfDataAuthorized).build()
                    val consentState = ConsentState.builder()
                        .setCCPAConsentState(ccpaConsent)
                        .setGDPRConsentState(mapOf("sensitiveData" to gdprConsent))
                        .build()
                    mParticleUser.consentState = consentState

                    mParticleUser.setUserAttribute("saleOfDataAuthorization", newSaleOfDataAuthorized)
                    mParticleUser.setUserAttribute("sensitiveDataAuthorization", newSensitiveDataAuthorized)
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "CCPA data sale opt-out: ${mParticleUser.consentState.ccpaConsentState?.isConsented}")
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "GDPR entries: ${mParticleUser.consentState.gdprConsentState.entries}")
                }
            }
        }
    }

    /**
     * Does nothing until a session has started in this process. Each attribute is compared with
     * the last stored MParticleUserAttributes and added only when it changed; if nothing is
     * stored, all of them are added. The changes are stored and sent as a user-attributes event.
     */
    fun updateUserPreferences() {
        if (isMParticleEnabled()) {
            sessionUUID?.let { sessionUUID ->
                val mParticleAttributes = mutableMapOf<String, Any?>()
                mParticleAttributes["sessionId"] = sessionUUID.toString()
                sessionStartTime?.let {
                    mParticleAttributes["sessionStartTime"] = it
                }
                // Reads and writes the analytics provider from ConfigProviderFactory, not the
                // injected configProvider.
                val analytics = ConfigProviderFactory.getConfigProvider().analytics
                val userAttributes = (analytics.mParticleUserAttributes.dataOrNull())
                LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "initial userAttributes: $userAttributes")
                val demographicData = Upsx.repository.upsxDemographicData
                val userId = demographicData?.userID
                val email = demographicData?.email
                if (userAttributes == null || DataUnits.getUnitType(userAttributes.unitsOfMeasure) != DataUnits.currentUnitType) {
                    mParticleAttributes["unitsOfMeasure"] = DataUnits.currentUnitType.abbreviation
                }
                if (email != null) {
                    if (userAttributes == null ||
                        !userAttributes.emailSubscriptions.contains(email)
                    ) {
                        if (userAttributes?.emailSubscriptions.isNullOrEmpty()) {
                            mParticleAttributes["emailSubscriptions"] = email
                        } else {
                            mParticleAttributes["emailSubscriptions"] = userAttributes?.emailSubscriptions + "," + email
                        }
                    }
                }
                if (userAttributes == null || userAttributes.isRegisteredUser != (userId != null)) {
                    mParticleAttributes["isRegisteredUser"] = (userId != null)
                }
                if (userAttributes == null || userAttributes.devUser != AirlockManager.isDevUser.get()) {
                    mParticleAttributes["devUser"] = AirlockManager.isDevUser.get()
                }
                val premium = premiumHelper.isAdsFreePurchased()
                if (userAttributes == null || userAttributes.premium != premium) {
                    mParticleAttributes["premium"] = premium
                }
                val purchaseHistoryRecord: PurchaseHistoryRecord? = premiumHelper.latestPurchase
                // Premium fields are considered only when a purchase record exists. When ads-free
                // is not purchased, product id, start and expiration become "" and price becomes
                // 0, so a lapsed purchase clears the stored values.
                if (purchaseHistoryRecord != null) {
                    var premiumProductId = purchaseHistoryRecord.productId
                    if (!premium) {
                        premiumProductId = ""
                    }
                    if (userAttributes == null || userAttributes.premiumProductId != premiumProductId) {
                        mParticleAttributes["premiumProductId"] = premiumProductId
                    }
                    var premiumStart = ""
                    if (premium) {
                        val purchaseDate = Date(purchaseHistoryRecord.purchaseTime)
                        premiumStart = TwcDateFormatter.yyyy_MM_ddTHH_mm_ssZ(purchaseDate)
                    }
                    if (userAttributes == null || userAttributes.premiumStart != premiumStart) {
                        mParticleAttributes["premiumStart"] = premiumStart
                    }
                    var premiumExpiration = ""
                    if (premium) {
                        val purchaseDate = Date(purchaseHistoryRecord.purchaseTime)
                        premiumExpiration = PremiumHelper.getExpireDateOfSubscription(purchaseDate,
                            purchaseHistoryRecord.subscriptionPeriod)
                    }
                    if (userAttributes == null || userAttributes.premiumExpiration != premiumExpiration) {
                        mParticleAttributes["premiumExpiration"] = premiumExpiration
                    }
                    var premiumPrice: Long = 0
                    if (premium) {
                        premiumPrice = purchaseHistoryRecord.amount
                    }
                    if (userAttributes == null || userAttributes.premiumPrice != premiumPrice) {
                        mParticleAttributes["premiumPrice"] = premiumPrice
                    }
                }
                // Both keys are written on every call without comparison. variant may be null, and
                // productId falls back to "" when the config has none.
                mParticleAttributes["variant"] = getExperimentVariantNameFromAirlock(airlockManager)?.takeIf { it.isNotEmpty() }
                mParticleAttributes["productId"] = getAttributesFromAirlock()["productId"] ?: ""
                // merge the changed values with the stored user attributes, store them and send the changes
                if (mParticleAttributes.isNotEmpty()) {
                    // Each field takes the changed value first, then the stored one, then a
                    // current or empty default. The casts assume the map holds the exact types
                    // that were put earlier, for example a Long for premiumPrice.
                    val newUnitsOfMeasure = mParticleAttributes["unitsOfMeasure"] ?: DataUnits.currentUnitType.abbreviation
                    val newEmailSubscriptions = mParticleAttributes["emailSubscriptions"] ?: userAttributes?.emailSubscriptions ?: ""
                    val newIsRegisteredUser = mParticleAttributes["isRegisteredUser"] ?: (userId != null)
                    val newDevUser = mParticleAttributes["devUser"] ?: AirlockManager.isDevUser.get()
                    val newPremium = mParticleAttributes["premium"] ?: userAttributes?.premium ?: false
                    val newPremiumProductId = mParticleAttributes["premiumProductId"] ?: userAttributes?.premiumProductId ?: ""
                    val newPremiumStart = mParticleAttributes["premiumStart"] ?: userAttributes?.premiumStart ?: ""
                    val newPremiumExpiration = mParticleAttributes["premiumExpiration"] ?: userAttributes?.premiumExpiration ?: ""
                    val newPremiumPrice = mParticleAttributes["premiumPrice"] ?: userAttributes?.premiumPrice ?: 0L
                    val updatedMParticleUserAttributes = MParticleUserAttributes(newUnitsOfMeasure as String,
                        newEmailSubscriptions as String, newIsRegisteredUser as Boolean,
                        newDevUser as Boolean, newPremium as Boolean, newPremiumProductId as String,
                        newPremiumExpiration as String, newPremiumStart as String, newPremiumPrice as Long)
                    analytics.putMParticleUserAttributes(updatedMParticleUserAttributes)
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "updated UserAttributes: $updatedMParticleUserAttributes")
                    LogUtil.d(TAG, LoggingMetaTags.TWC_M_PARTICLE, "changed mParticle user-attributes: $mParticleAttributes")
                    // Sent without global or airlock attributes, so only the changed keys and
                    // schemaVersion 23.0 are logged.
                    sendEvent("user-attributes", mParticleAttributes, "23.0", false, false)
                }
            }
        }
    }

    companion object {
        /**
         * Substituted by getAttributesFromAirlock for any missing temperature attribute.
         */
        private const val TEMP_DEFAULT = 999
        private const val TAG = "MParticleService"
    }
}
