/*
 * Hides the debug overlay when the bridge asks for it, reaching the UI thread through the activity
 * monitor's current activity. Success is reported as "true" right after the hide is handed to
 * runOnUiThread, which can be before the overlay is actually hidden.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import kotlinx.serialization.json.JsonObject

internal class HideDebugToolbarHandler(
  private val engagement: AmplitudeEngagementImpl,
) : AsyncNativeBridge.AsyncHandler {

  override val name = "hideDebugToolbar"

  override fun perform(
    msgId: String,
    args: JsonObject,
    callback: (AsyncNativeBridgeResult) -> Unit,
  ): String? {
    logger.log("Hiding debug toolbar with args: $args")

    val activity = AmplitudeEngagementActivityMonitor.activity
    // With no current activity there is no UI thread to post to, so an Error is reported and "" is
    // returned instead of null.
    if (activity == null) {
      callback(
        AsyncNativeBridgeResult.Error("No active activity to hide debug toolbar"),
      )
      return ""
    }

    try {
      // runOnUiThread runs the hide at once on the UI thread and posts it otherwise. The catch
      // therefore sees only failures that happen while posting or during an immediate run.
      activity.runOnUiThread { engagement.debugOverlayManager.hide() }
      callback(AsyncNativeBridgeResult.Success("true"))
    } catch (e: Exception) {
      logger.log("Error hiding debug toolbar", e)
      callback(
        AsyncNativeBridgeResult.Error(
          "Failed to hide debug toolbar: ${e.message}",
        ),
      )
    }
    return null
  }

}
