/*
 * Shows an explanatory bubble for the radar map menu. RadarMapMenuTooltip wraps
 * RadarMapMenuTooltipContent in the shared Tooltip popup, which fades in and out at the bottom
 * anchor edge. The content draws its own shaped bubble, a title, a description and a round close
 * button. Colors come from radarMapMenuTooltipColors, which picks palette entries based on the
 * current app colors. onSoftClose goes to the popup, which dismisses on outside taps, and only the
 * close button calls onHardDismiss, so callers can tell the two exits apart.
 */
package com.weather.corgikit.sdui.rendernodes.radar.tooltip

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.tooltip.AnchorEdge
import com.weather.corgikit.sdui.designlib.tooltip.EdgePosition
import com.weather.corgikit.sdui.designlib.tooltip.Tooltip
import com.weather.corgikit.sdui.designlib.tooltip.rememberTooltipStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.clickableIgnoreRipple

/**
 * These are internal rather than private, so other code in the module can read the bubble and
 * caret sizes. Here CARET_HEIGHT also reserves the top padding of the content.
 */
internal val BUBBLE_CORNER_RADIUS = 24.dp
internal val CARET_WIDTH = 24.dp
internal val CARET_HEIGHT = 16.dp

@Composable
fun RadarMapMenuTooltip(
    visible: Boolean,
    onHardDismiss: () -> Unit,
    onSoftClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Transparent colors and zero sizes keep the Tooltip's own styling from drawing anything. The
    // visible bubble comes from the clip and background inside the content.
    val style = rememberTooltipStyle(Color.Transparent, 0.dp, 0.dp, 0.dp, Color.Transparent)

    // The arguments are positional, so their order must match Tooltip's parameter list exactly.
    // The caller's modifier is capped at TOOLTIP_MAX_WIDTH and marked as a live region so the text
    // is announced.
    Tooltip(
        AnchorEdge.Bottom,
        fadeIn(),
        fadeOut(),
        modifier
            .widthIn(max = TOOLTIP_MAX_WIDTH)
            .semantics { applyPoliteLiveRegion() },
        visible,
        Color.Transparent,
        style,
        EdgePosition(0f),
        EdgePosition(0f, BUBBLE_START_INSET),
        CARET_ANCHOR_GAP,
        0.dp,
        0.dp,
        0.dp,
        0.dp,
        onSoftClose,
        PopupProperties(dismissOnClickOutside = true),
    ) {
        // The content receives only onHardDismiss. onSoftClose is handed to Tooltip next to
        // PopupProperties(dismissOnClickOutside = true).
        RadarMapMenuTooltipContent(onHardDismiss = onHardDismiss)
    }
}

/**
 * This can be rendered without the popup, as the previews below do.
 */
@Composable
fun RadarMapMenuTooltipContent(
    onHardDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    val resources = LocalResourceProvider.current
    val colors = radarMapMenuTooltipColors()
    // Modifier order matters here. Clipping before background fills only the bubble shape. The
    // caret padding comes after both, so it shrinks the area for the children and not the painted
    // bubble.
    Box(
        modifier = modifier
            .widthIn(max = TOOLTIP_MAX_WIDTH)
            .clip(RadarMapMenuTooltipShape)
            .background(colors.bubble)
            // Space for the caret at the top of the bubble shape.
            .padding(top = CARET_HEIGHT)
            .testTagId("radarMapMenuTooltip")
    ) {
        // Padding is 16dp on every side, plus TEXT_END_INSET (44dp) on the end. Text therefore
        // stops 60dp from the bubble's end edge, which is 8dp clear of the close circle spanning
        // 16dp to 52dp from that edge.
        Column(
            modifier = Modifier
                .padding(CONTENT_PADDING)
                .padding(end = TEXT_END_INSET),
            verticalArrangement = Arrangement.Top,
        ) {
            LocalizedText(
                text = "Maps:mapMenuOnboardingTooltipTitle",
                color = colors.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("radarMapMenuTooltipTitleText"),
                style = AppTheme.typography.bodyMBold
            )

            Spacer(Modifier.height(TITLE_BODY_GAP))

            LocalizedText(
                text = "Maps:mapMenuOnboardingTooltipDescription",
                color = colors.body,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTagId("radarMapMenuTooltipBodyText"),
                style = AppTheme.typography.bodySRegular,
            )
        }

        // The 48dp touch box is pulled out by CLOSE_TOUCH_OVERHANG (6dp). Padding of 16 - 6 = 10dp
        // leaves the centered 36dp circle exactly 16dp from the top and end of the area below the
        // caret, while taps land on the larger target.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = CLOSE_BUTTON_TOP_INSET - CLOSE_TOUCH_OVERHANG,
                    end = CLOSE_BUTTON_END_INSET - CLOSE_TOUCH_OVERHANG,
                )
                .size(CLOSE_BUTTON_TOUCH_TARGET)
                .clickableIgnoreRipple(onClick = onHardDismiss)
                .testTagId("radarMapMenuTooltipCloseButton"),
            contentAlignment = Alignment.Center
        ) {
            // This is the visible circle. The click handler sits on the outer box, so the whole
            // 48dp target responds and not just this circle.
            Box(
                modifier = Modifier
                    .size(CLOSE_BUTTON_DIAMETER)
                    .clip(CircleShape)
                    .background(colors.closeButtonBackground),
                contentAlignment = Alignment.Center
            ) {
                // The description uses the Common:close key, so every preview resource map
                // supplies it too.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = resources.string("Common:close"),
                    modifier = Modifier.size(CLOSE_ICON_SIZE),
                    tint = colors.closeIcon,
                )
            }
        }
    }
}

