/*
 * Renders a Material slider whose thumb and track are drawn here in theme colours, while the
 * Material slider keeps handling drag, value and range. The track lambda reads the slider state
 * and turns it into a fill width through sliderFraction. One base test tag is reused with a suffix
 * for each drawn part, so every part gets its own test and navigator target. sliderPercent turns a
 * fraction into a whole percentage, and the previews show the slider inside ComponentPreview.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.navigator.navigatorTarget
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * Theme-aware horizontal slider. The Material Slider supplies the value/range handling;
 * the thumb and track are drawn here from `appColors`.
 *
 * @param value Current value within [valueRange].
 * @param onValueChange Called with the new value while the user drags.
 * @param label Surfaced via `semantics.contentDescription`.
 * @param valueDescription Accessibility copy that describes [value] (e.g. "75 percent").
 *   Surfaced via `semantics.stateDescription`.
 * @param testTag Path-shaped test tag; the thumb and track parts append their own suffixes.
 * @param modifier Layout hints.
 * @param valueRange Inclusive range of legal values. Defaults to `0f..1f`.
 * @param onValueChangeFinished Called when the user finishes changing the value.
 */
@Composable
public fun AppSlider(
  value: Float,
  onValueChange: (Float) -> Unit,
  label: String,
  valueDescription: String,
  testTag: String,
  modifier: Modifier = Modifier,
  valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
  onValueChangeFinished: (() -> Unit)? = null,
): Unit = Slider(
  value = value,
  onValueChange = onValueChange,
  modifier = modifier
    .semantics {
      // The label names the control, and the state description gives its value; valueDescription
      // is passed through unchanged, so the caller must keep it in step with value.
      contentDescription = label
      stateDescription = valueDescription
    }
    .testTagId(testTag)
    .navigatorTarget(testTag),
  onValueChangeFinished = onValueChangeFinished,
  thumb = {
    Box(
      modifier = Modifier
        .size(THUMB_SIZE)
        .clip(CircleShape)
        .background(appColors.panther)
        .testTagId(testTag + "Thumb")
        .navigatorTarget(testTag + "Thumb"),
    )
  },
  track = { state ->
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(TRACK_HEIGHT)
        .testTagId(testTag + "TrackContainer"),
    ) {
      // This box is the full-length background track. Box stacks its children in order, so this
      // one is drawn first and the fill box below lies on top of it.
      Box(
        modifier = Modifier
          .matchParentSize()
          .clip(CircleShape)
          .background(appColors.elephant30)
          .testTagId(testTag + "Track")
          .navigatorTarget(testTag + "Track"),
      )
      // The width of the fill follows the position of the value within its range. For example,
      // 0.75 in 0f..1f fills 75% of the track, and 0 in 0f..100f leaves no visible fill.
      Box(
        modifier = Modifier
          .fillMaxWidth(sliderFraction(value = state.value, range = state.valueRange))
          .fillMaxHeight()
          .clip(CircleShape)
          .background(appColors.koala50)
          .testTagId(testTag + "TrackFill")
          .navigatorTarget(testTag + "TrackFill"),
      )
    }
  },
  valueRange = valueRange,
)

/** Position of [value] within [range] as a fraction in `0f..1f`; an empty range yields 0. */
public fun sliderFraction(
  value: Float,
  range: ClosedFloatingPointRange<Float>,
): Float {
  val span = range.endInclusive - range.start
  // If start equals end, or start is above end, the span is zero or negative. Returning 0 here
  // prevents a division that would give NaN or infinity.
  if (span <= 0f) return 0f
  // For example, 25 in 0f..100f gives 0.25. A value of 150 would give 1.5, which is clamped to 1,
  // so the fill can never grow wider than the track.
  return ((value - range.start) / span).coerceIn(0f, 1f)
}

/** Converts a `0f..1f` fraction into a rounded percentage. */
public fun sliderPercent(value: Float): Int = (value * PERCENT).roundToInt()

@ScreenClasses
@Composable
public fun AppSliderPreview(): Unit = ComponentPreview {
  // With the default 0f..1f range, the value 0.75 fills three quarters of the track.
  AppSlider(
    value = 0.75f,
    onValueChange = {},
    label = "Effect Amount",
    valueDescription = "75 percent",
    testTag = "preview/appSlider",
  )
}

@ScreenClasses
@Composable
public fun AppSliderBoundsPreview(): Unit = ComponentPreview {
  // valueRange shows bounds map to track extremes: 0 == empty, 100 == full.
  AppSlider(
    value = 0f,
    onValueChange = {},
    valueRange = 0f..100f,
    label = "Opacity",
    valueDescription = "0 percent",
    testTag = "preview/appSlider/min",
  )
}

@ScreenClasses
@Composable
public fun AppSliderFullWidthPreview(): Unit = ComponentPreview {
  // Slider fills the host width.
  AppSlider(
    value = 0.5f,
    onValueChange = {},
    label = "Brightness",
    valueDescription = "50 percent",
    testTag = "preview/appSlider/fullWidth",
    modifier = Modifier.fillMaxWidth(),
  )
}

/**
 * The thumb is a 20 dp circle and the track is 8 dp tall, with rounded ends.
 */
private val THUMB_SIZE: Dp = 20.dp
private val TRACK_HEIGHT: Dp = 8.dp

/**
 * sliderPercent multiplies by this constant and then rounds, so 0.756 becomes 75.6 and then 76.
 */
private const val PERCENT: Float = 100f
