/*
 * Handles the async bridge message "showDebugToolbar". It asks the engagement's debug overlay
 * manager to show on the current activity's UI thread and reports the outcome through the
 * callback.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import kotlinx.serialization.json.JsonObject

/**
 * Reports through the callback on every path. An error is reported when there is no tracked
 * activity or when posting the work throws.
 */
internal class ShowDebugToolbarHandler(
    private val engagement: AmplitudeEngagementImpl,
) : AsyncNativeBridge.AsyncHandler {
    override val name: String = "showDebugToolbar"

    override fun perform(
        msgId: String,
        args: JsonObject,
        callback: (AsyncNativeBridgeResult) -> Unit,
    ): String? {
        AmplitudeEngagementImpl.logger.log("Showing debug toolbar with args: $args")

        val activity = AmplitudeEngagementActivityMonitor.activity
        if (activity == null) {
            callback(AsyncNativeBridgeResult.Error("No active activity to show debug toolbar"))
            // The callback has already received the error. This path returns an empty string,
            // while the other paths return null.
            return ""
        }

        return try {
            activity.runOnUiThread {
                engagement.debugOverlayManager.show()
            }
            // Success is reported right after handing show() to runOnUiThread. Off the UI thread,
            // show() runs later, and an exception it throws there does not reach the catch below.
            callback(AsyncNativeBridgeResult.Success("true"))
            null
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.error("Error showing debug toolbar", e)
            callback(
                AsyncNativeBridgeResult.Error("Failed to show debug toolbar: ${e.message}"),
            )
            null
        }
    }
}
