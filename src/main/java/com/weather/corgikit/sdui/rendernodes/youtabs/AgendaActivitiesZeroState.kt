/*
 * The Activities tab's zero state: a grid of activity chips (icon and label), each of which hands
 * its activity id to onChipTap, drawn over an optional background.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityVariant
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

private val CHIP_MIN_HEIGHT = 48.dp
private val CHIP_ICON_SIZE = 20.dp

/**
 * One chip per activity the routines setup page takes (every activity variant but the generic
 * one), labelled with the activity hub's names.
 */
internal val AGENDA_ACTIVITY_CATEGORIES: ImmutableList<AgendaActivityCategory> =
    ActivityVariant.entries
        .filter { it != ActivityVariant.Generic }
        .map { variant ->
            AgendaActivityCategory(
                id = variant.key,
                labelKey = "ActivityHub:${variant.key}",
                iconRes = variant.iconRes,
                labelFallback = variant.name,
            )
        }
        .toImmutableList()

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun AgendaActivitiesZeroState(
    onChipTap: (String) -> Unit,
    moduleId: String,
    modifier: Modifier = Modifier,
    categories: ImmutableList<AgendaActivityCategory> = AGENDA_ACTIVITY_CATEGORIES,
    background: (@Composable (Modifier) -> Unit)? = null,
) {
    Box(modifier = modifier.fillMaxWidth().testTagId(moduleId)) {
        background?.invoke(Modifier.matchParentSize())
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            categories.forEach { category ->
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = CHIP_MIN_HEIGHT)
                        .border(1.dp, appColors.koala10, RoundedCornerShape(CHIP_MIN_HEIGHT / 2))
                        .clickable(role = Role.Button) { onChipTap(category.id) }
                        .padding(horizontal = 16.dp)
                        .testTagId("$moduleId-${category.id}"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        painter = painterResource(category.iconRes),
                        contentDescription = null,
                        tint = appColors.panther,
                        modifier = Modifier.size(CHIP_ICON_SIZE),
                    )
                    LocalizedText(
                        text = category.labelKey,
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                }
            }
        }
    }
}
