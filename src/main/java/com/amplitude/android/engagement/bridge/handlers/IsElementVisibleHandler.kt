/*
 * Answers whether any view in the current activity matches a selector, reporting "true" or "false"
 * as a string. Empty args, a missing selector or no activity return "false" at once on the calling
 * thread. Otherwise the lookup runs in a coroutine on Dispatchers.Default inside this handler's
 * own scope, and the callback is invoked from that background thread.
 */
package com.amplitude.android.engagement.bridge.handlers

import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl.Companion.logger
import com.amplitude.android.engagement.bridge.AsyncNativeBridge
import com.amplitude.android.engagement.bridge.AsyncNativeBridgeResult
import com.amplitude.android.engagement.ui.anchoring.findViewsWithSelector
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

internal class IsElementVisibleHandler : AsyncNativeBridge.AsyncHandler {

  override val name = "isElementVisible"
  /**
   * SupervisorJob keeps one failed lookup from cancelling the shared scope, so later calls can
   * still launch.
   */
  private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName(name))

  override fun perform(
    msgId: String,
    args: JsonObject,
    callback: (AsyncNativeBridgeResult) -> Unit,
  ): String? {
    if (args.isEmpty()) {
      callback(AsyncNativeBridgeResult.Success("false"))
      return null
    }

    val selector = args["selector"]?.jsonPrimitive?.contentOrNull
    val activity = AmplitudeEngagementActivityMonitor.activity
    // A selector that is JSON null has null content and is answered with "false", just like a
    // missing key.
    if (selector == null || activity == null) {
      callback(AsyncNativeBridgeResult.Success("false"))
      return null
    }

    handlerScope.launch {
      try {
        val result = findViewsWithSelector(activity, selector)
        // Only whether findViewsWithSelector returns at least one view is checked here; one match
        // gives "true".
        val isVisible = result.isNotEmpty()
        callback(AsyncNativeBridgeResult.Success(isVisible.toString()))
      } catch (e: Exception) {
        logger.error("Error in isElementVisible for selector: $selector - ${e.message}", e)
        // A failed lookup is reported as Success("false"), so the caller sees the element as not
        // visible rather than getting an error.
        callback(AsyncNativeBridgeResult.Success("false"))
      }
    }

    return null
  }
}
