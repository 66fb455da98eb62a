/*
 * Computes where a pin nudge should go by running a JavaScript positioning function in a QuickJS
 * context and storing the result in Compose state. When invoked, it gathers the screen size, the
 * nudge size, the target rectangle and the pin's position and alignment. It splices these as JSON
 * literals into a call to globalThis.pinPositioning.position and attaches then and catch callbacks
 * to the promise that call returns. The position arrives later through pinNudgePosition, and
 * errors are only logged.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.ui.theme.Theme
import com.amplitude.android.engagement.utils.json
import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.JSFunction
import com.amplitude.quickjs.wrapper.JSObject
import com.amplitude.quickjs.wrapper.QuickJSContext
import com.amplitude.quickjs.wrapper.QuickJSObject
import kotlinx.serialization.encodeToString
import org.json.JSONObject

internal class PinPositionScript(
    private val context: Context,
    private val theme: Theme,
    private val step: NudgeStep,
    private val targetRect: Rect,
    private val nudgeSize: MutableState<IntSize>,
    private val pinNudgePosition: MutableState<PinNudgePosition?>,
) : (QuickJSContext) -> Unit {
    /**
     * Receives the promise's rejection arguments and logs them together as one string.
     */
    private fun onPinViewError(os: Array<out Any?>) {
        AmplitudeEngagementImpl.logger.error("PinView error: ${os.contentToString()}")
    }

    override fun invoke(jsContext: QuickJSContext) {
        val screenWidth = context.resources.configuration.screenWidthDp
        val screenHeight = context.resources.configuration.screenHeightDp
        // An unmeasured nudge has size 0, so the width falls back to the theme's max content width
        // and the height falls back to 144; a measured width of 320 is passed as 320.
        val nudgeWidth: Number = if (nudgeSize.value.width > 0) nudgeSize.value.width else theme.popoverMaxContentWidth
        val nudgeHeight = if (nudgeSize.value.height > 0) nudgeSize.value.height else 144

        val pinFormFactor = (step.formFactor as? PinFormFactor)
        // Defaults to "auto" when the step isn't a pin or has no position.
        val positionString = pinFormFactor?.position?.value ?: "auto"
        // Encoding the value as a JSON string quotes and escapes it so it can be spliced into the
        // script; if encoding fails the value is null, which interpolates as the literal null.
        val positionJson = try {
            json.encodeToString(positionString)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }

        val alignment = pinFormFactor?.alignment ?: "center"
        val alignmentJson = try {
            json.encodeToString(alignment)
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn("Failed to serialize to JSON string: ${e.message}")
            null
        }

        // For example, a Rect from (10,20) to (110,70) gives
        // {"x":10,"y":20,"width":100,"height":50}.
        val targetRectJson = JSONObject().put("x", targetRect.left).put("y", targetRect.top).put("width", targetRect.width()).put("height", targetRect.height()).toString()
        val nudgeSizeJson = JSONObject().put("width", nudgeWidth).put("height", nudgeHeight).put("x", 0).put("y", 0).toString()
        val screenPositionJson = JSONObject().put("x", 0).put("y", 0).put("width", screenWidth).put("height", screenHeight).toString()

        // Declared outside the try so that finally releases only the handles that were actually
        // obtained.
        var promiseValue: JSObject? = null
        var then: JSFunction? = null
        var catch: JSFunction? = null
        try {
            // The script returns a promise; the resolved position is written into the state
            promiseValue =
                jsContext.evaluate("globalThis.pinPositioning.position($targetRectJson, $nudgeSizeJson, $screenPositionJson, $positionJson, $alignmentJson)") as JSObject
            then = jsContext.getProperty(promiseValue, "then") as JSFunction
            then.call(
                JSCallFunction {
                    val result = (it[0] as QuickJSObject)
                    val x = result.getProperty("x") as Number
                    val y = result.getProperty("y") as Number
                    // The arrow may be absent, which leaves both arrow coordinates null.
                    val arrow = result.getProperty("arrow") as QuickJSObject?
                    val arrowX = arrow?.getProperty("x") as Number?
                    val arrowY = arrow?.getProperty("y") as Number?
                    val placement = Placement.fromString(result.getProperty("placement") as String)
                    // Writing the state publishes the new position to Compose readers.
                    pinNudgePosition.value = PinNudgePosition(Coords(x, y), placement, Coords(arrowX, arrowY))
                    null
                },
            )
            catch = jsContext.getProperty(promiseValue, "catch") as JSFunction
            catch.call(JSCallFunction { onPinViewError(it) })
        } finally {
            catch?.release()
            // Runs even if evaluation or a cast throws.
            then?.release()
            promiseValue?.release()
        }
    }
}
