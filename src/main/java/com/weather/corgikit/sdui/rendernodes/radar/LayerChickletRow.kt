/*
 * Renders a horizontally scrolling row of selectable layer pills with a circular layers button
 * pinned over its left edge. When the selected id or the list changes, an effect scrolls the
 * selected pill into view, centring it unless it is the first or last pill. The same list state
 * drives the two gradient scrims, which fade in only while the row can scroll towards that edge.
 * Each pill shows a translated label, an optional lock icon, and inverted colours when selected,
 * and reports taps through the caller's callback.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.ui.impl.radar.extractLegendTitle
import com.weather.corgikit.sdui.rendernodes.radar.tooltip.RadarMapMenuTooltip
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** Alpha of the semi-opaque stops in the edge scrims. */
private const val scrimMaxAlpha = 0.8f

/** Size of the sticky layers icon. */
private val stickyIconSize = 36.dp

/** Start margin of the sticky layers icon. */
private val iconMarginStart = 16.dp

/** Gap between the sticky layers icon and the first pill. */
private val iconToFirstPillGap = 8.dp

/** End content padding of the pill row. */
private val endContentPadding = 16.dp

/** Spacing between neighbouring pills. */
private val interPillSpacing = 8.dp

/**
 * Start content padding that places the first pill to the right of the sticky layers icon while
 * keeping the pills scrollable from the row's left edge.
 */
private val firstPillStart = iconMarginStart + stickyIconSize + iconToFirstPillGap

/**
 * Scrollable row of layer chicklets for the full-screen radar.
 *
 * The layers icon is pinned to the left and overlays the row; pills scroll underneath it. Edge
 * scrims fade in at either end while the row can still scroll in that direction.
 */
@Composable
public fun LayerChickletRow(
    chicklets: ImmutableList<LayerChickletData>,
    selectedId: String?,
    onChickletTap: (LayerChickletData) -> Unit,
    onLayerIconTap: () -> Unit,
    modifier: Modifier = Modifier,
    tooltipVisible: Boolean = false,
    onTooltipDismiss: () -> Unit = {},
    onTooltipLaterClick: () -> Unit = {},
) {
  // Shared by the selection effect, which scrolls it, and the scrim alphas, which read its scroll
  // limits.
  val listState = rememberLazyListState()
  // Keyed on both values, so a new selection or a new list cancels any running scroll and starts
  // again.
  LaunchedEffect(selectedId, chicklets) {
    // Yields -1 when selectedId is null or matches no chicklet, and the effect then leaves the
    // scroll position alone.
    val targetIndex = chicklets.indexOfFirst { it.id == selectedId }
    if (targetIndex < 0) return@LaunchedEffect
    when {
      // Endpoints: scroll the item into view directly.
      targetIndex == 0 || targetIndex == chicklets.lastIndex ->
          listState.animateScrollToItem(targetIndex)
      // Otherwise snap the item into view if it is off screen, then animate it to the viewport
      // center.
      else -> {
        // scrollToItem jumps without animation and puts the item at the start of the viewport, so
        // the centring step below has a layout entry to measure.
        if (listState.layoutInfo.visibleItemsInfo.none { it.index == targetIndex }) {
          listState.scrollToItem(targetIndex)
        }
        // Read again after the possible jump, because the earlier snapshot would still describe
        // the old scroll position.
        val layout = listState.layoutInfo
        val info = layout.visibleItemsInfo.firstOrNull { it.index == targetIndex }
        if (info != null) {
          // Example: viewport offsets 0 and 400 give a centre of 200; an item at offset 300 with
          // size 100 has its centre at 350, so the row animates forward by 150 px; a negative
          // difference scrolls backward.
          val viewportCenter = (layout.viewportStartOffset + layout.viewportEndOffset) / 2
          val itemCenter = info.offset + info.size / 2
          listState.animateScrollBy((itemCenter - viewportCenter).toFloat())
        } else {
          // Fallback for an item that is still not in the visible list after the jump; it only
          // brings the item to the start, without centring.
          listState.animateScrollToItem(targetIndex)
        }
      }
    }
  }
  // Animates between fully hidden and fully shown; the leading scrim appears once the first pill
  // has scrolled partly out of view.
  val leadingAlpha by animateFloatAsState(
    targetValue = if (listState.canScrollBackward) 1f else 0f,
    label = "leadingScrimAlpha",
  )
  // Shown while more content lies past the trailing edge, hidden once the last pill and end
  // padding are fully visible.
  val trailingAlpha by animateFloatAsState(
    targetValue = if (listState.canScrollForward) 1f else 0f,
    label = "trailingScrimAlpha",
  )

  // Height is 36 dp plus 2 × 8 dp = 52 dp; the padding after it leaves a 36 dp content area, which
  // matches the pill height.
  Box(
      modifier =
          modifier
              .fillMaxWidth()
              .height(rowVerticalPadding * 2 + rowHeight)
              .padding(vertical = rowVerticalPadding)
              .testTagId("layerChickletRow"),
      contentAlignment = Alignment.CenterStart,
  ) {
    // Fills the whole box so pills can scroll under the icon; the start padding is 16 + 36 + 8 =
    // 60 dp, so at rest the first pill sits just right of the icon.
    LazyRow(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding =
            PaddingValues(
                start = firstPillStart,
                end = endContentPadding,
            ),
        horizontalArrangement = Arrangement.spacedBy(interPillSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Keys must be unique in a lazy list, so two chicklets sharing an id make composition throw;
      // the keys also let items keep their state when the list is reordered.
      itemsIndexed(
          items = chicklets,
          key = { _, item -> item.id },
      ) { _, chicklet ->
        LayerChicklet(
            labelKey = chicklet.labelKey,
            isSelected = chicklet.id == selectedId,
            isLocked = chicklet.isLocked,
            onTap = { onChickletTap(chicklet) },
            modifier = Modifier.testTagId("layerChicklet_${chicklet.id}"),
        )
      }
    }

    // Trailing scrim: transparent at 0%, semi-opaque from 56% to 100%.
    EdgeFade(
        leading = false,
        modifier =
            Modifier
                .align(Alignment.CenterEnd)
                .width(trailingScrimWidth)
                .fillMaxHeight()
                .alpha(trailingAlpha),
    )

    // Leading scrim: opaque up to 47%, semi-opaque at 78%, transparent at 100%.
    EdgeFade(
        leading = true,
        modifier =
            Modifier
                .align(Alignment.CenterStart)
                .width(leadingScrimWidth)
                .fillMaxHeight()
                .alpha(leadingAlpha),
    )

    // Sticky layers icon pinned to the left, drawn above the pills and scrims.
    Box(
        modifier = Modifier.padding(start = iconMarginStart),
        contentAlignment = Alignment.TopStart,
    ) {
      // Declared after the LazyRow and scrims, so it draws on top of them and receives the taps
      // over its area.
      LayerMenuIcon(onClick = onLayerIconTap)

      // Placed in the same box as the icon, so the tooltip's position is measured from the icon's
      // top-start corner.
      RadarMapMenuTooltip(tooltipVisible, onTooltipDismiss, onTooltipLaterClick)
    }
  }
}

/**
 * A 36 dp circle, because RoundedCornerShape(50) rounds each corner by 50 percent; clipping before
 * the background keeps the fill inside the circle, and the icon has no content description.
 */
@Composable
private fun LayerMenuIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
  Box(
      modifier =
          modifier
              .size(stickyIconSize)
              .clip(RoundedCornerShape(50))
              .background(getAppColors().surfaceOverlay)
              .clickableIgnoreRipple(onClick = onClick)
              .testTagId("layersButton"),
      contentAlignment = Alignment.Center,
  ) {
    Icon(
        painter = painterResource(R.drawable.ic_layers),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = getAppColors().panther,
    )
  }
}

