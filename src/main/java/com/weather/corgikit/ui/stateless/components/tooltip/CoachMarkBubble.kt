/*
 * Draws a coach-mark tooltip in Compose: a rounded bubble with a caret on its top or bottom edge,
 * a title, body text and a round close control in the top-end corner. CoachMarkBubble gets its
 * palette from coachMarkColors and builds a CoachMarkShape keyed on whether the caret is on top.
 * It clips and fills the outer box, then pads the caret edge so the content sits below or above
 * the caret strip. The close control is overlaid on the text column, not placed beside it, so the
 * column reserves end padding to keep the text out from under it.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.context.testTagConcat
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Caps the bubble width, so long body text wraps instead of making the bubble wider.
 */
private val MAX_WIDTH = 320.dp
/**
 * These three are internal, unlike the rest, so other code in the module can read them;
 * CARET_HEIGHT is also the padding reserved on the caret edge here.
 */
internal val CORNER_RADIUS = 24.dp
internal val CARET_WIDTH = 24.dp
internal val CARET_HEIGHT = 16.dp
private val CONTENT_PADDING = 16.dp
private val TITLE_BODY_GAP = 8.dp
private val CLOSE_DIAMETER = 36.dp
private val CLOSE_INSET = 16.dp
private val CLOSE_ICON_SIZE = 16.dp
/** Tappable size of the close control. */
private val CLOSE_TOUCH_TARGET = 48.dp

/** How far the touch target extends past the close disc on each side. */
private val CLOSE_OVERHANG = (CLOSE_TOUCH_TARGET - CLOSE_DIAMETER) / 2

/** End padding that keeps the text clear of the close button. */
private val TEXT_END_INSET = CLOSE_DIAMETER + TITLE_BODY_GAP

/**
 * Used only in the palette for the non-dark branch, where a translucent dove disc sits on the
 * whale4 bubble.
 */
private const val CLOSE_BACKGROUND_ALPHA = 0.2f

/** Caret arc angles, in degrees. */
private const val QUARTER_TURN = 90f
/**
 * Negative angles point up because screen y grows downward; zero points right.
 */
private const val ARC_UP = -QUARTER_TURN
private const val ARC_DOWN = QUARTER_TURN
private const val ARC_RIGHT = 0f

/**
 * Coach-mark bubble with a title, a body and a close button. The caret sits on the edge given
 * by [caret]; the bubble reserves [CARET_HEIGHT] on that edge for it.
 */
@Composable
fun CoachMarkBubble(
    title: String,
    body: String,
    closeLabel: String,
    onClose: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    caret: TooltipCaret = TooltipCaret.TopCenter,
) {
    val colors = coachMarkColors()
    // Recreate the shape only when the caret edge changes.
    val isTopEdge = caret.edge == TooltipCaretEdge.Top
    // CoachMarkShape receives only the boolean, so other fields of caret never reach the shape,
    // and a new caret on the same edge reuses the remembered instance.
    val shape = remember(isTopEdge) { CoachMarkShape(isTopEdge) }

    // Order matters: clip and background come before the caret padding, so the caret strip is
    // painted in the bubble colour while the content is pushed out of it. For example, a top caret
    // gives 16dp of top padding and 0dp at the bottom.
    Box(
        modifier = modifier
            .widthIn(max = MAX_WIDTH)
            .clip(shape)
            .background(colors.bubble)
            // Reserve room for the caret on its edge only.
            .padding(
                top = if (isTopEdge) CARET_HEIGHT else 0.dp,
                bottom = if (isTopEdge) 0.dp else CARET_HEIGHT,
            )
            .testTagId(testTag)
            .navigatorTarget(testTag),
    ) {
        // The text's end edge sits CONTENT_PADDING + TEXT_END_INSET = 16 + 44 = 60dp from the
        // bubble's end. The close disc spans 16 to 52dp from the end, which leaves an 8dp gap.
        Column(
            modifier = testTagConcat(
                testTag,
                "Content",
                Modifier
                    .padding(CONTENT_PADDING)
                    // Keep the text clear of the close button.
                    .padding(end = TEXT_END_INSET),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = title,
                modifier = testTagConcat(testTag, "TitleText", Modifier.fillMaxWidth())
                    .navigatorTarget("${testTag}TitleText"),
                style = AppTheme.typography.bodyMBold,
                color = colors.title,
            )
            // TITLE_BODY_GAP also feeds TEXT_END_INSET, so changing it moves the text's end edge
            // as well.
            Spacer(modifier = Modifier.height(TITLE_BODY_GAP))
            LocalizedText(
                text = body,
                modifier = testTagConcat(testTag, "BodyText", Modifier.fillMaxWidth())
                    .navigatorTarget("${testTag}BodyText"),
                style = AppTheme.typography.bodySRegular,
                color = colors.body,
            )
        }
        // The touch target is larger than the disc, so shift it by the overhang to keep the
        // disc CLOSE_INSET from the top and end edges.
        val closeInset = CLOSE_INSET - CLOSE_OVERHANG
        // closeInset is 16 − 6 = 10dp, because the 48dp target overhangs the 36dp disc by (48 −
        // 36) / 2 = 6dp. The disc then lands at 10 + 6 = 16dp from the top and end. With null
        // interactionSource and indication, a press shows no ripple, and Role.Button reports the
        // box as a button to accessibility services.
        Box(
            modifier = testTagConcat(
                testTag,
                "CloseButton",
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = closeInset, end = closeInset)
                    .size(CLOSE_TOUCH_TARGET)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        role = Role.Button,
                        onClick = onClose,
                    ),
            ).navigatorTarget("${testTag}CloseButton"),
            contentAlignment = Alignment.Center,
        ) {
            // Centred in the 48dp target, so taps just outside the visible disc still reach
            // onClose.
            Box(
                modifier = testTagConcat(
                    testTag,
                    "CloseButtonCircle",
                    Modifier
                        .size(CLOSE_DIAMETER)
                        .clip(CircleShape)
                        .background(colors.closeBackground),
                ),
                contentAlignment = Alignment.Center,
            ) {
                // closeLabel is the only accessible name for the close control, because the icon
                // carries no text.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = closeLabel,
                    tint = colors.closeIcon,
                    modifier = testTagConcat(testTag, "CloseIcon", Modifier.size(CLOSE_ICON_SIZE)),
                )
            }
        }
    }
}

