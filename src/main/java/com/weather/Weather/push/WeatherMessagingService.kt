/*
 * Receives Firebase Cloud Messaging pushes, stores them as notification alerts and shows system
 * notifications for them. For each incoming intent, handleIntent starts storing the extras and
 * refreshing the background location, then passes the intent to the base class, which dispatches
 * messages to onMessageReceived. onMessageReceived hands MoEngage pushes to that SDK and drops
 * uninstall-tracking pushes. For all other pushes it ensures the channel exists and parses the
 * data into a payload to display. All background work runs in one coroutine scope and waits for
 * app activation before parsing, and routine alerts are stored and shown only while the routines
 * flag is on.
 */
package com.weather.Weather.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.BackgroundLocationCommitter
import com.weather.Weather.startup.workers.BackgroundLocationRefreshWorker
import com.weather.corgikit.R
import com.weather.corgikit.analytics.util.AnalyticsNotificationReceivedHandler
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.sdui.rendernodes.notification.AlertAppsPayload
import com.weather.corgikit.sdui.rendernodes.notification.GenericPushMessagePayload
import com.weather.corgikit.sdui.rendernodes.notification.bundleToPushMessagePayload
import com.weather.corgikit.sdui.rendernodes.notification.toNotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import com.weather.corgikit.sdui.rendernodes.notification.usecase.SaveNotificationAlertUseCase
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.view.CorgiActivity
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.util.UtilKit
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.validation.ValidationException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * This is our own implementation of the FirebaseMessagingService.
 */
