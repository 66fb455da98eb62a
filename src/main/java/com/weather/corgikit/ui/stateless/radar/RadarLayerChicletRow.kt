/*
 * Shows a radar layer picker: a horizontally scrolling row of chips, with a fixed round layers
 * button and two gradient edge scrims stacked over it. A LaunchedEffect keyed on the selected id
 * and the chip list asks radarChicletScroll how to bring the selected chip into view. Depending on
 * the answer it does nothing, scrolls the chip to the start, or centers it by a measured pixel
 * delta. The list's scroll state also drives the animated alpha of each scrim, so a scrim appears
 * only while more content lies past that edge.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.components.AppChip
import com.weather.corgikit.ui.stateless.components.ComponentPreview
import com.weather.corgikit.ui.stateless.components.RoundIconButton
import com.weather.corgikit.ui.stateless.components.overlayTestTag
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipAnchor
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubble
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipBubblePreviewText
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret
import kotlinx.collections.immutable.toImmutableList
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Used both as the button's start padding and as the base of FirstPillStart, so changing it moves
 * the button and the first chip together.
 */
private val IconMarginStart = 16.dp

// Chiclets start after the layers icon button (start margin + 36dp button),
// separated from it by one pill gap.
private val PillSpacing = 8.dp
/**
 * With these values the first chip's content padding is 16 + 36 + 8 = 60dp. The 36dp must match
 * the RoundIconButton size below.
 */
private val FirstPillStart = IconMarginStart + 36.dp + 8.dp

/**
 * Gradient stops are fractions of the scrim's width. On the 74dp leading scrim, dove stays solid
 * to about 34.8dp, reaches 80% at about 57.7dp and is transparent at 74dp.
 */
private const val START_SOLID_UNTIL = 0.47f
private const val START_FADED_AT = 0.78f
/**
 * On the 41dp trailing scrim, the gradient rises from transparent to 80% at about 23dp and holds
 * there to the edge.
 */
private const val END_FADED_FROM = 0.56f

/**
 * The solid flag picks between the leading gradient (opaque first, fading out) and the trailing
 * gradient (transparent first, fading in). The Box has no content, so the caller's modifier must
 * give it a size.
 */
@Composable
private fun EdgeScrim(solid: Boolean, modifier: Modifier = Modifier) {
    val solidColor = appColors.dove
    // Every stop is a copy of the same dove color with only alpha changed, so the gradient never
    // blends through another hue.
    val fadedColor = solidColor.copy(alpha = 0.8f)
    val transparentColor = solidColor.copy(alpha = 0f)
    val brush = if (solid) {
        Brush.horizontalGradient(
            0f to solidColor,
            START_SOLID_UNTIL to solidColor,
            START_FADED_AT to fadedColor,
            1f to transparentColor,
        )
    } else {
        Brush.horizontalGradient(
            0f to transparentColor,
            END_FADED_FROM to fadedColor,
            1f to fadedColor,
        )
    }
    Box(
        modifier = modifier.background(brush = brush),
    )
}

/**
 * Horizontal row of selectable layer chiclets plus a floating "Layers" button.
 *
 * The selected chiclet is scrolled into view when the selection or the chiclet
 * list changes.
 *
 * Both edges fade into a dove-colored scrim whose alpha follows whether the list
 * can scroll in that direction.
 */
