/*
 * Builds a header that stacks a nav bar region above a title block holding an optional tag, a
 * one-line title, an optional subtitle and an optional slot below the title. An optional title
 * alpha lambda fades the expanded title and decides whether it can be clicked and whether it is
 * exposed to accessibility. The title block reads the pull-to-refresh progress from a composition
 * local and passes it to pullSlide. A collapsed title is drawn either as plain text or as a
 * rounded pill with a chevron. Previews cover each of these variants.
 */
package com.weather.corgikit.ui.stateless.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.ConsumeTopSafeArea
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.navbar.NavBarRegion
import com.weather.corgikit.ui.stateless.pulltorefresh.LocalPullToRefreshProgress
import com.weather.corgikit.ui.stateless.pulltorefresh.pullSlide
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * The 20dp chevron sits beside the expanded title, and the 12dp one sits inside the collapsed
 * picker pill.
 */
private val TitleChevronSize = 20.dp
private val CollapsedTitleChevronSize = 12.dp

@Composable
fun CompactHeader(
    data: CompactHeaderData,
    modifier: Modifier = Modifier,
    /** Optional fixed height. */
    height: Dp? = null,
    /**
     * Optional live alpha for the expanded title. Once it drops to zero the expanded
     * title is no longer clickable and its semantics are cleared.
     */
    titleAlpha: (() -> Float)? = null,
    navBar: (@Composable () -> Unit)? = null,
) {
    // The header wraps its content unless a height is given, and that height is then fixed for the
    // whole column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(if (height != null) Modifier.height(height) else Modifier)
            .testTagId("compactHeader"),
    ) {
        // zIndex 1 draws the nav bar region above its sibling, the title block, wherever the two
        // overlap.
        NavBarRegion(navBar, Modifier.zIndex(1f))
        ConsumeTopSafeArea {
            // The title block sits inside ConsumeTopSafeArea and gets pullSlide driven by the
            // current pull-to-refresh progress.
            CompactHeaderTitleBlock(data, titleAlpha, Modifier.pullSlide(LocalPullToRefreshProgress.current))
        }
    }
}

/**
 * Composes the title section. A single titleLive flag controls click handling, semantics clearing
 * and alpha together, so a faded-out title cannot be tapped or read by accessibility services.
 */
