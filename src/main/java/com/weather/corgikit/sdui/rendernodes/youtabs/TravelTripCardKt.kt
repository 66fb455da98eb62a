/*
 * Decides how a departure-to-arrival times row fits a given pixel width. measureTravelTimesFit
 * measures each cell with a TextMeasurer at full size and at every shrink step, then passes the
 * plain pixel widths to travelTimesFit. That function picks one line, one line at a shrunk scale,
 * a wrapped split or a stacked layout. Because it takes only integers, it can be driven without
 * measuring any text.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Spacing between the airport code and the time inside one cell.
private val TimesCellGap = 0.dp

// Gap on each side of the arrow pill.
private val TimesArrowGap = 0.dp

// Amounts (sp) taken off the time font size, tried in order before the row wraps.
private val TimesShrinkStepsSp = emptyList<Float>()

// Size of the arrow pill between the two cells.
private val TimesArrowPillSize = 0.dp

// Measures the times row at full size and at each shrink step and hands the widths to
// [travelTimesFit].
internal fun measureTravelTimesFit(
    boundedWidth: Boolean,
    maxWidthPx: Int,
    departureAirport: String,
    departureTime: String,
    arrivalAirport: String,
    arrivalTime: String,
    codeStyle: TextStyle,
    timeStyle: TextStyle,
    density: Density,
    measurer: TextMeasurer,
    stackAllowed: Boolean,
): TravelTimesFit = if (!boundedWidth) {
    // Without a width bound nothing is measured, and the row always stays on one line at full
    // size.
    TravelTimesFit.OneLine()
} else {
    val gapPx = with(density) { TimesCellGap.roundToPx() }
    // Shrinking is only tried at the baseline font scale and with sp font sizes.
    val shrinkSteps = if (density.fontScale <= 1f && timeStyle.fontSize.isSp && codeStyle.fontSize.isSp) {
        // Each step becomes a pair of scale fraction and summed cell width. Both styles are scaled
        // by the fraction taken from the time size, so a 16sp time with a 2sp step gives 0.875 for
        // the code and the time alike.
        TimesShrinkStepsSp.map { delta ->
            val fraction = (timeStyle.fontSize.value - delta) / timeStyle.fontSize.value
            fraction to (
                measurer.cellWidth(departureAirport,
                    departureTime,
                    codeStyle.scaledBy(fraction),
                    timeStyle.scaledBy(fraction),
                    gapPx,
                ) +
                    measurer.cellWidth(arrivalAirport,
                        arrivalTime,
                        codeStyle.scaledBy(fraction),
                        timeStyle.scaledBy(fraction),
                        gapPx,
                    )
                )
        }
    } else {
        // An empty list makes travelTimesFit skip the shrink stage and go straight to wrapping.
        emptyList()
    }
    // The fixed part is the arrow pill plus one gap on each side of it.
    travelTimesFit(
        maxWidthPx = maxWidthPx,
        fixedPx = with(density) { TimesArrowPillSize.roundToPx() } + with(density) { TimesArrowGap.roundToPx() } * 2,
        departureWidth = measurer.cellWidth(departureAirport, departureTime, codeStyle, timeStyle, gapPx),
        arrivalWidth = measurer.cellWidth(arrivalAirport, arrivalTime, codeStyle, timeStyle, gapPx),
        departureMinWidth = measurer.cellMinWidth(departureAirport, departureTime, codeStyle, timeStyle, gapPx),
        arrivalMinWidth = measurer.cellMinWidth(arrivalAirport, arrivalTime, codeStyle, timeStyle, gapPx),
        shrunkWidths = shrinkSteps,
        stackAllowed = stackAllowed,
    )
}

// Scales an sp font size, and an sp letter spacing, by [scale].
internal fun TextStyle.scaledBy(scale: Float): TextStyle {
    // The early returns keep the same instance when no scaling applies, including for non-sp font
    // sizes.
    if (scale == 1f) return this
    if (!fontSize.isSp) return this
    return copy(
        fontSize = fontSize * scale,
        letterSpacing = if (letterSpacing.isSp) letterSpacing * scale else letterSpacing,
    )
}

/**
 * Pure fit decision for a departure → arrival times row; unit-testable without text.
 *
 * The row stays on one line when both cells and [fixedPx] fit in [maxWidthPx]; otherwise the
 * first entry of [shrunkWidths] whose summed width fits is used. Failing that, the row wraps:
 *  - departure keeps its full width if the rest still holds the arrival's minimum width;
 *  - else arrival keeps its full width if the rest still holds the departure's minimum width;
 *  - else, when [stackAllowed] and an even split can't hold a cell's minimum width, the
 *    times are stacked;
 *  - else the available width is split evenly.
 */
fun travelTimesFit(
    maxWidthPx: Int,
    fixedPx: Int,
    departureWidth: Int,
    arrivalWidth: Int,
    departureMinWidth: Int = 0,
    arrivalMinWidth: Int = 0,
    shrunkWidths: List<Pair<Float, Int>> = emptyList(),
    stackAllowed: Boolean = false,
): TravelTimesFit {
    // For example, widths 120 and 90 with 40 fixed need 250, so a 260 maximum stays on one line
    // with no scale.
    if (departureWidth + arrivalWidth + fixedPx <= maxWidthPx) {
        return TravelTimesFit.OneLine()
    }
    // List order decides which step wins: the first pair whose sum plus the fixed part fits is
    // taken, even if later pairs also fit.
    val shrinkFit = shrunkWidths.firstOrNull { (_, shrunkSum) ->
        shrunkSum + fixedPx <= maxWidthPx
    }
    if (shrinkFit != null) {
        return TravelTimesFit.OneLine(shrinkFit.first)
    }
    // Clamped so that a fixed part wider than the row leaves zero, not a negative width, to share.
    val squeeze = (maxWidthPx - fixedPx).coerceAtLeast(0)
    // Integer halving gives any odd remainder to the arrival side, so 101 splits as 50 and 51.
    val splitEach = squeeze / 2
    return when {
        // Example: squeeze 200, departure 120 and arrival minimum 70 give Wrapped(120, 80), with
        // arrival taking the remainder.
        departureWidth <= squeeze && squeeze - departureWidth >= arrivalMinWidth ->
            TravelTimesFit.Wrapped(
                departureWidth,
                squeeze - departureWidth,
            )
        // This is checked only after departure could not keep its width, so departure wins when
        // both would qualify.
        arrivalWidth <= squeeze && squeeze - arrivalWidth >= departureMinWidth ->
            TravelTimesFit.Wrapped(
                squeeze - arrivalWidth,
                arrivalWidth,
            )
        // Stack only when an even split would cut a cell below its minimum width.
        stackAllowed &&
            (departureMinWidth > splitEach || arrivalMinWidth > squeeze - splitEach) ->
            TravelTimesFit.Stacked
        else ->
            TravelTimesFit.Wrapped(splitEach, squeeze - splitEach)
    }
}
