package com.weather.corgikit.navigation

import android.content.Intent
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.analytics.util.AlertSourceProvider
import com.weather.corgikit.analytics.util.AnalyticsDeepLinkParamsHandler
import com.weather.corgikit.analytics.util.AnalyticsLaunchSourceHandler
import com.weather.corgikit.analytics.util.AnalyticsSubscriptionHouseAdsHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase
import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import com.weather.corgikit.context.usecases.location.UpdateViewedLocationUseCase
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetNotificationAlertByIdUseCase
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.repository.PageKeysFeatureRepositoryInterface
import com.weather.performance.utils.Monitor
import com.weather.permissions.PermissionLevelReader
import com.weather.purchases.api.PurchasesLib
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The three intent handlers default to no-ops, so a caller that omits them gets those deep-link
 * kinds silently ignored rather than failing.
 */
class MainDeepLinkConverter(
    private val logger: Logger,
    private val analyticsLogger: AnalyticsLogger,
    private val updateViewedLocationUseCase: UpdateViewedLocationUseCase,
    private val resetViewedLocationToCurrentUseCase: ResetViewedLocationToCurrentUseCase,
    private val deepLinkViewedLocationGate: DeepLinkViewedLocationGate,
    private val currentLocationUseCase: CurrentLocationUseCase,
    private val widgetDB: WidgetDatabase,
    private val permissionLevelReader: PermissionLevelReader,
    private val featuresRepository: FeaturesRepository,
    private val diagnosticsRepo: DiagnosticsRepository,
    private val adapters: Adapters,
    private val monitor: Monitor,
    private val modal: ApplicationModal,
    private val getNotificationAlertByIdUseCase: GetNotificationAlertByIdUseCase,
    private val launchSourceHandler: AnalyticsLaunchSourceHandler,
    private val analyticsContextRepository: AnalyticsContextRepository,
    private val deepLinkCampaignPartnerHandler: AnalyticsDeepLinkParamsHandler,
    private val analyticsSubscriptionHouseAdsHandler: AnalyticsSubscriptionHouseAdsHandler,
    private val featureProvider: FeatureProvider,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val upsxLib: UpsxLib,
    private val appStateRepository: AppStateRepository,
    private val alertSourceProvider: AlertSourceProvider,
    private val pageKeysFeatureRepository: PageKeysFeatureRepositoryInterface,
    private val deepLinkGateDispatcher: DeepLinkGateDispatcher,
    private val routinesRepository: RoutinesRepository,
    private val timeProvider: TimeProvider,
    private val purchasesLib: PurchasesLib,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val notificationTripPageResolver: NotificationTripPageResolver,
    private val handleAmplitudeLinkIntent: (Intent) -> Unit = {},
    private val handleTestAccountIntent: suspend (key: String, intent: Intent) -> Unit = { _, _ -> },
    private val handleExperimentBucketingIntent: (key: String, intent: Intent) -> Unit = { _, _ -> },
) : DeepLinkConverter {

    companion object {
        private const val DEEPLINK_MONITOR = "deepLink"
        private const val EXPERIMENT_BUCKETING_PARAM = "experimentBucketing"
        private const val OPEN_FROM_NOTIFICATION_MONITOR = "openFromNotification"
        private const val PROPERTY_MOENGAGE_CID_ATTR = "moe_cid_attr"
        private const val ROOT_ACTION = "root"
        private const val TAG = "MainDeepLinkConverter"
        private const val TEST_ACCOUNT_PARAM = "testAccount"
        private const val UTM_SOURCE_MOENGAGE = "moengage"

        private val TRIP_NAVIGATION_PARAMS = setOf(
            LocalNavigationParam.SelectedTripId,
            LocalNavigationParam.SelectedTripJourneyId,
        )
    }

    // Starts true. Being an AtomicBoolean lets one compareAndSet both test and clear it as a
    // single step.
    private val isFirstCallToParse = AtomicBoolean(true)
    // A set, so an alert id added more than once is kept only once.
    private val processedAlertIds = mutableSetOf<String>()

    // Splits "lat,lng" into a pair; returns null when the string is malformed.
    private fun String.asLatLngPair(): Pair<String, String>? {
        return try {
            // "40.7,-74.0" splits into ["40.7", "-74.0"]. Parts are not checked to be numbers, so
            // "a,b" still yields a pair.
            val groupedCoordinates = split(",")
            // Only the first two parts are used, so "1,2,3" gives ("1", "2"). A string with no
            // comma has a single part, so index 1 throws and the catch below turns that into null.
            Pair(groupedCoordinates[0], groupedCoordinates[1])
        } catch (exception: Exception) {
            // Malformed input is only logged at warning level under the startup tag. The caller
            // gets null instead of an exception.
            logger.w(
                tag = TAG,
                metaTags = LoggingMetaTags.startup,
            ) { "malformed coordinates=$this" }
            null
        }
    }
}
