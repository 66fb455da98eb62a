/*
 * Renders a flu-suggestion module by logging its composition under the module tag and passing
 * title, body, modifier and the four optional extras unchanged to ContentDriver.
 */
package com.weather.corgikit.sdui.rendernodes.coldanflu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.text.modules.ContentDriver
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "FluSuggestionModule"
@Composable
internal fun FluSuggestionModule(
    _id: String,
    title: String,
    modifier: Modifier,
    logger: Logger = koinInject(),
    body: String,
    extra1: String?,
    extra2: String?,
    extra3: String?,
    extra4: String?
) {
    // The message is a lambda, so the id is interpolated only when the logger runs it.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with id=$_id" }
    ContentDriver(
        title = title,
        modifier = modifier,
        body = body,
        extra1 = extra1,
        extra2 = extra2,
        extra3 = extra3,
        extra4 = extra4
    )
}
