/*
 * Persists privacy data (GeoIP country and region, regime, purposes, consent flags) in a
 * Moshi-serialized DataStore file, and falls back to a default PrivacyState when the file is
 * corrupt. initialize reads the stored state. When no GeoIP country is stored, it blocks on a
 * refresh through PrivacyRefreshWorker and sets a flag so the later locale observer skips one
 * emission. update copies AppState fields into the file. startInternalUpdates watches the
 * repository's device language, refreshes purposes for each value and writes the result back into
 * the repository. initialize must run before refreshPurposes, because it sets appInfo.
 */
package com.weather.corgikit.context.stores

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.locale.LocaleProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Top-level delegate so there is one DataStore per file in the process. The serializer defaults to
 * an empty PrivacyState, and corrupt files are handed to defaultPrivacyStateOnCorruption.
 */
internal val Context.appStateForPrivacy: DataStore<PrivacyState> by dataStore(
    fileName = "APP_STORE_FOR_PRIVACY_FILE_NAME",
    serializer = MoshiGenericSerializerType(MoshiProvider::invoke, default = PrivacyState()),
    corruptionHandler = ReplaceFileCorruptionHandler { exception -> defaultPrivacyStateOnCorruption(exception) },
)

/**
 * Logs the corruption as an error to each logcat adapter whose filter accepts the tag. It then
 * returns a fresh default PrivacyState, which the corruption handler writes in place of the file
 * contents.
 */
private fun defaultPrivacyStateOnCorruption(exception: CorruptionException): PrivacyState {
    val logger = Logger.logcat
    val tags = LoggingMetaTags.startup
    // Only build the message when at least one adapter accepts this tag.
    if (logger.adapters.any { adapter -> adapter.filter.e("appStateForPrivacy", tags) }) {
        val message = "Corrupted file, replacing with default, $exception"
        for (adapter in logger.adapters) {
            if (adapter.filter.e("appStateForPrivacy", tags)) {
                adapter.e("appStateForPrivacy", tags.distinct(), null, message)
            }
        }
    }
    return PrivacyState()
}

/**
 * Nullable consent Booleans become false unless they are exactly true, so advertisingConsent =
 * null gives false. deviceLocale is not copied and keeps its constructor default.
 */
internal fun AppState.toPrivacyState(): PrivacyState {
    return PrivacyState(
        privacyRegime = privacyRegime,
        geoIpCountry = geoIPCountry,
        geoIpRegion = this.geoIpRegion,
        privacyPurposes = this.privacyPurposes,
        consentPages = this.consentPages,
        advertisingConsent = this.advertisingConsent == true,
        locationConsent = this.locationConsent == true,
        saleOfDataConsent = this.saleOfDataConsent == true,
        sensitiveDataConsent = this.sensitiveDataConsent == true,
        notificationConsent = this.notificationConsent,
        privacyConsentConflict = this.privacyConsentConflict,
    )
}

/**
 * Stores privacy-only data (GeoIP, regimes, privacy flags).
 */
