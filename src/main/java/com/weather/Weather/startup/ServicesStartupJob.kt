package com.weather.Weather.startup

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.weather.Weather.firebase.CrashlyticsLogAdapter
import com.weather.Weather.firebase.UpsxCrashlyticsLogAdapter
import com.weather.Weather.firebase.toCrashlyticsLogFilter
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import com.weather.corgikit.context.usecases.location.RefreshLocationCachesUseCase
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.CrashlyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.notifications.ongoing.OngoingNotificationExecuter
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.permissions.PermissionLevel
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.BillingStateProvider
import com.weather.util.ads.AdvertisingIdProvider
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A startup job that provides additional service-like initializations.
 */
class ServicesStartupJob(override val logger: Logger) :
    StartupJob(), KoinComponent, DefaultLifecycleObserver {

    /**
     * Koin resolves each of these lazily, on first access, not at construction.
     */
    private val applicationLifeCycleOwner: ApplicationLifeCycleOwner by inject()
    private val locationPermissionReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val notificationPermissionReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.notification)
    private val appStateRepository: AppStateRepository by inject()
    private val featuresRepository: FeaturesRepository by inject()
    private val featureProvider: FeatureProvider by inject()
    private val currentLocationForceFixOnlyUseCase: CurrentLocationForceFixOnlyUseCase by inject()
    private val context: Context by inject()
    private val scope: CoroutineScope by inject()
    /**
     * Both onStart and onStop assign a new launch to this property.
     */
    private var job: Job by cancelingJob()
    private val refreshCachedLocationsUseCase: RefreshLocationCachesUseCase by inject()
    private val advertisingIdProvider: AdvertisingIdProvider by inject()
    private val graphLogger: Logger by inject()
    private val analyticsLaunchSourceHandler: AnalyticsLaunchSourceHandler by inject()
    private val analyticsContextRepository: AnalyticsContextRepository by inject()
    private val featureFlagsRepository: FeatureFlagsRepository by inject()
    private val billingStateProvider: BillingStateProvider by inject()
    private val ongoingNotificationExecuter: OngoingNotificationExecuter by inject()

    companion object {
        private const val TAG = "ServicesStartupJob"
    }

    /**
     * Stays false until the first onStop, so a cold start never reports "background" as the launch
     * source; it is never reset.
     */
    private var hasStopped = false

    private suspend fun appState(): AppState = appStateRepository.awaitActivation()

    /**
     * Resets the analytics source attribution data. While a billing flow is active only the upsell
     * placement is cleared.
     */
    private suspend fun cleanUpAnalyticsContext() {
        // Don't clear context if billing flow is active (user is in purchase flow)
        if (billingStateProvider.isBillingFlowActive.value) {
            // While a billing flow is active, only sourceUpsellPlacement is cleared. Page, module
            // and element attribution are kept.
            logger.d(TAG, LoggingMetaTags.startup) {
                "cleanUpAnalyticsContext:: Billing flow is active, preserving source attribution context"
            }
            
            // Clear only sourceUpsellPlacement
            analyticsContextRepository.saveContextData(
                mapOf("sourceUpsellPlacement" to null)
            )
        } else {
            // Saving null for a key clears that piece of source attribution.
            logger.d(TAG, LoggingMetaTags.startup) {
                "cleanUpAnalyticsContext:: Billing flow is not active, clearing all analytics context"
            }
            
            // Clear all source attribution data when not in billing flow
            analyticsContextRepository.saveContextData(
                mapOf(
                    "sourceUpsellPlacement" to null,
                    "sourcePage" to null,
                    "sourceModule" to null,
                    "sourceElement" to null
                )
            )
        }
    }

    /**
     * Consume the location permission state to initiate location fetch.
     */
    private suspend fun handleLocationPermissionState() {
        // Force a location fix if we have some form of location permission
        when (locationPermissionReader.read()) {
            // Only these two granted levels force a fix. Every other permission level does
            // nothing.
            PermissionLevel.AllowAllTheTime,
            PermissionLevel.OnlyWhileUsingTheApp -> currentLocationForceFixOnlyUseCase.invoke()
            else -> {} // NOOP
        }
    }

    /**
     * Lifecycle.addObserver must be called on the main thread. If the app is already started, the
     * observer is brought up to date and onStart runs at once.
     */
    override suspend fun run() {
        // Observe the application's lifecycle events
        withContext(Dispatchers.Main) { applicationLifeCycleOwner.lifecycle.addObserver(this@ServicesStartupJob) }

        // The feature flow is collected in its own launch because collect suspends while the flow
        // keeps emitting, and run() should not wait on it.
        scope.launch {
            val regularCrashlyticsAdapter = CrashlyticsLogAdapter()
            graphLogger += regularCrashlyticsAdapter

            // Logs the current session to a file.
            val upsxCrashlyticsAdapter = UpsxCrashlyticsLogAdapter(
                File(context.filesDir, "upsx_session_log.txt"),
                regularCrashlyticsAdapter
            )
            // The UPSX adapter wraps the regular adapter, so both are registered with the logger.
            graphLogger += upsxCrashlyticsAdapter

            // Collects the crashlytics feature to set the normal Crashlytics adapter's filter; an off
            // feature gives the default filter. The UPSX adapter keeps its own fixed filter.
            featureProvider.feature(CrashlyticsFeatureKey)
                .collect { crashlytics ->
                    regularCrashlyticsAdapter.updateFilter(crashlytics.toCrashlyticsLogFilter())
                }
        }
    }

    /**
     * When the application starts or returns from onStop()
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Only after returning from the background
        if (hasStopped) {
            analyticsLaunchSourceHandler.setAnalyticsLaunchSource("background")
        }

        // Start new job
        job = scope.launch {
            // The location fix waits until the app state is activated; the returned state itself
            // is not used.
            appState()
            handleLocationPermissionState()
        }
    }

    /**
     * When the top of the application's activity stack goes to the background
     */
    override fun onStop(owner: LifecycleOwner) {
        hasStopped = true

        // A null launch source is passed through as orEmpty().
        val currentSource = analyticsLaunchSourceHandler.launchSource.value?.source.orEmpty()
        analyticsLaunchSourceHandler.setAnalyticsLaunchSource(currentSource, false)

        // Start new job
        job = scope.launch {
            cleanUpAnalyticsContext()
        }

        super.onStop(owner)
    }
}
