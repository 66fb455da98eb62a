package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Header row for a screen presented as a sheet.
 * - centered title in `bodyMBold`, marked as a heading and inset horizontally by
 *   [titleHorizontalInset] on both sides
 * - [leadingContent] is aligned to the start edge, [trailingContent] to the end edge;
 *   both are empty by default.
 */
@Composable
fun SheetHeader(
    title: String,
    titleTestTag: String,
    modifier: Modifier = Modifier,
    titleHorizontalInset: Dp = SheetHeaderDefaults.TitleHorizontalInset,
    leadingContent: @Composable BoxScope.() -> Unit = {},
    trailingContent: @Composable BoxScope.() -> Unit = {},
) {
    // The slots and the title overlay each other inside a full-width Box.
    Box(modifier = modifier.fillMaxWidth()) {
        // Row shape: the leadingContent slot hugs its visual leading edge.
        Box(modifier = Modifier.align(Alignment.CenterStart)) {
            // The slot's BoxScope belongs to this wrapper, which sizes to the slot's content, so
            // aligning inside the slot cannot reach the row edges.
            leadingContent()
        }

        // Row shape: title centered, inset by `titleHorizontalInset` on both sides.
        LocalizedText(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = titleHorizontalInset)
                .semantics { heading() }
                .testTagId(titleTestTag),
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        // Row shape: the trailingContent slot hugs its visual trailing edge.
        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            // Composed after the title, so where the two overlap this slot is drawn over it.
            trailingContent()
        }
    }
}

@ScreenClasses
@Composable
fun SheetHeaderClosePreview() {
    ComponentPreview {
        // With leadingContent empty the title still centers on the whole row, since the slots
        // never push it sideways.
        SheetHeader(
            title = "Settings",
            titleTestTag = "sheet_header_title",
            trailingContent = { LocalizedText(text = "Close") },
        )
    }
}

@ScreenClasses
@Composable
fun SheetHeaderBothActionsPreview() {
    ComponentPreview {
        SheetHeader(
            title = "Settings",
            titleTestTag = "sheet_header_title",
            leadingContent = { LocalizedText(text = "Back") },
            trailingContent = { LocalizedText(text = "Close") },
        )
    }
}

@ScreenClasses
@Composable
fun SheetHeaderLongTitlePreview() {
    ComponentPreview {
        // The title wraps within the full width minus twice titleHorizontalInset. The inset is not
        // measured from the slots, so a slot wider than it overlaps the text.
        SheetHeader(
            title = "A considerably longer sheet title that needs more than one line",
            titleTestTag = "sheet_header_title",
            leadingContent = { LocalizedText(text = "Back") },
            trailingContent = { LocalizedText(text = "Close") },
        )
    }
}
