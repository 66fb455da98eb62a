/*
 * Composable placeholder for a module, showing its message and _id inside a red-bordered column.
 * It logs a debug line on every composition. The box is drawn only when the diagnostics flags for
 * debug UI and diagnostics are both on. A preview calls it with sample text.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger

import org.koin.compose.koinInject

/**
 * Tag passed to the logger's filters and adapters for this placeholder's debug messages.
 */
private const val TAG: String = "UndefinedModule"

/**
 * Logging runs before the visibility check, so a composition is logged even when nothing is drawn;
 * the logger defaults to the Koin-injected instance.
 */
@Composable
fun UndefinedModule(
    modifier: Modifier,
    _id: String,
    message: String,
    logger: Logger = koinInject<Logger>()
) {
    val moduleTags = LoggingMetaTags.module
    // Build the message only when some adapter accepts debug output for these tags
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val logMessage = "composition of UndefinedModule with _id=$_id"
        // Every adapter is checked again, because the any() test above only shows that at least
        // one accepts.
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), logMessage)
            }
        }
    }

    // Both flags must be true; with either one off, the placeholder renders nothing.
    fun isDebugUiVisible(diagnostics: Diagnostics) = diagnostics.isDebugUIEnabled && diagnostics.isDiagnosticsEnabled
    // The local function is passed by reference, so the visibility rule is read from Diagnostics
    // and its result is read through .value.
    val isDebugUiVisible = rememberDiagnosticsValue(::isDebugUiVisible)
    // The early return emits no layout, so when hidden the modifier is never applied and the
    // module takes up no space.
    if (!isDebugUiVisible.value) {
        return
    }
    // The border comes before the padding, so the 8.dp inset sits inside the 2.dp red rounded
    // border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .border(
                width = 2.dp,
                color = Color.Red,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // shouldLocalize = false shows the message exactly as given, wrapped over at most 10
        // lines.
        LocalizedText(
            text = message,
            style = AppTheme.typography.bodyMBold,
            color = Color.Red,
            softWrap = true,
            maxLines = 10,
            translate = false
        )

        // The second line shows the raw _id so the failing module can be identified.
        LocalizedText(
            text = "_id=$_id",
            style = AppTheme.typography.bodyMBold,
            color = Color.Red,
            softWrap = true,
            maxLines = 10,
            translate = false
        )

    }
}

/**
 * The preview uses the default logger, so the box appears only where both diagnostics flags are
 * on.
 */
@ScreenClasses
@Composable
fun UndefinedModulePreview() {
    com.weather.corgikit.sdui.rendernodes.UndefinedModule(
        modifier = Modifier,
        _id = "preview",
        message = "This is a preview!!!"
    )
}