/**
 * Polite mode lets accessibility services queue the announcement instead of interrupting what is
 * currently being read.
 */
private fun SemanticsPropertyReceiver.applyPoliteLiveRegion() {
    liveRegion = LiveRegionMode.Polite
}

@Composable
private fun radarMapMenuTooltipColors(): RadarMapMenuTooltipColors {
    // Both branches read LightColors. useDarkSystemUI decides only which entries fill the bubble,
    // the text and the close button.
    val isDarkSystemUI = getAppColors().useDarkSystemUI
    return if (isDarkSystemUI) {
        RadarMapMenuTooltipColors(
            bubble = LightColors.dove,
            title = LightColors.panther,
            body = LightColors.koala50,
            closeButtonBackground = LightColors.koala10,
            closeIcon = LightColors.panther,
        )
    } else {
        // The close button background is dove at 20% alpha, so it shows as a tint over the whale4
        // bubble.
        RadarMapMenuTooltipColors(
            bubble = LightColors.whale4,
            title = LightColors.dove,
            body = LightColors.dove,
            closeButtonBackground = LightColors.dove.copy(alpha = 0.20f),
            closeIcon = LightColors.dove,
        )
    }
}

@ScreenClasses
@Composable
private fun RadarMapMenuTooltipContentPreview() {
    // previewStrings supplies all three keys that the content looks up.
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(strings = previewStrings)) {
        RadarMapMenuTooltipContent(onHardDismiss = {})
    }
}

/**
 * Long strings check that the title and body wrap within TOOLTIP_MAX_WIDTH and the end inset
 * instead of running under the close button.
 */
@ScreenClasses
@Composable
private fun RadarMapMenuTooltipContentLongCopyPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            strings = mapOf(
                "Maps:mapMenuOnboardingTooltipTitle" to
                        "Meet your completely redesigned and reorganized new radar view experience",
                "Maps:mapMenuOnboardingTooltipDescription" to
                        "Choose from many available weather layers, overlays, and map types to " +
                        "build the exact radar view you want, then save it so it's ready " +
                        "every time you open the map.",
                "Common:close" to "Close",
            )
        ),
    ) {
        RadarMapMenuTooltipContent(onHardDismiss = {})
    }
}

/**
 * Short strings show the bubble narrower than TOOLTIP_MAX_WIDTH, since widthIn sets only a
 * maximum.
 */
@ScreenClasses
@Composable
private fun RadarMapMenuTooltipContentShortCopyPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            strings = mapOf(
                "Maps:mapMenuOnboardingTooltipTitle" to "New layers",
                "Maps:mapMenuOnboardingTooltipDescription" to "Tap here to customize.",
                "Common:close" to "Close",
            )
        ),
    ) {
        RadarMapMenuTooltipContent(onHardDismiss = {})
    }
}

/**
 * Top-level properties in a file initialize in textual order. The derived values below must stay
 * after the values they read.
 */
private val TOOLTIP_MAX_WIDTH = 320.dp
private val CARET_ANCHOR_GAP = 4.dp
private val BUBBLE_START_INSET = 16.dp
private val CONTENT_PADDING = 16.dp
private val TITLE_BODY_GAP = 8.dp
private val CLOSE_BUTTON_DIAMETER = 36.dp
private val CLOSE_BUTTON_END_INSET = 16.dp
private val CLOSE_BUTTON_TOP_INSET = 16.dp
private val CLOSE_ICON_SIZE = 16.dp
private val CLOSE_BUTTON_TOUCH_TARGET = 48.dp
/**
 * (48 - 36) / 2 = 6dp, which is how far the touch target extends past the circle on each side.
 */
private val CLOSE_TOUCH_OVERHANG =
    (CLOSE_BUTTON_TOUCH_TARGET - CLOSE_BUTTON_DIAMETER) / 2
/**
 * 36 + 8 = 44dp, which leaves room for the close circle plus the same 8dp gap used between the
 * title and body.
 */
private val TEXT_END_INSET =
    CLOSE_BUTTON_DIAMETER + TITLE_BODY_GAP

/**
 * This is the default preview copy. Its keys match the lookups in RadarMapMenuTooltipContent.
 */
private val previewStrings = mapOf(
    "Maps:mapMenuOnboardingTooltipTitle" to "Meet your new radar view",
    "Maps:mapMenuOnboardingTooltipDescription" to
            "Choose the weather layers you want and make the map your own.",
    "Common:close" to "Close",
)