open class PrivacyStateStore(
    private val context: Context,
    internal val logger: Logger,
    private val privacyRefreshWorker: PrivacyRefreshWorker,
    dispatcher: AppDispatchers,
) : AppStateStore<PrivacyState> {
    /**
     * Set only by initialize. refreshPurposes reads appId from it, so calling refreshPurposes
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var appInfo: AppInfo

    /**
     * Scope for the device-language observer, running on the default dispatcher.
     */
    private val scope = createScope(TAG, dispatcher = dispatcher.default)

    /**
     * Holds the observer job launched by startInternalUpdates.
     */
    private var job by cancelingJob()

    /**
     * Emits the stored value on collection and again after each write to the file.
     */
    override fun flow(): Flow<PrivacyState> = context.appStateForPrivacy.data

    companion object {
        private const val TAG = "PrivacyStateStore"
    }

    // Flag to drop first emission on first time launch
    @Volatile private var dropOneOnFirstTimeLaunch = false

    /**
     * Returns at once when a GeoIP country is already stored. Otherwise it waits for a purposes
     * refresh for the current LocaleProvider locale, which delays startup.
     */
    override suspend fun initialize(
        appInfo: AppInfo,
        appStateRepository: AppStateRepository
    ): PrivacyState {
        this.appInfo = appInfo
        // Suspends until DataStore has read the file. When no file exists yet, it yields the
        // serializer default.
        val existingState = flow().first()
        // isNotBlank treats whitespace-only values as missing too.
        if (existingState.geoIpCountry.isNotBlank()) {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                "PrivacyStateStore - Not Blocking app initialization, we have regimes"
            }

            return existingState
        } else {
            logger.d(TAG, LoggingMetaTags.splashScreenIssue) {
                "PrivacyStateStore - Blocking App initialization, we do not have a geoIpCountry code, requesting regimes"
            }
            // Marker: This path blocks app launch
            StartupBreadcrumbTracker.drop(TAG, "noGeoIp:blocking")
            // Makes startInternalUpdates skip the first emitted value
            dropOneOnFirstTimeLaunch = true
            // The refreshed state is returned to the caller and is not written to the file here. A
            // worker exception propagates out of initialize with the drop flag already set.
            val refreshedPrivacyState = refreshPurposes(LocaleProvider.toString())
            StartupBreadcrumbTracker.drop(TAG, "noGeoIp:resolved")
            return refreshedPrivacyState
        }
    }

    /**
     * Refreshes privacy purposes for the given locale.
     *
     * @param locale The locale string to use for the privacy refresh request
     * @return PrivacyState with updated regime data
     */
    internal suspend fun refreshPurposes(locale: String): PrivacyState {
        logger.d(TAG, LoggingMetaTags.startup) {
            "Starting privacy refresh for locale: $locale, ${this.appInfo.appId}"
        }

        // Passes the locale and the stored app id to the worker and returns its result unchanged.
        return privacyRefreshWorker.execute(locale, appInfo.appId)
    }

    /**
     * Update the privacy state with new privacy data
     */
    override suspend fun update(appState: AppState) {
        // updateData transforms the current file value as a single write. PrivacyState fields not
        // listed keep their stored values, and null consents are stored as false.
        context.appStateForPrivacy.updateData { current: PrivacyState ->
            current.copy(
                geoIpCountry = appState.geoIPCountry,
                privacyRegime = appState.privacyRegime,
                geoIpRegion = appState.geoIpRegion,
                privacyPurposes = appState.privacyPurposes,
                consentPages = appState.consentPages,
                advertisingConsent = appState.advertisingConsent == true,
                locationConsent = appState.locationConsent == true,
                saleOfDataConsent = appState.saleOfDataConsent == true,
                sensitiveDataConsent = appState.sensitiveDataConsent == true,
                notificationConsent = appState.notificationConsent,
                deviceLocale = appState.deviceLocale,
                privacyConsentConflict = appState.privacyConsentConflict
            )
        }
    }

    /**
     * Each call replaces the job with a new observer. The drop count is read when the launched
     * coroutine builds the chain, so initialize must have set the flag before then.
     */
    override fun startInternalUpdates(appState: AppStateRepository) {
        logger.d(TAG, LoggingMetaTags.startup) {
            "startInternalUpdates called, dropOneOnFirstTimeLaunch=$dropOneOnFirstTimeLaunch"
        }
        job =
            scope.launch {
                // Follows deviceLanguage from the repository. After a blocking first launch,
                // drop(1) skips the first emitted value so the refresh initialize already made is
                // not repeated, and only a later language change triggers a refresh.
                appState
                    .flow { it.deviceLanguage }
                    .onEach { state ->
                        logger.d(TAG, LoggingMetaTags.startup) {
                            "deviceLocale flow:  emitted: $state (before drop)"
                        }
                    }.drop(if (dropOneOnFirstTimeLaunch) 1 else 0)
                    .onEach { newDeviceLocale ->
                        logger.d(TAG, LoggingMetaTags.startup) {
                            "deviceLocale flow: emitted: $newDeviceLocale (after drop, processing)"
                        }
                        // When the device language changes in AppState, refresh the purposes
                        try {
                            // Errors are caught below, so one failed refresh does not stop the
                            // collector and later language changes still refresh.
                            val result = refreshPurposes(newDeviceLocale)
                            logger.d(TAG, LoggingMetaTags.startup) {
                                "deviceLocale flow: refreshPurposes completed: geoIpCountry=${result.geoIpCountry}, privacyRegime=${result.privacyRegime}, geoIpRegion=${result.geoIpRegion}"
                            }

                            // Only the GeoIP, regime, purposes and deviceLocale fields are written
                            // back. The consent flags in AppState are left as they are.
                            appState.update(inspectInfo()) {
                                copy(
                                    geoIPCountry = result.geoIpCountry,
                                    privacyRegime = result.privacyRegime,
                                    geoIpRegion = result.geoIpRegion,
                                    privacyPurposes = result.privacyPurposes,
                                    deviceLocale = result.deviceLocale
                                )
                            }
                            logger.d(TAG, LoggingMetaTags.startup) { "AppState updated with new privacy state" }
                        } catch (e: Exception) {
                            // The failure is logged and the previous AppState values stay in
                            // place.
                            logger.e(TAG, LoggingMetaTags.startup, t = e) {
                                "unable to fetch regime data, $e"
                            }
                        }
                    }.launchIn(this)
            }
    }
}
