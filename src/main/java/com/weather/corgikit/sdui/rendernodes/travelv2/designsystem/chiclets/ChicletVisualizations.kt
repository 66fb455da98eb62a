package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.util.ui.testTagId

/** One dot per airport weather risk index, 0 through 3. */
private const val RISK_DOT_COUNT = 4
private val RiskDotSize = 8.dp
private val RiskDotSpacing = 4.dp

/**
 * The risk index as a row of dots: the dots up to and including [riskLevel] are filled with the
 * level's severity color, the rest with the sunk color. For example, level 2 fills three of four.
 */
@Composable
internal fun RiskDotScale(riskLevel: Int, modifier: Modifier = Modifier) {
    val filled = ChicletScales.riskSeverity(riskLevel).contentColor()
    val empty = chicletSunkColor()
    Row(
        modifier = modifier.height(ChicletDefaults.trailHeight).testTagId("travelChicletRiskDots"),
        horizontalArrangement = Arrangement.spacedBy(RiskDotSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(RISK_DOT_COUNT) { index ->
            Box(Modifier.size(RiskDotSize).background(if (index <= riskLevel) filled else empty, CircleShape))
        }
    }
}

/**
 * The delay as a bar: a full-width sunk track of [ChicletDefaults.TrackHeight] filled to [fraction]
 * (0..1) in the [severity] color.
 */
@Composable
internal fun DelayBar(fraction: Float, severity: ChicletSeverity, modifier: Modifier = Modifier) {
    val shape = RoundedCornerShape(ChicletDefaults.TrackHeight / 2)
    Box(
        modifier = modifier.height(ChicletDefaults.trailHeight).fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ChicletDefaults.TrackHeight)
                .clip(shape)
                .background(chicletSunkColor())
                .testTagId("travelChicletDelayBar"),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction.coerceIn(0f, 1f))
                    .height(ChicletDefaults.TrackHeight)
                    .clip(shape)
                    .background(severity.contentColor()),
            )
        }
    }
}

/**
 * The departure and arrival icons of a flight, tinted in the [severity] color; a cancelled flight
 * shows the cancelled departure icon. Without [showIcons] the row keeps its height but stays empty.
 */
@Composable
internal fun FlightStatusIcons(
    position: FlightStatusPosition,
    severity: ChicletSeverity,
    showIcons: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.height(ChicletDefaults.IconRowHeight).testTagId("travelChicletFlightStatusIcons"),
        horizontalArrangement = Arrangement.spacedBy(ChicletDefaults.dataSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!showIcons) return@Row
        val tint = severity.contentColor()
        val departure = if (position == FlightStatusPosition.Cancelled) {
            R.drawable.ic_flight_departure_cancelled
        } else {
            R.drawable.ic_flight_departure
        }
        Icon(painterResource(departure), contentDescription = null, modifier = Modifier.size(ChicletDefaults.IconRowHeight), tint = tint)
        Icon(painterResource(R.drawable.ic_flight_arrival), contentDescription = null, modifier = Modifier.size(ChicletDefaults.IconRowHeight), tint = tint)
    }
}

private val TraceStrokeWidth = 2.dp

/**
 * The static turbulence trace: the [indices] as a line across the full width, each index raised by
 * its intensity ([ChicletScales.turbulenceIntensity]) from the bottom, in the [severity] color.
 * Fewer than two indices draw a flat line at the first one's height, or at the bottom.
 */
@Composable
internal fun TurbulenceTrace(
    indices: List<Int>,
    severity: ChicletSeverity,
    modifier: Modifier = Modifier,
) {
    val color = severity.contentColor()
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(ChicletDefaults.trailHeight)
            .testTagId("travelChicletTurbulenceTrace"),
    ) {
        val stroke = TraceStrokeWidth.toPx()
        val usable = size.height - stroke
        fun yOf(index: Int) = stroke / 2 + usable * (1f - ChicletScales.turbulenceIntensity(index))
        if (indices.size < 2) {
            val y = indices.firstOrNull()?.let(::yOf) ?: (size.height - stroke / 2)
            drawLine(color, Offset(0f, y), Offset(size.width, y), strokeWidth = stroke)
            return@Canvas
        }
        val step = size.width / (indices.size - 1)
        val path = Path().apply {
            indices.forEachIndexed { i, index ->
                if (i == 0) moveTo(0f, yOf(index)) else lineTo(i * step, yOf(index))
            }
        }
        drawPath(path, color, style = Stroke(width = stroke))
    }
}
