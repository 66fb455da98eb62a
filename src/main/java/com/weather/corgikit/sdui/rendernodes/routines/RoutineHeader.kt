package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.koala40
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import org.koin.compose.koinInject

private const val TAG = "RoutineHeaderModule"

/**
 * Header of a routine's page: the routine of LocalRoutineTabContext with its schedule and
 * location, as the drivers list shows them, and a more-options menu that runs [editAction] or
 * [deleteAction]. Nothing is drawn until the routine is known; a menu entry shows only when its
 * actions are given.
 */
@Composable
fun RoutineHeaderModule(
    _id: String,
    _name: String?,
    viewData: ImmutableMap<String, ImmutableMap<String, String>>?,
    editAction: ImmutableList<Action>?,
    deleteAction: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    logger: Logger = koinInject(),
    itemMapper: RoutineDriverItemMapper = koinInject(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RoutineHeaderModule with _id=$_id, _name=$_name" }
    val routine = LocalRoutineTabContext.current.routine ?: return
    val item = remember(routine) { itemMapper.toDriverItemData(routine) }
    var showMenu by remember { mutableStateOf(false) }

    Box(modifier = modifier.fillMaxWidth().testTagId("routineHeader_$_id")) {
        RoutineHeader(
            title = item.title,
            subTitle = item.scheduleLabel,
            location = item.location.takeIf { it.isNotBlank() },
            onClick = { showMenu = true },
        )
        Box(modifier = Modifier.align(Alignment.TopEnd)) {
            DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                if (!editAction.isNullOrEmpty()) {
                    DropdownMenuItem(
                        text = { LocalizedText(text = "Routine:routineEditLabel") },
                        onClick = {
                            showMenu = false
                            editAction.forEach { action -> action() }
                        },
                    )
                }
                if (!deleteAction.isNullOrEmpty()) {
                    DropdownMenuItem(
                        text = { LocalizedText(text = "Routine:routineDeleteLabel") },
                        onClick = {
                            showMenu = false
                            deleteAction.forEach { action -> action() }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The routine's title, an optional schedule line and location, and a more-options button that
 * calls [onClick].
 */
@Composable
fun RoutineHeader(
    title: String,
    subTitle: String?,
    location: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            LocalizedText(
                text = title,
                style = AppTheme.typography.headingH3,
                color = appColors.panther,
                translate = false,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            subTitle?.let {
                ScheduleText(text = it, style = AppTheme.typography.bodySRegular, color = koala40)
            }
            location?.let {
                ScheduleText(text = it, style = AppTheme.typography.bodySRegular, color = koala40)
            }
        }
        IconButton(onClick = onClick, modifier = Modifier.testTagId("routineHeaderMoreOptions")) {
            Icon(
                painter = painterResource(id = R.drawable.ic_overflow_menu_horizontal),
                contentDescription = "More options",
                modifier = Modifier.size(16.dp),
                tint = appColors.panther,
            )
        }
    }
}

/** One line of the header's schedule or location, shown as given (not translated). */
@Composable
fun ScheduleText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
) {
    LocalizedText(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        translate = false,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
