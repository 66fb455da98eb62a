/*
 * Renders diagnostic placeholders in place of server-driven nodes whose configuration is invalid
 * or whose referenced entry is missing. Each composable first writes a debug log line through
 * every logger adapter whose filter accepts this tag. It then reads the diagnostics flags and
 * renders nothing unless both debug UI and diagnostics are on. When shown, a bordered column of
 * red text lists the environment, ids and message, and a long press builds a multi-line report
 * with errorMessage and copies it to the clipboard. The two previews pass fixed sample values
 * through the preview dependency provider.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp

import com.weather.corgikit.context.rememberDiagnosticsValue
import com.weather.corgikit.context.rememberEnvValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.services.Host
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger

import org.koin.androidx.compose.get

/**
 * Serves both as the log tag and as the key each adapter's filter is asked about, so filtering by
 * this tag covers both composables.
 */
private const val TAG = "NodeConfigError"

/**
 * Shows an invalid-config box for one node. env defaults to the remembered sdui environment and
 * logger is resolved from Koin, so callers normally pass only the node data.
 */
@Composable
fun NodeConfigError(
    _id: String,
    _name: String,
    modifier: Modifier,
    message: String?,
    parentId: String?,
    env: Host.Env = rememberEnvValue { it.sdui },
    logger: Logger = get()
) {

    val module = LoggingMetaTags.module
    // The any check skips building the log string when no adapter would accept it. The filter is
    // checked again per adapter so only accepting adapters receive the line, each tagged with
    // module.distinct().
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val logMessage = "composition of NodeConfigError with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), logMessage)
            }
        }
    }
    // Both flags must be true; because the value is read during composition, changing either flag
    // recomposes and shows or hides the box.
    val errorCanBeDisplayed = rememberDiagnosticsValue { isDebugUIEnabled && isDiagnosticsEnabled }
    val clipboardManager = LocalClipboardManager.current
    // Logging above still runs when the box is hidden, so every composition is recorded regardless
    // of the diagnostics flags.
    if (!errorCanBeDisplayed.value) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .border(2.dp, color = getAppColors().volcano, shape = RoundedCornerShape(6.dp))
            .padding(8.dp)
            .pointerInput(_id, message, parentId, env) {
                // The gesture handler is keyed on the node data in pointerInput, so the detector
                // restarts whenever the id, message, parent id or environment changes.
                detectTapGestures(
                    // Long press copies the error details to the clipboard
                    onLongPress = {

                        val errorMessageAnnotated = buildAnnotatedString {
                            // Null message and parentId become placeholder text in the copied
                            // report, while the rendered lines below print them through toString
                            // and show "null".
                            append(
                                errorMessage(
                                    type = "NodeConfigError",
                                    env = env.name,
                                    message = message ?: "No message",
                                    nodeId = _id,
                                    parentId = parentId ?: "No parent Id"
                                )
                            )
                        }
                        clipboardManager.setText(errorMessageAnnotated)
                    }
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing newline leaves an empty line under the heading.
        LocalizedText(text = "Invalid node config\n", style = AppTheme.typography.bodyLBold, color = Color.Red)
        // The environment is interpolated through its string form here, whereas the copied report
        // uses env.name.
        LocalizedText(text = "Environment: $env: ", style = AppTheme.typography.bodyLBold, color = Color.Red)
        LocalizedText(text = message.toString(), style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(text = "_id=$_id", style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(text = "_name=$_name", style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(
            text = "parentId=$parentId",
            style = AppTheme.typography.bodyLRegular,
            color = Color.Red
        )
        LocalizedText(text = "Long Press to copy", style = AppTheme.typography.bodyLRegular, color = Color.Red)
    }
}

@ScreenClasses
@Composable
fun NodeConfigErrorPreview() {
    PreviewDependencyProvider {
        NodeConfigError(
            _id = "123",
            _name = "ExampleNode",
            modifier = Modifier.background(color = Color.Transparent),
            message = "Widget was not configured properly. Required location is not provided.",
            parentId = "parent-456"
        )
    }
}

/**
 * Same flow as NodeConfigError but with no _name, a promotion-issue heading, the id shown as
 * missing, and a report typed NodeConfigMissingError.
 */
@Composable
fun NodeConfigMissingError(
    _id: String,
    modifier: Modifier,
    message: String?,
    parentId: String?,
    env: Host.Env = rememberEnvValue { it.sdui },
    logger: Logger = get()
) {
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val logMessage = "composition of NodeConfigError with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), logMessage)
            }
        }
    }
    val errorCanBeDisplayed = rememberDiagnosticsValue { isDebugUIEnabled && isDiagnosticsEnabled }
    // Here the early return comes before the clipboard manager is read, so nothing else is
    // resolved when the box is hidden.
    if (!errorCanBeDisplayed.value) return
    val clipboardManager = LocalClipboardManager.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
            .border(2.dp, color = getAppColors().volcano, shape = RoundedCornerShape(6.dp))
            .padding(8.dp)
            .pointerInput(_id, message, parentId, env) {
                detectTapGestures(
                    // Long press copies the error details to the clipboard
                    onLongPress = {

                        val errorMessageAnnotated = buildAnnotatedString {
                            append(
                                errorMessage(
                                    type = "NodeConfigMissingError",
                                    env = env.name,
                                    message = message ?: "No message",
                                    nodeId = _id,
                                    parentId = parentId ?: "No parent Id"
                                )
                            )
                        }
                        clipboardManager.setText(errorMessageAnnotated)
                    }
                )
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the heading first, then environment, the missing id and parent id, and finally the
        // message.
        LocalizedText(text = "Node config promotion issue", style = AppTheme.typography.bodyLBold, color = Color.Red)
        LocalizedText(text = "Environment: $env: ", style = AppTheme.typography.bodyLBold, color = Color.Red)
        LocalizedText(text = "Missing Id=$_id", style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(text = "Parent Id= $parentId", style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(text = message.toString(), style = AppTheme.typography.bodyLRegular, color = Color.Red)
        LocalizedText(text = "Long Press to copy", style = AppTheme.typography.bodyLRegular, color = Color.Red)
    }
}

@ScreenClasses
@Composable
fun NodeConfigMissingErrorPreview() {
    PreviewDependencyProvider {
        // No _name argument exists for this variant, so the sample supplies only id, message and
        // parent.
        NodeConfigMissingError(
            _id = "123",
            modifier = Modifier.background(color = Color.Transparent),
            message = "Widget was not configured properly. Required location is not provided.",
            parentId = "parent-456"
        )
    }
}

/**
 * Builds the plain-text report copied on long press: header lines for type, environment, message
 * and both ids, then per-environment content-entry links for the node and for its parent.
 * trimMargin drops everything up to each leading bar plus the first and last blank lines, so type
 * "NodeConfigError" yields a first line of exactly "Error: NodeConfigError". The caller's
 * placeholder strings reach this function unchanged, so a missing parent gives links ending in "No
 * parent Id".
 */
private fun errorMessage(type: String, env: String, message: String, nodeId: String, parentId: String): String {
    return """
        |Error: $type
        |Environment: $env
        |Message: $message
        |Node Id=$nodeId
        |Parent Node Id=$parentId
        |
        |Contentful Links (Node Error):
        |Dev:
        |    https://app.contentful.com/spaces/DEV_SPACE_ID/environments/dev/entries/$nodeId
        |Stage:
        |    https://app.contentful.com/spaces/SPACE_ID/environments/stage/entries/$nodeId
        |Prod:
        |    https://app.contentful.com/spaces/SPACE_ID/environments/prod/entries/$nodeId
        |
        |Contentful Links (Parent Node):
        |Dev:
        |    https://app.contentful.com/spaces/DEV_SPACE_ID/environments/dev/entries/$parentId
        |Stage:
        |    https://app.contentful.com/spaces/SPACE_ID/environments/stage/entries/$parentId
        |Prod:
        |    https://app.contentful.com/spaces/SPACE_ID/environments/prod/entries/$parentId
    """.trimMargin()
}
