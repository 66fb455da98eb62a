/*
 * Builds Glance padding modifiers: every Dp side is wrapped in a PaddingDimension, and all four
 * sides are appended to the chain as one PaddingModifier.
 */
package androidx.glance.layout

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier

/**
 * One wrapped value is shared by all sides, so padding(8.dp) sets start, top, end and bottom to
 * 8.dp.
 */
fun GlanceModifier.padding(all: Dp): GlanceModifier {
    val dimension = all.toPadding()
    return this.then(
        PaddingModifier(
            start = dimension,
            top = dimension,
            end = dimension,
            bottom = dimension
        )
    )
}

/**
 * Omitted sides default to 0.dp, so padding(start = 4.dp) leaves top, end and bottom at zero.
 */
fun GlanceModifier.padding(
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
): GlanceModifier =
    this.then(
        PaddingModifier(
            start = start.toPadding(),
            top = top.toPadding(),
            end = end.toPadding(),
            bottom = bottom.toPadding()
        )
    )

// Sums the given dimension resources, converted from pixels to dp.
internal fun List<Int>.toDp(resources: Resources): Dp = fold(0.dp) { acc, dimension ->
    acc + (resources.getDimension(dimension) / resources.displayMetrics.density).dp
}

private fun Dp.toPadding() = PaddingDimension(this)