@Composable
private fun coachMarkColors(): CoachMarkColors {
    // A single theme flag picks one of two fixed palettes. Both are drawn only from LightColors,
    // so the bubble does not switch palettes along with the rest of the theme.
    val useDarkSystemUi = getAppColors().useDarkSystemUI
    return if (useDarkSystemUi) {
        // When the flag is set, the bubble is dove with panther and koala text.
        CoachMarkColors(
            bubble = LightColors.dove,
            title = LightColors.panther,
            body = LightColors.koala50,
            closeBackground = LightColors.koala10,
            closeIcon = LightColors.panther,
        )
    } else {
        // Otherwise, the bubble is whale4 with dove text and icon.
        CoachMarkColors(
            bubble = LightColors.whale4,
            title = LightColors.dove,
            body = LightColors.dove,
            closeBackground = LightColors.dove.copy(alpha = CLOSE_BACKGROUND_ALPHA),
            closeIcon = LightColors.dove,
        )
    }
}

@ScreenClasses
@Composable
fun CoachMarkBubblePreview() = ComponentPreview {
    // Baseline case: top caret with one short line of body text.
    CoachMarkBubble(
        title = "Heads up",
        body = "Tap here to learn more.",
        closeLabel = "Close",
        caret = TooltipCaret.TopCenter,
        onClose = {},
        testTag = "CoachMarkBubble",
    )
}

/** Bubble with the caret on the bottom edge. */
@ScreenClasses
@Composable
fun CoachMarkBubbleFlippedPreview() = ComponentPreview {
    // Bottom caret, so the reserved strip moves below the text, with 30 words of filler to show
    // wrapping.
    CoachMarkBubble(
        title = "Heads up",
        body = LoremIpsum(30).values.joinToString(" "),
        closeLabel = "Close",
        caret = TooltipCaret.BottomCenter,
        onClose = {},
        testTag = "CoachMarkBubble",
    )
}

/** Bubble with short copy. */
@ScreenClasses
@Composable
fun CoachMarkBubbleShortCopyPreview() = ComponentPreview {
    // Short copy, to check that the bubble shrinks below MAX_WIDTH while the end inset still
    // clears the close disc.
    CoachMarkBubble(
        title = "Today",
        body = "Jump back to today\u2019s forecast.",
        closeLabel = "Close",
        caret = TooltipCaret.TopCenter,
        onClose = {},
        testTag = "CoachMarkBubble",
    )
}

/** Bubble with body copy long enough to wrap across several lines. */
@ScreenClasses
@Composable
fun CoachMarkBubbleLongCopyPreview() = ComponentPreview {
    // 120 words of filler, which wrap across many lines at the 320dp width cap.
    CoachMarkBubble(
        title = "Featured highlight",
        body = LoremIpsum(120).values.joinToString(" "),
        closeLabel = "Close",
        caret = TooltipCaret.TopCenter,
        onClose = {},
        testTag = "CoachMarkBubble",
    )
}
