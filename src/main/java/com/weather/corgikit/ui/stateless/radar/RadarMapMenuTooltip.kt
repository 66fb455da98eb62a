/*
 * Shows a coach-mark tooltip pointing at the radar layers button, and renders preview variants of
 * its bubble. RadarMapMenuTooltip wraps a CoachMarkBubble in AnchoredTooltip. AnchoredTooltip
 * receives the anchor key, the visibility flag, and the position and caret inset from
 * CoachMarkDefaults, and hands a caret to the bubble. Previews draw the bubble directly through a
 * private helper, with normal, short and long copy.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.tooltip.AnchoredTooltip
import com.weather.corgikit.ui.stateless.components.tooltip.CoachMarkBubble
import com.weather.corgikit.ui.stateless.components.tooltip.CoachMarkDefaults
import com.weather.util.ui.compose.ScreenClasses

/**
 * Anchor key the tooltip attaches to. It is public, unlike the test tag, so other code can use the
 * same string.
 */
const val RADAR_LAYERS_BUTTON_ANCHOR = "radarLayersButton"
private const val RADAR_MAP_MENU_TOOLTIP_TAG = "radarMapMenuTooltip"

@Composable
public fun RadarMapMenuTooltip(
    visible: Boolean,
    data: RadarMapMenuTooltipData,
    onHardDismiss: () -> Unit,
    onSoftClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val coachMarkDefaults = CoachMarkDefaults
    // The two close paths stay separate: onSoftClose goes to the anchored wrapper, while the
    // bubble's dismiss button calls onHardDismiss. The modifier styles the bubble, not the
    // wrapper.
    AnchoredTooltip(
        visible = visible,
        anchorId = RADAR_LAYERS_BUTTON_ANCHOR,
        position = coachMarkDefaults.position,
        caretInset = coachMarkDefaults.caretInset,
        onOutsideTap = onSoftClose,
    ) { caret ->
        CoachMarkBubble(
            title = data.title,
            body = data.body,
            closeLabel = data.closeLabel,
            onClose = onHardDismiss,
            testTag = RADAR_MAP_MENU_TOOLTIP_TAG,
            modifier = modifier,
            caret = caret,
        )
    }
}

/**
 * Bubble with no anchor, caret or visibility state and a no-op dismiss, so previews can draw it on
 * its own.
 */
@Composable
internal fun RadarMapMenuTooltipBubble(data: RadarMapMenuTooltipData) {
    CoachMarkBubble(
        title = data.title,
        body = data.body,
        closeLabel = data.closeLabel,
        onClose = {},
        testTag = RADAR_MAP_MENU_TOOLTIP_TAG,
    )
}

@ScreenClasses
@Composable
public fun RadarMapMenuTooltipPreview() =
    ComponentPreview {
        RadarMapMenuTooltipBubble(
            data =
                RadarMapMenuTooltipData(
                    title = "Styles & Layers",
                    body = "Show surface depictions, or overlays like precipitation and wind",
                    closeLabel = "FINISH",
                ),
        )
    }

/**
 * The short-copy and long-copy previews show the bubble at both ends of text length.
 */
@ScreenClasses
@Composable
public fun RadarMapMenuTooltipShortCopyPreview() =
    ComponentPreview {
        RadarMapMenuTooltipBubble(
            data =
                RadarMapMenuTooltipData(
                    title = "Styles",
                    body = "Pick a look",
                    closeLabel = "Done",
                ),
        )
    }

@ScreenClasses
@Composable
public fun RadarMapMenuTooltipLongCopyPreview() =
    ComponentPreview {
        RadarMapMenuTooltipBubble(
            data =
                RadarMapMenuTooltipData(
                    title = "Map Personalization",
                    body =
                        "Customize how the radar map looks here with layers, overlays, and style options.",
                    closeLabel = "Dismiss",
                ),
        )
    }
