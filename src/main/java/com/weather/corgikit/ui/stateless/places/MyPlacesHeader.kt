/*
 * Renders a full-width header row with a bold title heading on one side and, only when edit text
 * is given, a tappable label on the other that calls the caller's callback. The three private
 * previews each wrap a preview helper in ComponentPreview, one showing the edit label, one without
 * it and one with a long title.
 */
package com.weather.corgikit.ui.stateless.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun MyPlacesHeader(
    title: String,
    modifier: Modifier = Modifier,
    editText: String? = null,
    onEditClick: () -> Unit = {},
) {
    // SpaceBetween pushes the edit label to the far end of the row, and Top alignment keeps both
    // texts level at their first line when the title wraps onto several lines.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
            modifier = Modifier
                .semantics(mergeDescendants = false) { heading() }
                .testTagId("myPlacesLabel"),
        )
        // A null editText omits the label entirely, so onEditClick can never fire; the empty
        // default callback only matters when text is given without a handler.
        if (editText != null) {
            LocalizedText(
                text = editText,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                modifier = Modifier
                    .clickableIgnoreRipple(onClick = onEditClick)
                    .semantics(mergeDescendants = false) {
                        // The Button role makes screen readers announce this plain text as an
                        // actionable control.
                        role = Role.Button
                    }
                    .testTagId("editButton"),
            )
        }
    }
}

@ScreenClasses
@Composable
private fun MyPlacesHeaderWithEditPreview() {
    ComponentPreview {
        PreviewMyPlacesHeaderEdit()
    }
}

@ScreenClasses
@Composable
private fun MyPlacesHeaderWithoutEditPreview() {
    ComponentPreview {
        PreviewMyPlacesHeaderNoActions()
    }
}

@ScreenClasses
@Composable
private fun MyPlacesHeaderLongTitlePreview() {
    ComponentPreview {
        PreviewMyPlacesHeaderSpanish()
    }
}