/**
 * Selected and unselected pills swap the panther and dove colours for background and content, and
 * a selected pill's border becomes transparent, so only unselected pills show an outline.
 */
@Composable
internal fun LayerChicklet(
    labelKey: String,
    isSelected: Boolean,
    isLocked: Boolean,
    onTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
  val backgroundColor = if (isSelected) getAppColors().panther else getAppColors().dove
  val contentColor = if (isSelected) getAppColors().dove else getAppColors().panther
  val borderColor = if (isSelected) Color.Transparent else getAppColors().borderDefault
  // The translation is read as state, so the pill recomposes when the text resolves, and
  // extractLegendTitle then reduces it to the text that is shown.
  val translatedLabel by rememberTranslation(labelKey)
  val label = extractLegendTitle(translatedLabel)

  // The clip comes before the background and the border uses the same shape, so both follow the
  // pill outline; the clickable comes before the horizontal padding, so the whole pill, padding
  // included, takes taps.
  Row(
      modifier =
          modifier
              .height(rowHeight)
              .clip(RoundedCornerShape(50))
              .background(backgroundColor)
              .border(1.dp, borderColor, RoundedCornerShape(50))
              .clickableIgnoreRipple(onClick = onTap)
              .padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // Drawn before the label and tinted with the content colour, so it inverts along with the text
    // when the pill is selected.
    if (isLocked) {
      Icon(
          painter = painterResource(R.drawable.ic_locked),
          contentDescription = null,
          modifier = Modifier.size(12.dp).testTagId("lockIcon"),
          tint = contentColor,
      )
    }
    // Kept to one line; a label longer than the pill is cut with an ellipsis.
    Text(
        text = label,
        color = contentColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.bodyMRegular,
    )
  }
}