class WeatherMessagingService : FirebaseMessagingService() {
    private val saveNotificationAlertUseCase: SaveNotificationAlertUseCase by inject()
    private val analyticsNotificationReceivedHandler: AnalyticsNotificationReceivedHandler by inject()
    private val featureProvider: FeatureProvider by inject()
    private val featureFlagsRepository: FeatureFlagsRepository by inject()
    private val featuresRepository: FeaturesRepository by inject()
    private val dispatchers: AppDispatchers by inject()
    private val permissionsReader: PermissionLevelReader by inject(KoinNamed.PermissionLevelReader.location)
    private val sensorKit: SensorKit by inject()
    private val backgroundLocationCommitter: BackgroundLocationCommitter by inject()
    private val moshi: Moshi by inject()
    /**
     * Building the adapter on the main thread throws a ValidationException. It is only read inside
     * coroutines launched on scope, whose default dispatcher runs off the main thread, so the
     * first access happens in the background.
     */
    private val adapter: JsonAdapter<AlertAppsPayload> by lazy {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw ValidationException("This operation must not be perform in the main thread. Adapter must not be instantiated in main thread.")
        }
        moshi.adapter(AlertAppsPayload::class.java)
    }
    private val logger: Logger by inject()

    internal val appStateRepository: AppStateRepository by inject()

    /**
     * This initializer reads dispatchers, so the injected AppDispatchers is resolved when the
     * service is constructed. Every launch below that names no dispatcher runs on
     * dispatchers.default.
     */
    private val scope = createScope(TAG, dispatcher = dispatchers.default)

    /**
     * The channel must exist before showNotification builds with CHANNEL_ID. This runs for every
     * displayed push, and creating a channel with an existing ID does not add a second channel.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    private fun handlePushMessage(message: RemoteMessage) {
        // The payload is read from the intent form of the message's extras, which is the same
        // shape of Bundle that storeNotification receives.
        val bundle = message.toIntent().extras
        logger.d(TAG, LoggingMetaTags.push) { "extras $bundle" }
        // Null extras produce no notification at all.
        if (bundle != null) {
            scope.launch {
                // Parsing waits for activation because the feature and adapter state it uses is
                // read only after that.
                appStateRepository.awaitActivation()
                val notifications = notificationsNow()
                val ipmPayload = bundle.bundleToPushMessagePayload(adapter, notifications)
                // Only a GenericPushMessagePayload can be displayed, and any other parse result is
                // silently ignored.
                if (ipmPayload is GenericPushMessagePayload) {
                    // Routine alerts only show a system notification when the routines feature is enabled.
                    if (ipmPayload.alertType != AlertType.ROUTINE) {
                        // The created value converted to Int becomes both the PendingIntent
                        // request code and the notification id in showNotification. Two pushes
                        // with the same converted value therefore replace each other's
                        // notification.
                        showNotification(ipmPayload.title, ipmPayload.body, ipmPayload.created.toInt(), bundle)
                    } else {
                        logger.d(TAG, LoggingMetaTags.push) {
                            "Routine push received: routineId=${ipmPayload.routineId}, alertType=${ipmPayload.alertType}"
                        }

                        if (isRoutinesEnabled()) {
                            showNotification(ipmPayload.title, ipmPayload.body, ipmPayload.created.toInt(), bundle)
                        } else {
                            logger.d(TAG, LoggingMetaTags.push) {
                                "Suppressing routine notification: feature flag disabled"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the data comes from MoEngage, so the caller stops normal handling. Null or
     * empty data is never treated as MoEngage. If the MoEngage check throws, the error is logged
     * and the message falls through to the normal path.
     */
    private fun isMoEngageNotificationHandled(diMessage: RemoteMessage?): Boolean {
        if (diMessage == null || diMessage.data.isEmpty()) return false
        val isMoEngage = try {
            MoEPushHelper.getInstance().isFromMoEngagePlatform(diMessage.data)
        } catch (cause: Throwable) {
            logger.e(TAG, LoggingMetaTags.push, cause) { "MoEngage push check failed" }
            false
        }
        if (isMoEngage) {
            // Delivery to the SDK runs on the IO dispatcher and is not awaited. Cancellation is
            // rethrown so that the scope can cancel the job, and any other failure is only logged.
            scope.launch(dispatchers.io) {
                try {
                    MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, diMessage.data)
                } catch (e: CancellationException) {
                    throw e
                } catch (cause: Throwable) {
                    logger.e(TAG, LoggingMetaTags.push, cause) { "MoEngage push payload not delivered to SDK" }
                }
            }
        }
        // The result reflects only the platform check, not whether the payload delivery later
        // succeeds.
        return isMoEngage
    }

    /**
     * Converts the Bundle into a string map for MoEngage. Keys whose value is not a String read as
     * null from getString and become empty strings. A failing check returns false, so storage then
     * proceeds as for a normal push.
     */
    private fun isMoEngageSilentPush(bundle: Bundle?): Boolean {
        if (bundle == null) return false

        return try {
            MoEPushHelper.getInstance().isSilentPush(
                bundle.keySet().associateWith { key -> bundle.getString(key).orEmpty() },
            )
        } catch (cause: Throwable) {
            logger.e(TAG, LoggingMetaTags.push, cause) { "MoEngage silent push check failed" }
            false
        }
    }

    /**
     * The notification definitions of the notifications feature, read as the deep link converter
     * reads them when the notification is tapped (its defaults while no config is available).
     */
    private suspend fun notificationsNow() =
        featuresRepository.feature<NotificationsFeature, NotificationsFeature.Config>()
            .getConfigOrDefault { NotificationsFeature.Config() }.notifications

    /**
     * Stores the new FCM token in the app state.
     */
    private suspend fun onNewTokenBlock(context: Context, token: String) {
        appStateRepository.update(inspectInfo()) { it.copy(fcmToken = token) }
    }

    /**
     * Checks if routines feature is enabled.
     */
    private suspend fun isRoutinesEnabled(): Boolean {
        // Suspends until the config flow emits, then uses only that first value. It does not keep
        // watching the flow for changes.
        val config = featureFlagsRepository.config.first()
        return config.isRoutinesEnabled
    }

    /**
     * Refreshes the user's background location.
     */
    private fun refreshBackgroundLocation() {
        // Runs the worker's doWork directly in this service's scope rather than scheduling it. Any
        // Exception is logged and dropped, while cancellation is rethrown.
        scope.launch {
            try {
                val worker = BackgroundLocationRefreshWorker(
                    this@WeatherMessagingService,
                    logger,
                    permissionsReader,
                    sensorKit.location.background,
                    backgroundLocationCommitter,
                )
                worker.doWork()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.push, e) { "background location refresh failed" }
            }
        }
    }

    private fun showNotification(
        title: String?,
        content: String?,
        createdTime: Int,
        navigationExtras: Bundle,
    ) {
        // When the user taps the notification, it will start this activity
        val intent = Intent(this, CorgiActivity::class.java).apply {
            // Every push extra is copied onto the launch intent, so CorgiActivity receives the raw
            // push data when the user taps the notification.
            putExtras(navigationExtras)
        }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // request code. For example, a second push with the same createdTime reuses the
        // PendingIntent but carries its own extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            createdTime,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setColor(ContextCompat.getColor(UtilKit.context, R.color.notification_no_severity))
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(R.drawable.twc_logo)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        // Reusing createdTime as the id means a new push with an equal value overwrites the
        // visible notification instead of adding another one.
        notificationManager.notify(createdTime, notification.build())
    }

    /**
     * Store the notification data contained in the [Bundle] into the database so that it may be retrieved
     * when needed.
     * @param bundle The bundle that contains the notification data. Any notification that does not map to a
     * [GenericPushMessagePayload] through [bundleToPushMessagePayload] will be dropped.
     */
    private fun storeNotification(bundle: Bundle?) {
        // Null extras mean nothing is stored.
        if (bundle == null) return
        scope.launch {
            // Check if notifications are enabled for the app - if not, we have no use for the notification data.
            if (!NotificationManagerCompat.from(this@WeatherMessagingService).areNotificationsEnabled()) {
                // This check runs before waiting for activation, so pushes are dropped early while
                // notifications are disabled for the app.
                return@launch
            }
            appStateRepository.awaitActivation()
            // Silent MoEngage pushes are never stored. This check comes after activation, matching
            // the order used in handlePushMessage.
            if (isMoEngageSilentPush(bundle)) return@launch
            val notifications = notificationsNow()
            val payload = bundle.bundleToPushMessagePayload(adapter, notifications)
            if (payload is GenericPushMessagePayload) {
                // Check if this is a routine push and if routines feature is enabled.
                // Suppress routine notifications if the feature flag is disabled.
                if (payload.alertType == AlertType.ROUTINE) {
                    // Routine alerts are stored only when the flag is on, the same rule
                    // handlePushMessage uses for display.
                    val flagsEnabled = isRoutinesEnabled()
                    if (!flagsEnabled) {
                        logger.d(TAG, LoggingMetaTags.push) {
                            "Suppressing routine notification storage: feature flag disabled"
                        }
                        return@launch
                    }
                }

                // The alert is saved first, and only then does the analytics flow receive the
                // payload.
                saveNotificationAlertUseCase(payload.toNotificationAlert())
                analyticsNotificationReceivedHandler.updateNotificationReceivedFlow(payload)
            }
        }
    }

    /**
     * Stores the notification carried by the intent's extras and refreshes the background location
     * before passing the intent on.
     */
    override fun handleIntent(intent: Intent?) {
        logger.e(TAG, LoggingMetaTags.push) { "intent=${intent?.extras}" }
        // This runs for every intent, including MoEngage and uninstall-tracking messages that
        // onMessageReceived later drops. Only MoEngage silent pushes are filtered out inside
        // storeNotification.
        storeNotification(intent?.extras)
        // Every incoming intent triggers a background location refresh, whatever the message
        // content.
        refreshBackgroundLocation()
        // The base class dispatches the intent to onMessageReceived or onNewToken, so both
        // callbacks depend on this call.
        super.handleIntent(intent)
    }

    /**
     * Called when a new message is received. This is the main listening point for all payloads.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // MoEngage pushes are checked first, then messages carrying the uninstall-tracking key are
        // dropped. Neither kind reaches the channel setup or the display path.
        if (isMoEngageNotificationHandled(message)) return
        if (message.data.containsKey("af-uinstall-tracking")) return

        super.onMessageReceived(message)
        createNotificationChannel()
        // Display is launched asynchronously, so onMessageReceived returns before any notification
        // is shown.
        handlePushMessage(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is handed to onNewTokenBlock inside the service scope, so this callback
        // returns without waiting for that work.
        scope.launch { onNewTokenBlock(context = this@WeatherMessagingService, token = token) }
    }

    companion object {
        /**
         * The same ID is used both when creating the channel and when building each notification,
         * so the two uses must stay equal.
         */
        private const val CHANNEL_ID = "Weather Channel"

        private const val CHANNEL_NAME = "Weather Notifications"

        private const val TAG = "WeatherMessagingService"
    }
}
