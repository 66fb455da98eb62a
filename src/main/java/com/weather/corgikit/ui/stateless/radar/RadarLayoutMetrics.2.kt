/*
 * Pure layout helpers for the radar screen: fixed sizes, animation specs, and functions that
 * derive heights, paddings, alpha and ordering from the layout, the full-screen flag and the font
 * scale. radarLayoutMetrics is the shared switch, and the chrome padding, map padding and shelf
 * width all read its usesTabletChrome flag. Timeline height feeds the padding and sheet-peek
 * functions, which add the notch, chiclet row and inset to it.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Both specs use RADAR_FULL_SCREEN_ANIMATION_MILLIS, so the fade and the size change finish
 * together.
 */
internal val radarFullScreenFadeSpec: FiniteAnimationSpec<Float> = tween<Float>(
  durationMillis = RADAR_FULL_SCREEN_ANIMATION_MILLIS,
  easing = EaseInOut,
)
internal val radarFullScreenSizeSpec: FiniteAnimationSpec<IntSize> = tween<IntSize>(
  durationMillis = RADAR_FULL_SCREEN_ANIMATION_MILLIS,
  easing = EaseInOut,
)
internal val radarTimelineExpandedHeight = 112.dp
internal val radarTimelineCompactHeight = 56.dp
internal val radarChicletRowHeight = 52.dp
internal val radarSheetNotch = 12.dp
internal val radarFloatingButtonSize = 44.dp
internal val radarFloatingButtonSpacing = 11.dp
private val TabletShelfSideInset = 37.dp
const val RADAR_FULL_SCREEN_ANIMATION_MILLIS = 350
private const val LARGE_FONT_SCALE = 1.3f
private val AddOnDisplayOrder = listOf(
  "lightning",
  "windstream",
  "severe_alerts",
  "tropical_tracks",
  "wildfires",
)

internal fun isRadarLargeWindow(layout: RadarLayout): Boolean = layout != RadarLayout.Phone

/**
 * Now counts as visible only strictly inside the timeline: with duration 10, positions 0 and 10
 * give false, and a zero duration always gives false.
 */
internal fun isRadarNowVisible(duration: Float, nowPosition: Float): Boolean = duration > 0f && nowPosition > 0f && nowPosition < duration

internal fun <T> radarAddOnDisplayOrder(
  addOns: List<T>,
  id: (T) -> String,
): List<T> = addOns.sortedWith { lhs, rhs ->
  val lhsIndex = AddOnDisplayOrder.indexOf(id(lhs)).takeIf { it >= 0 } ?: Int.MAX_VALUE
  val rhsIndex = AddOnDisplayOrder.indexOf(id(rhs)).takeIf { it >= 0 } ?: Int.MAX_VALUE
  lhsIndex.compareTo(rhsIndex)
}

internal fun radarAttributionOffset(
  layout: RadarLayout,
  isFullScreen: Boolean,
): Dp = when {
  // The branches are checked in order, so the large-window full-screen case must come before the
  // plain large-window case.
  isRadarLargeWindow(layout) && isFullScreen -> 100.dp
  isRadarLargeWindow(layout) -> 136.dp
  isFullScreen -> 36.dp
  else -> 88.dp
}

internal fun radarChicletScroll(
  selectedIndex: Int,
  lastIndex: Int,
): RadarChicletScroll = when {
  // An empty list (lastIndex -1) always gives None; with lastIndex 4, index 0 gives ToEdge, 2
  // gives Center and 5 gives None.
  selectedIndex !in 0..lastIndex -> RadarChicletScroll.None
  selectedIndex == 0 || selectedIndex == lastIndex -> RadarChicletScroll.ToEdge
  else -> RadarChicletScroll.Center
}

internal fun radarChromeBottomPadding(
  layout: RadarLayout,
  timelineHeight: Dp,
): Dp = if (radarLayoutMetrics(layout).usesTabletChrome) 0.dp else timelineHeight

internal fun radarFloatingButtonsAlpha(
  sheetTopPx: Float?,
  buttonsHeightPx: Float,
  gapPx: Float,
): Float = when {
  // A null sheet top or a non-positive button height means fully opaque; sheetTop 77, height 44
  // and gap 11 give (77-44-11)/44 = 0.5.
  sheetTopPx == null || buttonsHeightPx <= 0f -> 1f
  else -> ((sheetTopPx - buttonsHeightPx - gapPx) / buttonsHeightPx).coerceIn(0f, 1f)
}

/**
 * SmallTablet shares the phone metrics.
 */
internal fun radarLayoutMetrics(layout: RadarLayout): RadarLayoutMetrics = when (layout) {
  RadarLayout.Phone, RadarLayout.SmallTablet -> RadarLayoutMetrics(
    usesTabletChrome = false,
    scrimHeight = 150.dp,
    floatingButtonsEndPadding = 16.dp,
  )
  RadarLayout.LeftPane, RadarLayout.FullWindow -> RadarLayoutMetrics(
    usesTabletChrome = true,
    scrimHeight = 70.dp,
    floatingButtonsEndPadding = 53.dp,
  )
}

internal fun radarMapBottomPadding(
  layout: RadarLayout,
  timelineHeight: Dp,
): Dp = if (radarLayoutMetrics(layout).usesTabletChrome) 0.dp else timelineHeight - radarSheetNotch

internal fun radarSheetPeekHeight(
  timelineHeight: Dp,
  chicletRowHeight: Dp,
  bottomInset: Dp,
): Dp = timelineHeight + radarSheetNotch + chicletRowHeight + bottomInset

internal fun radarShelfWidth(
  layout: RadarLayout,
  containerWidth: Dp,
): Dp? = if (radarLayoutMetrics(layout).usesTabletChrome) {
  (containerWidth - TabletShelfSideInset * 2).coerceAtLeast(0.dp)
} else {
  null
}

internal fun radarSpeedMultiplierLabel(multiplier: Double): String = if (multiplier % 1.0 == 0.0) {
  // Whole multipliers drop the decimal, so 2.0 becomes "2" while 1.5 stays "1.5".
  multiplier.toInt().toString()
} else {
  multiplier.toString().removeSuffix("0")
}

internal fun radarTimelineFontPadding(fontScale: Float): Dp = when {
  // The thresholds are strict: scale 1.3 gets 8dp and 1.31 gets 24dp.
  fontScale > LARGE_FONT_SCALE -> 24.dp
  fontScale > 1f -> 8.dp
  else -> 0.dp
}

internal fun radarTimelineHeight(
  isFullScreen: Boolean,
  fontScale: Float,
): Dp {
  val baseHeight = if (isFullScreen) {
    radarTimelineCompactHeight
  } else {
    radarTimelineExpandedHeight
  }
  // Full screen at font scale 1.5 gives 56+24 = 80dp.
  return baseHeight + radarTimelineFontPadding(fontScale)
}