/** Horizontal gradient scrim that fades the row's surface color in at one edge. */
@Composable
private fun EdgeFade(
    leading: Boolean,
    modifier: Modifier = Modifier,
) {
  // Uses dove, the same colour as unselected pills and the preview background, so the scrim blends
  // into the row's surface.
  val surface = getAppColors().dove
  // The colour is kept and only the alpha is set to zero, so the gradient fades in dove alone and
  // does not blend towards the black of Color.Transparent.
  val clear = surface.copy(alpha = 0f)
  val stops =
      if (leading) {
        // On the 74 dp leading scrim, the surface is fully opaque for the first 34.8 dp, which
        // covers the icon's 16 to 52 dp span; it is 80 percent at 57.7 dp and clear at the right
        // edge.
        arrayOf(
            0f to surface,
            0.47f to surface,
            0.78f to surface.copy(alpha = scrimMaxAlpha),
            1f to clear,
        )
      } else {
        // On the 41 dp trailing scrim, it goes from clear to 80 percent over the first 23 dp and
        // then stays at 80 percent, never fully opaque.
        arrayOf(
            0f to clear,
            0.56f to surface.copy(alpha = scrimMaxAlpha),
            1f to surface.copy(alpha = scrimMaxAlpha),
        )
      }
  // The spread passes the pairs as vararg colour stops, and the gradient spans the width set by
  // the caller's modifier.
  Box(modifier = modifier.background(Brush.horizontalGradient(*stops)))
}

/**
 * Outer vertical padding above and below the chicklets: the outer Box is [rowHeight] +
 * 2 * [rowVerticalPadding].
 */
private val rowVerticalPadding = 8.dp

/** Height of each chicklet pill. */
private val rowHeight = 36.dp

/** Width of the trailing gradient fade. */
private val trailingScrimWidth = 41.dp

/** Width of the leading gradient fade. */
private val leadingScrimWidth = 74.dp

/**
 * Selects the first chicklet, so the endpoint branch scrolls to it without centring.
 */
@ScreenClasses
@Composable
private fun LayerChickletRowFirstSelectedPreview() {
  PreviewDependencyProvider {
    LayerChickletRow(
        chicklets = sampleChicklets,
        selectedId = "radar",
        onChickletTap = {},

        onLayerIconTap = {},
        modifier =
            Modifier
                .fillMaxWidth()
                .background(getAppColors().dove),
    )
  }
}

/**
 * Selects a locked chicklet at index 8 of 10, which is not the last one, so it takes the centring
 * branch.
 */
@ScreenClasses
@Composable
private fun LayerChickletRowLockedSelectedPreview() {
  PreviewDependencyProvider {
    LayerChickletRow(
        chicklets = sampleChicklets,
        selectedId = "snow_48hr_future",
        onChickletTap = {},

        onLayerIconTap = {},
        modifier =
            Modifier
                .fillMaxWidth()
                .background(getAppColors().dove),
    )
  }
}

/**
 * Selects index 4, a middle pill, which tests the centring branch with the row starting at rest.
 */
@ScreenClasses
@Composable
private fun LayerChickletRowMiddleSelectedPreview() {
  PreviewDependencyProvider {
    LayerChickletRow(
        chicklets = sampleChicklets,
        selectedId = "clouds",
        onChickletTap = {},

        onLayerIconTap = {},
        modifier =
            Modifier
                .fillMaxWidth()
                .background(getAppColors().dove),
    )
  }
}

/** Mock chicklet set used by the previews. */
internal val sampleChicklets: ImmutableList<LayerChickletData> =
    persistentListOf(
        LayerChickletData(
            id = "radar",
            labelKey = "Maps:radarHighResLabel",
            analyticsName = "radar",
            isLocked = false,
        ),
        LayerChickletData(
            id = "radar_24hr",
            labelKey = "Maps:radar24hrLabel",
            analyticsName = "radar_24hr",
            isLocked = false,
        ),
        LayerChickletData(
            id = "radar_72hr",
            labelKey = "Maps:radar72hrLabel",
            analyticsName = "radar_72hr",
            isLocked = true,
        ),
        LayerChickletData(
            id = "severe_outlook",
            labelKey = "Maps:severeOutlookLabel",
            analyticsName = "severe_outlook",
            isLocked = false,
        ),
        LayerChickletData(
            id = "clouds",
            labelKey = "Maps:cloudsLabel",
            analyticsName = "clouds",
            isLocked = false,
        ),
        LayerChickletData(
            id = "temperature",
            labelKey = "Maps:temperatureLabel",
            analyticsName = "temperature",
            isLocked = false,
        ),
        LayerChickletData(
            id = "feels_like",
            labelKey = "Maps:feelsLikeLabel",
            analyticsName = "feels_like",
            isLocked = false,
        ),
        LayerChickletData(
            id = "uv_index",
            labelKey = "Maps:uvIndexLabel",
            analyticsName = "uv_index",
            isLocked = false,
        ),
        LayerChickletData(
            id = "snow_48hr_future",
            labelKey = "Maps:snow48hrLabel",
            analyticsName = "snow_48hr_future",
            isLocked = true,
        ),
        LayerChickletData(
            id = "wind_speed",
            labelKey = "Maps:windSpeedLabel",
            analyticsName = "wind_speed",
            isLocked = false,
        ),
    )
