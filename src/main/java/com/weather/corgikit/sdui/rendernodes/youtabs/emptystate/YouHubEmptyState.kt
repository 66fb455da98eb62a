/*
 * Draws two pieces of an empty state: a dismissible pill tooltip whose bubble shape has a caret on
 * its top or bottom edge, and a rounded card with a centered title and an optional subtitle. The
 * tooltip's caret setting drives both the drawn shape and the padding, so its text and close
 * button sit inside the bubble body and not over the caret. The card chooses, for each line,
 * between fallback-aware text and plain LocalizedText, based on whether a fallback string was
 * passed. Each preview wraps its content in PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalizedTextWithFallback
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubbleShape
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaretEdge
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/**
 * Bubble corner radius, passed to TooltipBubbleShape along with the caret size.
 */
private val PILL_CORNER_RADIUS = 24.dp

private val PILL_CARET_WIDTH = 18.dp

/**
 * The caret height does two jobs: the shape uses it to draw the caret, and the row uses it as
 * padding on the caret's edge, so both change together.
 */
private val PILL_CARET_HEIGHT = 9.dp

@Composable
fun StartCreatingHereTooltip(
    text: String,
    closeLabel: String,
    onDismiss: () -> Unit,
    caret: TooltipCaret,
    modifier: Modifier = Modifier,
) {
    val colors = getAppColors()
    // Keyed on caret, so the shape is rebuilt only when the caret changes; the size constants
    // never change.
    val shape =
        remember(caret) { TooltipBubbleShape(caret, PILL_CORNER_RADIUS, PILL_CARET_WIDTH, PILL_CARET_HEIGHT) }

    // Reserve room for the caret on the edge it is drawn on
    val caretOnTop = caret.edge == TooltipCaretEdge.Top
    // The background is applied before both paddings, so the bubble shape covers the whole row,
    // caret area included. For a bottom caret the content gets 6dp of padding above and 6 + 9 =
    // 15dp below; for a top caret it is the reverse.
    Row(
        modifier =
            modifier
                .testTagId("startCreatingHereTooltip")
                .background(colors.whale3, shape = shape)
                .padding(
                    top = if (caretOnTop) PILL_CARET_HEIGHT else 0.dp,
                    bottom = if (caretOnTop) 0.dp else PILL_CARET_HEIGHT,
                )
                .padding(
                    start = 16.dp,
                    top = 6.dp,
                    end = 8.dp,
                    bottom = 6.dp,
                ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight of 1 with fill = false lets long copy wrap and shrink so the 24dp close button
        // keeps its slot, while short copy does not stretch the pill. With translate = false the
        // text is shown as given.
        LocalizedText(
            text = text,
            modifier = Modifier
                .weight(1f, fill = false)
                .testTagId("startCreatingHereTooltipText"),
            style = AppTheme.typography.bodyMBold,
            color = colors.pureWhite,
            textAlign = TextAlign.Start,
            translate = false,
        )
        // A fixed 24dp tap target with the Button role; it only calls onDismiss and holds no
        // visibility state, so hiding the tooltip is up to the caller.
        Box(
            modifier =
                Modifier
                    .size(24.dp)
                    .clickable(role = Role.Button, onClick = onDismiss)
                    .testTagId("startCreatingHereTooltipDismiss"),
            contentAlignment = Alignment.Center,
        ) {
            // closeLabel is the icon's accessible name, so callers should pass localized wording.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = closeLabel,
                tint = colors.pureWhite,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

@ScreenClasses
@Composable
fun StartCreatingHereTooltipPreview() {
    // Covers the bottom-edge caret with short copy.
    StartCreatingHereTooltipPreviewContent(
        text = "Start creating here",
        caret = TooltipCaret(TooltipCaretEdge.Bottom, Int.MAX_VALUE),
    )
}

@ScreenClasses
@Composable
fun StartCreatingHereTooltipCaretOnTopPreview() {
    StartCreatingHereTooltipPreviewContent(
        text = "Start creating here",
        caret = TooltipCaret.TopCenter,
    )
}

@ScreenClasses
@Composable
fun StartCreatingHereTooltipLongCopyPreview() {
    // Long copy tests that the weighted text wraps and the close button stays visible.
    StartCreatingHereTooltipPreviewContent(
        text = "Tippen Sie hier, um Ihre erste Aktivität oder Reise zu erstellen",
        caret = TooltipCaret(TooltipCaretEdge.Bottom, Int.MAX_VALUE),
    )
}

/**
 * Shared preview host: the tooltip is aligned to the end of a full-width, padded box, which leaves
 * the text width limited by the available space.
 */
@Composable
private fun StartCreatingHereTooltipPreviewContent(text: String, caret: TooltipCaret) {
    PreviewDependencyProvider {
        Box(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            StartCreatingHereTooltip(
                text = text,
                closeLabel = "Close",
                onDismiss = {},
                caret = caret,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    }
}

/**
 * Neutral empty card used on YOU hub: centered title, optional subtitle below.
 */
@Composable
fun YouHubEmptyCard(
    titleKey: String,
    subtitleKey: String? = null,
    titleFallback: String? = null,
    subtitleFallback: String? = null,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 48.dp, vertical = 32.dp),
) {
    val colors = getAppColors()
    val titleTestTag = "youHubEmptyCardTitle"
    val subtitleTestTag = "youHubEmptyCardSubtitle"
    // Background and rounded shape come before contentPadding, so the tinted area includes the
    // padding (48dp horizontal and 32dp vertical by default).
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colors.koala10, shape = RoundedCornerShape(24.dp))
                .padding(contentPadding)
                .testTagId("youHubEmptyCard"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without titleFallback, titleKey goes straight to LocalizedText as its text, so the same
        // parameter acts as a key in one branch and as text in the other.
        if (titleFallback != null) {
            LocalizedTextWithFallback(
                key = titleKey,
                fallback = titleFallback,
                modifier = Modifier.fillMaxWidth().testTagId(titleTestTag),
                style = AppTheme.typography.bodyMBold,
                color = colors.panther,
                textAlign = TextAlign.Center,
            )
        } else {
            LocalizedText(
                text = titleKey,
                modifier = Modifier.fillMaxWidth().testTagId(titleTestTag),
                style = AppTheme.typography.bodyMBold,
                color = colors.panther,
                textAlign = TextAlign.Center,
            )
        }
        // Both the subtitle and its 8dp spacer are drawn only when subtitleKey is non-null; if it
        // is null, subtitleFallback is ignored.
        if (subtitleKey != null) {
            Spacer(modifier = Modifier.height(8.dp))
            if (subtitleFallback != null) {
                LocalizedTextWithFallback(
                    key = subtitleKey,
                    fallback = subtitleFallback,
                    modifier = Modifier.fillMaxWidth().testTagId(subtitleTestTag),
                    style = AppTheme.typography.bodySRegular,
                    color = colors.koala60,
                    textAlign = TextAlign.Center,
                )
            } else {
                LocalizedText(
                    text = subtitleKey,
                    modifier = Modifier.fillMaxWidth().testTagId(subtitleTestTag),
                    style = AppTheme.typography.bodySRegular,
                    color = colors.koala60,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * No fallback is passed, so the title key goes through the plain LocalizedText branch.
 */
@ScreenClasses
@Composable
private fun YouHubEmptyCardTitleOnlyPreview() {
    PreviewDependencyProvider {
        YouHubEmptyCard(
            titleKey = "you_hub.empty_card.enable_location.title",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@ScreenClasses
@Composable
private fun YouHubEmptyCardWithSubtitlePreview() {
    // This preview exercises the spacer and the plain-text subtitle branch.
    PreviewDependencyProvider {
        YouHubEmptyCard(
            titleKey = "you_hub.empty_card.enable_location.title",
            subtitleKey = "you_hub.empty_card.enable_location.description",
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