@Composable
private fun CompactHeaderTitleBlock(
    data: CompactHeaderData,
    titleAlpha: (() -> Float)?,
    modifier: Modifier = Modifier,
) {
    val defaults = CompactHeaderDefaults
    // One derivation of whether the expanded title is live drives both the click
    // handling and the semantics clearing below.
    val titleLive by remember(titleAlpha) { derivedStateOf { titleAlpha == null || titleAlpha() > 0f } }
    // This is a lambda, invoked once when the modifier chain is built below. With alpha 0.3 the
    // title is live and gets a Button-role clickable if onTitleClick is set; at 0f it falls
    // through to a bare Modifier.
    val clickModifier = onTitleClick@{
        if (!titleLive) return@onTitleClick Modifier
        data.onTitleClick?.let { Modifier.clickable(role = Role.Button, onClick = it) } ?: Modifier
    }
    // The empty clearAndSetSemantics block removes the title, subtitle and tag from the
    // accessibility tree while the title is not live.
    val semanticsClearModifier = if (titleLive) {
        Modifier
    } else {
        Modifier.clearAndSetSemantics { }
    }
    // Alpha is read inside the graphicsLayer block, so a changing value is applied in the layer
    // phase rather than being captured once during composition.
    val titleAlphaModifier = titleAlpha?.let { alpha -> Modifier.graphicsLayer { this.alpha = alpha() } }
    // Horizontal padding comes before the clickable, so the click and ripple area is inset by
    // ContentHorizontalPadding. The vertical padding added later sits inside it and therefore
    // counts toward the tap target.
    val sectionClickModifier = Modifier
        .padding(horizontal = defaults.ContentHorizontalPadding)
        .then(clickModifier())
        .then(semanticsClearModifier)
        .then(titleAlphaModifier ?: Modifier)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = sectionClickModifier
                .padding(vertical = data.titleVerticalPadding)
                .testTagId("compactHeaderTitleBlock"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tag slot is shown only when provided, with an 8dp gap beneath it.
            data.tag?.let { tag ->
                Box(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .testTagId("compactHeaderTag"),
                    contentAlignment = Alignment.TopStart,
                ) {
                    tag()
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title is marked as a heading and kept to one ellipsized line. Any
                // titleStyleOverride is merged over the 28sp base, so only the fields the override
                // sets replace the base values.
                LocalizedText(
                    text = data.title,
                    modifier = Modifier
                        .padding(end = 5.dp)
                        .semantics { heading() }
                        .testTagId("titleExpanded"),
                    style = compactHeaderTitleStyle().let { base ->
                        data.titleStyleOverride?.let { override -> base.merge(override) } ?: base
                    },
                    color = data.contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The chevron appears exactly when a title click handler exists. It does not
                // depend on titleLive, so it stays visible as the title fades.
                if (data.onTitleClick != null) {
                    Icon(
                        painter = painterResource(R.drawable.chevron_down),
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .size(TitleChevronSize)
                            .testTagId("chevronDown"),
                        contentDescription = null,
                        tint = data.contentColor,
                    )
                }
            }
            // The subtitle uses bodyLRegular in the same content color and is also truncated to
            // one line.
            data.subtitle?.let { subtitle ->
                LocalizedText(
                    text = subtitle,
                    modifier = Modifier.testTagId("subtitle"),
                    style = AppTheme.typography.bodyLRegular,
                    color = data.contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // With a below-title slot, the bottom gap comes from `data.belowTitleBottomPadding`.
        // Without one, it falls back to `defaults.ContentBottomPadding`, so the two are never
        // added together.
        data.belowTitle?.let { belowTitle ->
            Spacer(Modifier.height(defaults.BelowTitleTopSpacing))
            // A full-bleed slot skips the horizontal content padding and spans the full header
            // width.
            Box(
                modifier = (if (data.belowTitleFullBleed) Modifier else contentPaddingModifier(defaults))
                    .testTagId("compactHeaderBelowTitle"),
                contentAlignment = Alignment.TopStart,
            ) {
                belowTitle()
            }
            Spacer(Modifier.height(data.belowTitleBottomPadding))
        } ?: run {
            // With no below-title slot, this single default spacer closes the block.
            Spacer(Modifier.height(defaults.ContentBottomPadding))
        }
    }
}

/**
 * Takes the theme's header style and forces the font size to 28sp.
 */
@Composable
private fun compactHeaderTitleStyle(): TextStyle = AppTheme.typography.header.copy(fontSize = 28.sp)

private fun contentPaddingModifier(defaults: CompactHeaderDefaults) =
    Modifier.padding(horizontal = defaults.ContentHorizontalPadding)

/**
 * Shows the collapsed title. With isPicker, the caller's modifier goes on a fixed-height pill with
 * a panther80 background, a medium shape and a trailing chevron. Otherwise the modifier goes
 * straight onto the text.
 */
@Composable
fun CompactHeaderCollapsedTitle(
    title: String,
    modifier: Modifier = Modifier,
    isPicker: Boolean = false,
    color: Color = LightColors.pureWhite,
) {
    if (isPicker) {
        Row(
            modifier = modifier
                .height(CompactHeaderDefaults.CollapsedTitleHeight)
                .background(appColors.panther80, AppTheme.shapes.medium)
                .padding(horizontal = 12.dp, vertical = 5.5.dp)
                .testTagId("collapsedTitlePicker"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CollapsedTitleText(title, color)
            Icon(
                painter = painterResource(R.drawable.chevron_down),
                modifier = Modifier
                    .size(CollapsedTitleChevronSize)
                    .testTagId("chevronDown"),
                contentDescription = null,
                tint = color,
            )
        }
    } else {
        CollapsedTitleText(title, color, modifier)
    }
}

/**
 * Shared one-line collapsed text, styled with collapsedHeader and ellipsized when too long.
 */
@Composable
private fun CollapsedTitleText(title: String, color: Color, modifier: Modifier = Modifier) {
    LocalizedText(
        text = title,
        modifier = modifier.testTagId("titleCollapsed"),
        style = AppTheme.typography.collapsedHeader,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Stacks the plain and picker collapsed titles so they can be compared.
 */
@ScreenClasses
@Composable
fun CompactHeaderCollapsedTitlePreview() {
    StatelessPreviewScaffold {
        Column {
            CompactHeaderCollapsedTitle(title = "Title")
            CompactHeaderCollapsedTitle(title = "Title", isPicker = true)
        }
    }
}

/**
 * Title only: no chevron, no subtitle, and the default bottom spacing.
 */
@ScreenClasses
@Composable
fun CompactHeaderTitleOnlyPreview() {
    StatelessPreviewScaffold {
        CompactHeader(data = CompactHeaderData(title = "Title"))
    }
}

/**
 * Passes no navBar, so NavBarRegion receives null.
 */
@ScreenClasses
@Composable
fun CompactHeaderNoNavBarPreview() {
    StatelessPreviewScaffold {
        CompactHeader(data = CompactHeaderData(title = "Title", subtitle = "Subtitle"))
    }
}

/**
 * Empty tag and below-title lambdas show the slot spacing without any slot content.
 */
@ScreenClasses
@Composable
fun CompactHeaderWithTagAndSlotPreview() {
    StatelessPreviewScaffold {
        CompactHeader(data = CompactHeaderData(title = "Title", tag = { }, belowTitle = { }))
    }
}

/**
 * A non-null onTitleClick makes the title clickable and adds the chevron beside it.
 */
@ScreenClasses
@Composable
fun CompactHeaderPickerWithSubtitlePreview() {
    StatelessPreviewScaffold {
        CompactHeader(data = CompactHeaderData(title = "Title", subtitle = "Subtitle", onTitleClick = { }))
    }
}
