package com.weather.corgikit.analytics.util

import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize

/**
 * Share of one axis on screen, 0–100. Example: screen 1000, size 200, offset -50 gives 75.0;
 * offset 900 overflows by 100, giving 50.0.
 */
private fun getOverlappingPercentage(screenSize: Int, componentSize: Int, componentOffset: Int) =
    when (componentOffset) {
        in -componentSize until 0 -> {
            // Partially offset behind top (or left) edge of the screen
            100.0 * (componentSize + componentOffset) / componentSize
        }
        in 0 until screenSize -> {
            if ((componentOffset + componentSize) <= screenSize) {
                // Fully on screen
                100.0
            } else {
                // Partially offset behind bottom (or right) edge of the screen
                val offset = (componentOffset + componentSize) - screenSize
                100.0 - (100.0 * offset / componentSize)
            }
        }
        else -> {
            // Entirely off screen
            0.0
        }
    }

private fun isPartiallyVisible(
    percentage: Int,
    screenSize: IntSize,
    componentSize: IntSize,
    componentOffset: Offset
): Boolean {
    // Threshold is the requested percentage raised by 10%
    val percentageThreshold = percentage * 1.1
    return if (componentOffset.x + componentSize.width < 0.0f) {
        // Offset entirely behind left edge of the screen
        false
    } else if (componentOffset.x > screenSize.width.toFloat()) {
        // Offset entirely behind right edge of the screen
        false
    } else if (componentOffset.y + componentSize.height < 0.0f) {
        // Offset entirely behind top edge of the screen
        false
    } else if (componentOffset.y > screenSize.height.toFloat()) {
        // Offset entirely behind bottom edge of the screen
        false
    } else {
        // Offsets are truncated to whole pixels before comparing.
        val verticalPercentage = getOverlappingPercentage(screenSize.height, componentSize.height, componentOffset.y.toInt())
        val horizontalPercentage = getOverlappingPercentage(screenSize.width, componentSize.width, componentOffset.x.toInt())
        // Both axes must strictly exceed the threshold. For percentage 50, each must be above
        // 55.0.
        verticalPercentage > percentageThreshold && horizontalPercentage > percentageThreshold
    }
}

fun Modifier.onPartiallyDisplayed(
    key: String,
    percentage: Int,
    onVisible: () -> Unit,
    onHidden: () -> Unit = { },
): Modifier = this.composed(
    fullyQualifiedName = "com.weather.corgikit.analytics.util.onPartiallyDisplayed",
    key1 = key
) {
    // Size comes from display metrics and is compared against the window position.
    val screenMetrics = LocalContext.current.resources.displayMetrics
    val screenSize = IntSize(screenMetrics.widthPixels, screenMetrics.heightPixels)
    // onHidden also fires when the key changes or the modifier leaves composition.
    DisposableEffect(key) { onDispose(onHidden) }
    then(
        Modifier.onGloballyPositioned { coordinates ->
            if (isPartiallyVisible(percentage, screenSize, coordinates.size, coordinates.positionInWindow())) {
                // Runs on every positioning pass, so callbacks may repeat without any visibility
                // change.
                onVisible()
            } else {
                onHidden()
            }
        }
    )
}
