/*
 * Renders a list of notification configs as large card-style toggle items stacked in a padded
 * column, with an 8dp gap set before the final item. Each config is converted with toToggleConfig
 * and drawn with the injected ResourceProvider, and the injected Logger records each composition.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.NodeInfo
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItem
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemStyle
import com.weather.corgikit.sdui.rendernodes.notification.SduiNodeNotificationConfig
import com.weather.corgikit.sdui.rendernodes.notification.toToggleConfig
import com.weather.resources.AppTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import org.koin.compose.koinInject

private const val TAG = "NotificationList"

@Composable
fun NotificationList(
    nodeInfo: NodeInfo,
    notifications: List<SduiNodeNotificationConfig>,
    resourceProvider: ResourceProvider = koinInject<ResourceProvider>(),
    logger: Logger = koinInject<Logger>()
) {
    // This runs on every composition, including recompositions, so one call can log several times.
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with nodeInfo=$nodeInfo" }
    Column(
        modifier = Modifier.Companion.padding(start = 15.dp, end = 17.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Renders every item except the last one; a one-item list draws nothing here. For example,
        // three configs give two cards here, then the spacer, then the third card.
        notifications.dropLast(1).forEach { notification ->
            ToggleListItem(
                notificationConfig = notification.toToggleConfig(),
                resourceProvider = resourceProvider,
                shape = AppTheme.shapes.large,
                toggleListItemStyle = ToggleListItemStyle.CardLarge
            )
        }

        // The spacer is always emitted, so an empty list still leaves an 8dp gap.
        Spacer(modifier = Modifier.Companion.height(8.dp))
        // On an empty list this is null and only the spacer appears.
        notifications.lastOrNull()
            ?.let {
                ToggleListItem(
                    notificationConfig = it.toToggleConfig(),
                    resourceProvider = resourceProvider,
                    shape = AppTheme.shapes.large,
                    toggleListItemStyle = ToggleListItemStyle.CardLarge,
                )
            }
    }
}
