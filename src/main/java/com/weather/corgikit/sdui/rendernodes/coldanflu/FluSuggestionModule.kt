/*
 * Renders a flu-suggestion module by logging its composition under the module tag and passing
 * title, body, modifier, the link and the sponsor unchanged to ContentDriver.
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
    linkDestination: String?,
    linkText: String?,
    sponsorText: String?,
    sponsorIconUrl: String?
) {
    // The message is a lambda, so the id is interpolated only when the logger runs it.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with id=$_id" }
    ContentDriver(
        title = title,
        modifier = modifier,
        body = body,
        link = linkDestination,
        linkText = linkText,
        sponsorName = sponsorText,
        sponsorImageUrl = sponsorIconUrl
    )
}
