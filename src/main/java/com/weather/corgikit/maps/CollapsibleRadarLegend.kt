/*
 * Renders the radar legend card, which stacks up to two legends. CollapsibleRadarLegend picks the
 * card colour and the chevron owner. Each legend goes through LegendSection, which draws an
 * optional title row and then hands the bars to RadarLegend. The expanded flag belongs to the
 * caller: a tap only calls onToggle, so the caller must flip isExpanded for anything to change.
 * The previews at the end show the expanded, collapsed and two-legend states.
 */
package com.weather.corgikit.maps

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.RadarLegends
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.shadow
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

/**
 * The radar's legend card: the primary legend (the radar or the selected overlay) and, below it,
 * the secondary legend of the add-ons, each under its translated title. Collapsed, the card shows
 * the bars only; expanded, it shows the titles and the labels too. Tapping the card calls
 * [onToggle]. Labels are chosen for [units] ("e", "m" or "h").
 */
@Composable
fun CollapsibleRadarLegend(
    primaryLegend: Legend?,
    primaryLegendTitleKey: String?,
    secondaryLegend: Legend?,
    secondaryLegendTitleKey: String?,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    resourceProvider: ResourceProvider,
    units: String?,
    modifier: Modifier = Modifier,
) {
    // With neither legend there is nothing to draw, so no empty card or shadow is composed.
    if (primaryLegend == null && secondaryLegend == null) return
    // The card colour comes from the primary legend only; with no primary legend, or one without a
    // colour, it falls back to dove.
    val backgroundColor = primaryLegend?.backgroundColor ?: getAppColors().dove
    // Shadow and background come before clickable, so the tap area covers the whole rounded card,
    // padding included; animateContentSize animates the height change when titles and labels
    // appear or disappear.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
            .shadow(getAppColors().black20, 8.dp, 20.dp, 20.dp)
            .background(backgroundColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onToggle)
            .animateContentSize()
            .padding(8.dp)
            .testTagId("collapsibleRadarLegend"),
    ) {
        // The primary legend always owns the chevron when it is present.
        primaryLegend?.let {
            LegendSection(it, primaryLegendTitleKey, isExpanded, showChevron = true, resourceProvider, units)
        }
        secondaryLegend?.let {
            // Because showChevron is primaryLegend == null, exactly one chevron is drawn: on the
            // primary section if it exists, otherwise on the secondary.
            LegendSection(it, secondaryLegendTitleKey, isExpanded, showChevron = primaryLegend == null, resourceProvider, units)
        }
    }
}

/** One legend under its title; the title row shows only while expanded, except for the chevron. */
@Composable
private fun LegendSection(
    legend: Legend,
    titleKey: String?,
    isExpanded: Boolean,
    showChevron: Boolean,
    resourceProvider: ResourceProvider,
    units: String?,
) {
    // A caller-supplied key overrides the legend's own title; the result is a resource key
    // resolved by resourceProvider, not display text.
    val title = titleKey ?: legend.title
    // Each section is at most legend.width dp wide, so the title row cannot stretch past the bars.
    Column(modifier = Modifier.widthIn(max = legend.width.dp)) {
        // The row is composed only when it has a title to show or a chevron; a collapsed section
        // without a chevron shows bars alone.
        if ((isExpanded && title != null) || showChevron) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
            ) {
                if (isExpanded && title != null) {
                    LocalizedText(
                        text = resourceProvider.string(title),
                        style = AppTheme.typography.captionSRegular.copy(color = legend.mepTextColor ?: getAppColors().panther),
                        modifier = Modifier.weight(1f),
                    )
                } else {
                    // The weighted empty box takes the title's place, keeping the chevron pushed
                    // to the right edge.
                    Box(Modifier.weight(1f))
                }
                if (showChevron) {
                    Image(
                        painterResource(R.drawable.chevron_down),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp).rotate(if (isExpanded) 180f else 0f),
                    )
                }
            }
        }
        // Labels follow the expanded state, and units serves as the key prefix for unit-specific
        // labels; shadow and padding are off because the outer card already supplies them.
        RadarLegend(
            legend.parts,
            showLabels = isExpanded,
            resourceProvider = resourceProvider,
            backgroundColor = legend.backgroundColor ?: getAppColors().dove,
            keyPrefix = units,
            useShadow = false,
            usePadding = false,
        )
    }
}

/**
 * Fixed legends give the previews real bar data without a live map.
 */
private val previewPrecipLegend = RadarLegends.precip
private val previewTropicalLegend = RadarLegends.tropicalTracks

private val previewResourceProvider = PreviewResourceProvider()

@Preview
@Composable
private fun PreviewPrecipLegend() {
    // Shows the expanded state: the title, the upward chevron and the labels.
    CollapsibleRadarLegend(
        previewPrecipLegend,
        "Maps:radarDescription",
        null,
        null,
        true,
        {},
        previewResourceProvider,
        "e",
    )
}


@Preview
@Composable
private fun PreviewExpandedPrecipLegend() {
    // Shows the collapsed state: only the bars and a downward chevron.
    CollapsibleRadarLegend(
        previewPrecipLegend,
        "Maps:radarDescription",
        null,
        null,
        false,
        {},
        previewResourceProvider,
        "e",
    )
}

@Preview
@Composable
private fun PreviewPrecipAndTropicalLegend() {
    // The dark grey backdrop contrasts with the card's background and shadow.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.background(Color.DarkGray),
    ) {
        // Both legends are passed, so the tropical section appears below without a chevron.
        CollapsibleRadarLegend(
            previewPrecipLegend,
            "Maps:radarDescription",
            previewTropicalLegend,
            "Maps:tropicalTracksDescription",
            true,
            {},
            previewResourceProvider,
            "e",
        )
    }
}
