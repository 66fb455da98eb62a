/*
 * Draws a full-width section header row with a localized title at the start and, only when a click
 * handler is passed, a button at the end. With buttonText the button is a rounded pill holding the
 * text and an icon; without it, the button is a compact icon-only button. The icon is iconRes if
 * given, otherwise a chevron drawable looked up by name through the local resource provider and
 * mirrored for right-to-left layouts. Optional test tags mark the title and the button, and three
 * previews show the header with a long title, with no button, and with a button.
 */
package com.weather.corgikit.sdui.designlib.header.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/*
 * SDUI Variation of the Section Header
 */
@Composable
fun ModuleSectionHeader(
    modifier: Modifier = Modifier,
    key: String,
    onClick: (() -> Unit)? = null,
    buttonText: String? = null,
    iconRes: Int? = null,
    titleTestTag: String? = null,
    buttonTestTag: String? = null,
) {
    val provider = LocalResourceProvider.current

    // SpaceBetween pushes the button to the end edge; with no button, the title simply sits at the
    // start.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a tag, the empty Modifier adds nothing to the chain, so the title modifier stays
        // unchanged.
        val titleClip = if (titleTestTag != null) Modifier.testTagId(titleTestTag) else Modifier
        // weight(1f, fill = false) lets a long title shrink and wrap instead of pushing the button
        // off screen, without forcing a short title to stretch across the free space.
        LocalizedText(
            text = key,
            modifier = Modifier
                .weight(1f, fill = false)
                .then(titleClip),
            style = AppTheme.typography.sectionHeader,
            color = appColors.panther,
        )

        val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
        // In an RTL layout with iconRes null, this picks "chevron--left", so the arrow still
        // points toward the trailing edge.
        val chevron = if (isLtr) "chevron--right" else "chevron--left"
        val iconId = iconRes ?: provider.drawable(chevron)

        // Without onClick no button is drawn at all, even when buttonText or iconRes is passed.
        if (onClick != null) {
            if (buttonText != null) {
                val buttonClip = if (buttonTestTag != null) Modifier.testTagId(buttonTestTag) else Modifier
                // Modifier order matters here: clip comes before background so the fill is
                // rounded, and clickable comes before padding so the touch area includes the
                // padding.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(appColors.surfaceOverlay)
                        .clickable(onClick = onClick)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .then(buttonClip),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LocalizedText(
                        text = buttonText,
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                    // The description is null because the text beside the icon already labels the
                    // button.
                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = appColors.panther,
                    )
                }
            } else {
                val iconClip = if (buttonTestTag != null) Modifier.testTagId(buttonTestTag) else Modifier
                // The icon-only variant has a fixed 40 by 32 dp size with the same 8 dp corners
                // and overlay color as the text pill.
                FilledIconButton(
                    onClick = onClick,
                    modifier = Modifier
                        .size(width = 40.dp, height = 32.dp)
                        .then(iconClip),
                    shape = RoundedCornerShape(8.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = appColors.surfaceOverlay,
                    ),
                ) {
                    // With no visible text, the icon carries the "Common:forward" label for
                    // accessibility, even when a custom iconRes replaces the chevron.
                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = provider.string("Common:forward"),
                        modifier = Modifier.size(16.dp),
                        tint = appColors.panther,
                    )
                }
            }
        }
    }
}

@ScreenClasses
@Composable
private fun ModuleSectionHeaderLongTitlePreview() {
    PreviewDependencyProvider {
        // The long title with a button exercises the weighted title wrapping beside the button.
        ModuleSectionHeader(
            key = "A very long section header title that does not fit on a single line",
            onClick = {},
            buttonText = "See More",
        )
    }
}

@ScreenClasses
@Composable
private fun ModuleSectionHeaderNoButtonPreview() {
    PreviewDependencyProvider {
        // No onClick is passed, so only the title is drawn.
        ModuleSectionHeader(
            key = "Section Header",
        )
    }
}

@ScreenClasses
@Composable
private fun ModuleSectionHeaderWithButtonPreview() {
    PreviewDependencyProvider {
        ModuleSectionHeader(
            key = "Section Header",
            onClick = {},
            buttonText = "See More",
        )
    }
}
