/*
 * Renders a centered empty-state column with an icon looked up by name through the resource
 * provider, a localized message and, when a label is given, an underlined tappable label. Before
 * drawing, it writes a debug line to the logger adapters that accept it. The actions list is bound
 * to local dependencies during composition, and a tap on the label runs each bound action in list
 * order.
 */
package com.weather.corgikit.sdui.rendernodes.airportsearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

/**
 * Used both when asking each adapter's filter whether to accept the debug line and as the tag on
 * the written line.
 */
private const val TAG = "EmptySearchResultsModule"

@Composable
fun EmptySearchResultsModule(
    _id: String,
    icon: String,
    message: String,
    actionLabel: String?,
    actions: ImmutableList<Action>?,
    fillScreen: Boolean?,
    modifier: Modifier,
    resourceProvider: ResourceProvider = get(),
    logger: Logger = get(),
) {
    val module = LoggingMetaTags.module

    // Logged on every composition to the adapters whose filter accepts debug output for this tag
    val hasDebugAdapter = logger.adapters.any { it.filter.d(TAG, module) }
    // The any check skips building the message when no adapter wants it; each adapter's filter is
    // asked again when the line is written.
    if (hasDebugAdapter) {
        val msg = "composition of EmptySearchResultsModule with _id=$_id"
        logger.adapters.filter { it.filter.d(TAG, module) }.forEach { adapter ->
            adapter.d(TAG, module.distinct(), msg)
        }
    }

    // This runs on every composition and is not remembered. A null list stays null, so tapping the
    // label then does nothing.
    val resolvedActions = actions?.map { it.withLocalDependencies() }
    Column(
        modifier =
            if (fillScreen == true) {
                modifier.fillMaxSize()
            } else {
                modifier
                    .fillMaxSize()
                    .padding(vertical = 100.dp)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has a null content description and is always tinted black.
        Icon(
            painter = painterResource(resourceProvider.drawable(icon)),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color.Black,
        )
        Spacer(modifier = Modifier.height(8.dp))
        LocalizedText(
            text = message,
            modifier = Modifier.padding(horizontal = 80.dp),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala50,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // With no label there is no tappable element, so the actions cannot be triggered from this
        // module.
        if (actionLabel != null) {
            LocalizedText(
                text = actionLabel,
                modifier =
                    Modifier
                        .padding(horizontal = 80.dp)
                        .clickableIgnoreRipple(
                            onClick = { resolvedActions?.forEach { it.invoke() } },
                        ),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60,
                decoration = TextDecoration.Underline,
            )
        }
        // The weighted spacer takes the leftover height, which keeps the icon and text at the top
        // of the column.
        Spacer(modifier = Modifier.weight(1f))
    }
}
