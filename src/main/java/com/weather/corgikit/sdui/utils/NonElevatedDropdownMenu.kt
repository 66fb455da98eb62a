/*
 * Shows the caller's content in a popup only while expanded is true, placed by a
 * DropdownMenuPositionProvider built from the offset and the current screen density. The popup
 * reports dismissal through onDismissRequest, but it only closes when the caller sets expanded
 * back to false.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

// A dropdown menu shown in a plain popup, without elevation.
@Composable
public fun NonElevatedDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(
            focusable = true
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // When expanded is false nothing is composed, so the popup leaves composition rather than
    // being hidden, and its content keeps no state between openings.
    if (expanded) {

        val popupPositionProvider = DropdownMenuPositionProvider(
                offset,
                LocalDensity.current
        )

        // The default properties make the popup focusable, so it can take input focus while open.
        Popup(
                popupPositionProvider = popupPositionProvider,
                onDismissRequest = onDismissRequest,
                properties = properties
        ) {
            DropdownContent(
                    modifier = modifier,
                    content = content
            )
        }
    }
}

@Composable
private fun DropdownContent(
        modifier: Modifier,
        content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier is applied to this column, and items stack from the top at the start
    // edge.
    Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
