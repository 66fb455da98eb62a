package com.weather.corgikit.privacy.jsbridge.actions

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.DataSubjectRequestEvent
import com.weather.corgikit.privacy.jsbridge.messages.DeleteOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.DeleteOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.DeleteOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall

import kotlinx.coroutines.delay

/**
 * Removes all locally-persisted user data for the app
 *
 */
class DeleteJSAction(
    private val activity: AppCompatActivity,
    private val analyticsRepository: AnalyticsRepository
) : JSBridgeAction {
    /**
     * Order matters here. The delete event is logged and given five seconds to send before
     * analytics is reset and all app data is wiped.
     */
    override suspend fun execute(): OutboundFunctionCall {
        analyticsRepository.logEvent(DataSubjectRequestEvent(DataSubjectRequestEvent.RequestType.DELETE))
        // delay a few seconds, giving the logged delete event a chance to be sent
        delay(5000)
        // Only providers from this app's own package are cleared. Any failure is swallowed so the
        // deletion still goes ahead.
        try {
            // attempt to clear all of this app's widgets before deleting,
            // as a best-effort so they stop showing the deleted user's data
            val appWidgetManager = AppWidgetManager.getInstance(activity)
            appWidgetManager.installedProviders.map { it.provider }.filter { it.packageName == activity.applicationContext.packageName }
                .forEach { appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(it), null) }
        } catch (e: Throwable) {
            // just in case widget thing fails. This is all best-effort behavior
        }

        // This runs after the widget step whether or not that step failed.
        analyticsRepository.reset()

        // note that this doesn't assume internet connectivity, it's honoring user data deletion requests locally
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // A false return means the wipe didn't happen. It is sent back as a failure reply rather
        // than thrown, so the page always gets an answer.
        return if(activityManager.clearApplicationUserData()) {
            OutboundFunctionCall(
                DeleteOutboundSuccessMessage(
                    DeleteOutboundMessagePayload()
                )
            )
        } else {
            OutboundFunctionCall(
                DeleteOutboundFailureMessage(
                    DeleteOutboundMessagePayload()
                )
            )
        }
    }

    companion object {
        const val ID = "DELETE_APP_LOCAL_DATA"
        const val OUTBOUND_ID_SUCCESS = "DELETE_APP_LOCAL_DATA_SUCCESS"
        const val OUTBOUND_ID_FAILURE = "DELETE_APP_LOCAL_DATA_FAILURE"
    }
}