@Composable
fun RadarLayerChicletRow(
    data: RadarChicletRowData,
    onChicletTap: (chickletId: String) -> Unit,
    onLayersTap: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    val listState = rememberLazyListState()
    // Changing the selection or the list restarts this effect and cancels any scroll still
    // running. An id not in the list gives index -1, and an empty list gives lastIndex -1.
    LaunchedEffect(data.selectedId, data.chiclets) {
        // Scrolling is done by the index of the selected chiclet in the list.
        val selectedIndex = data.chiclets.indexOfFirst { it.id == data.selectedId }
        when (radarChicletScroll(selectedIndex, data.chiclets.lastIndex)) {
            RadarChicletScroll.None -> Unit
            RadarChicletScroll.ToEdge -> listState.animateScrollToItem(selectedIndex)
            RadarChicletScroll.Center -> {
                // A chip that is not laid out has no offset or size to measure, so it is first
                // jumped to without animation. A visible chip skips the jump, so its movement
                // stays fully animated.
                val alreadyVisible = listState.layoutInfo.visibleItemsInfo.any { it.index == selectedIndex }
                if (!alreadyVisible) {
                    listState.scrollToItem(selectedIndex)
                }
                // Nudge by the signed delta between item center and viewport center;
                // if the item isn't laid out, scroll to it instead.
                val info = listState.layoutInfo
                val item = info.visibleItemsInfo.firstOrNull { it.index == selectedIndex }
                if (item != null) {
                    // Example: a viewport from 0 to 400 has center 200, and an item at offset 300
                    // with size 80 has center 340. The delta of 140 is positive, which scrolls
                    // forward and shifts the item 140px left to the middle.
                    val viewportCenterPx = (info.viewportStartOffset + info.viewportEndOffset) / 2
                    val itemCenterPx = item.offset + item.size / 2
                    val deltaPx = (itemCenterPx - viewportCenterPx).toFloat()
                    listState.animateScrollBy(deltaPx)
                } else {
                    // This fallback runs when the jump still left the item outside
                    // visibleItemsInfo.
                    listState.animateScrollToItem(selectedIndex)
                }
            }
        }
    }

    // At the first item canScrollBackward is false, so the leading scrim fades out rather than
    // snapping.
    val leadingScrimAlpha by animateFloatAsState(
        targetValue = if (listState.canScrollBackward) 1f else 0f,
        label = "leadingScrim",
    )
    val trailingScrimAlpha by animateFloatAsState(
        targetValue = if (listState.canScrollForward) 1f else 0f,
        label = "trailingScrim",
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(radarChicletRowHeight)
            .testTagId("layerChickletRow")
            .navigatorTarget("layerChickletRow"),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Box children draw in order, so the scrims and the button declared after this list cover
        // its chips.
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .selectableGroup()
                .testTagId("layerChickletList"),
            state = listState,
            contentPadding = PaddingValues(start = FirstPillStart, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(PillSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Keying by id keeps each item's identity when the list changes. Duplicate ids are
            // rejected by LazyRow at runtime.
            items(data.chiclets, key = { it.id }) { chiclet ->
                AppChip(
                    label = chiclet.label,
                    selected = chiclet.id == data.selectedId,
                    onTap = { onChicletTap(chiclet.id) },
                    testTag = "layerChicklet_${chiclet.id}",
                    icon = chiclet.takeIf { it.isLocked }?.let { R.drawable.ic_locked },
                    iconTestTag = "lockIcon",
                    stateDescription = data.lockedLabel.takeIf { chiclet.isLocked },
                )
            }
        }

        // Asymmetric scrim: solid dove under the Layers button, fading to transparent further along;
        // trailing edge fades from transparent to 80% dove. Alpha tracks scroll position.
        EdgeScrim(
            solid = false,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(41.dp)
                .fillMaxHeight()
                .alpha(trailingScrimAlpha)
                .overlayTestTag("trailingScrim"),
        )
        // This is declared after the trailing scrim and before the button, so the button always
        // sits above this solid dove band.
        EdgeScrim(
            solid = true,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(74.dp)
                .fillMaxHeight()
                .alpha(leadingScrimAlpha)
                .overlayTestTag("leadingScrim"),
        )

        // Acts as the tooltip anchor and host for content. Being last, it draws above both scrims
        // and the chips.
        Box(
            modifier = Modifier
                .padding(start = IconMarginStart)
                .tooltipAnchor("radarLayersButton")
                .testTagId("layersButtonContainer"),
            contentAlignment = Alignment.TopStart,
        ) {
            RoundIconButton(
                iconRes = R.drawable.ic_layers,
                contentDescription = data.layersButtonLabel,
                onClick = onLayersTap,
                testTag = "layersButton",
                size = 36.dp,
                iconSize = 20.dp,
                backgroundColor = appColors.surfaceOverlay,
            )
            // Drawn after the button in a TopStart box, so content such as the preview's tooltip
            // bubble overlays the button.
            content()
        }
    }
}

/**
 * Passes a tooltip as content to show how it stacks over the layers button.
 */
@ScreenClasses
@Composable
fun RadarLayerChicletRowMiddleSelectedPreview() {
    ComponentPreview {
        RadarLayerChicletRow(
            data = sampleRadarChicletRowData(selectedId = "radar"),
            content = { TooltipBubble(caret = TooltipCaret.TopCenter) { TooltipBubblePreviewText("Layers") } },
            onChicletTap = {},
            onLayersTap = {},
        )
    }
}

/**
 * The first chip is selected, so the list stays at its start and the leading scrim stays hidden.
 */
@ScreenClasses
@Composable
fun RadarLayerChicletRowFirstSelectedPreview() {
    ComponentPreview {
        RadarLayerChicletRow(
            data = sampleRadarChicletRowData(selectedId = "basemap"),
            onChicletTap = {},
            onLayersTap = {},
        )
    }
}

/**
 * Marks the selected chip as locked, so it shows the lock icon and the locked label.
 */
@ScreenClasses
@Composable
fun RadarLayerChicletRowLockedPreview() {
    ComponentPreview {
        RadarLayerChicletRow(
            data = sampleRadarChicletRowData(selectedId = "rainfall", lockedIds = setOf("rainfall")),
            onChicletTap = {},
            onLayersTap = {},
        )
    }
}

/**
 * Preview chiclet row: a basemap, radar and rainfall chip, with [selectedId] selected and the chips
 * in [lockedIds] locked.
 */
private fun sampleRadarChicletRowData(
    selectedId: String?,
    lockedIds: Set<String> = emptySet(),
): RadarChicletRowData = RadarChicletRowData(
    chiclets = listOf(
        "basemap" to "Basemap",
        "radar" to "Radar",
        "rainfall" to "Rainfall",
    ).map { (id, label) -> RadarChicletData(id, label, isLocked = id in lockedIds) }.toImmutableList(),
    selectedId = selectedId,
    layersButtonLabel = "Layers",
    lockedLabel = "Locked",
)
