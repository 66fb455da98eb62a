package com.weather.util.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * How a [ShimmerContainer] shimmers: the gradient's colors (three colors give a flat base with a
 * highlight in the middle of the band), the length of one sweep, the sweep's direction (0 degrees
 * left to right, 90 top to bottom) and the band's width as a fraction of the sweep's travel.
 */
@Immutable
data class ShimmerConfig(
    val colors: List<Color> = listOf(
        Color(0xFFE6E6E6),
        Color(0xFFF7F7F7),
        Color(0xFFE6E6E6),
    ),
    val durationMillis: Int = 1200,
    val angleDegrees: Float = 20f,
    val bandWidthFraction: Float = 0.5f,
)

/**
 * What a [ShimmerContainer] shares with the descendants that call [shimmer]: its size and origin in
 * the root, the sweep's progress (0 to 1) and the config.
 */
class ShimmerState(
    val containerSize: State<IntSize>,
    val containerOriginInRoot: State<Offset>,
    val progress: State<Float>,
    val config: ShimmerConfig,
)

private val previewShape = RoundedCornerShape(4.dp)

@Composable
private fun ShimmerBox(width: Dp, height: Dp, color: Color = Color(0xFFE6E6E6)) {
    Box(
        Modifier
            .size(width, height)
            .background(color, previewShape)
            .shimmer(),
    )
}

@Composable
private fun ShimmerBar(height: Dp, color: Color = Color(0xFFE6E6E6)) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
            .background(color, previewShape)
            .shimmer(),
    )
}

@Composable
internal fun singleShimmerBox() {
    ShimmerBox(width = 120.dp, height = 80.dp)
}

@Composable
internal fun columnOfThreeWideShimmerBars() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(3) { ShimmerBar(height = 16.dp) }
    }
}

@Composable
internal fun shimmerRowOfThreeBoxes() {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(3) { ShimmerBox(width = 64.dp, height = 64.dp) }
    }
}

@Composable
internal fun gridOfShimmerBoxes() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(3) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                repeat(3) { ShimmerBox(width = 48.dp, height = 48.dp) }
            }
        }
    }
}

@Composable
internal fun shimmerColumnWithFullWidthBar() {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        ShimmerBar(height = 24.dp)
        ShimmerBox(width = 160.dp, height = 16.dp)
        ShimmerBox(width = 96.dp, height = 16.dp)
    }
}

@Composable
internal fun shimmerCustomColorsDarkContent() {
    Column(
        modifier = Modifier.width(240.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(3) { ShimmerBar(height = 16.dp, color = Color(0xFF2A2F38)) }
    }
}
