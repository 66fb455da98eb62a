/*
 * The trip switcher modal: the node's title over one row per item (its icon and title). Tapping a
 * row runs the item's onTap actions and closes the modal.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.clickableIgnoreRipple
import kotlinx.collections.immutable.ImmutableList
import org.koin.compose.koinInject

private const val TAG = "TripSwitcherModal"

@Composable
fun TripSwitcherModal(
    _id: String,
    title: String?,
    items: ImmutableList<TripSwitcherItem>?,
    resourceProvider: ResourceProvider = koinInject(),
    logger: Logger = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    val modal = LocalModal.current
    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            center = title?.let {
                ShelfAction.TextAction(
                    text = it,
                    textStyle = AppTheme.typography.bodyMBold.copy(color = getAppColors().panther),
                )
            },
        ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items?.forEach { item ->
                val actions = item.onTap?.map { it.withLocalDependencies() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableIgnoreRipple(
                            onClick = {
                                actions?.forEach { it.invoke() }
                                modal.dismiss()
                            },
                        )
                        .padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item.icon?.let { icon ->
                        Icon(
                            painter = painterResource(resourceProvider.drawable(icon)),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = appColors.panther,
                        )
                    }
                    item.title?.let { text ->
                        LocalizedText(
                            text = text,
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.panther,
                        )
                    }
                }
            }
        }
    }
}
