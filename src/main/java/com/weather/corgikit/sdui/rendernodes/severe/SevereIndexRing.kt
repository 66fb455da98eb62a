/*
 * Draws a severe-weather index as a circular gauge with a caption above and a level label below,
 * plus an icon at its left edge. SevereIndexRing lays out the label, the Gauge and the level text
 * in a column, and places the icon on top of them in an outer Box. Gauge paints a full track ring
 * and then a progress arc sized by value against maxValue, with the number in the middle. Both
 * composables read value; any value below 1 counts as missing data, so the ring shows a dash, the
 * level text shows "--" and the column is dimmed.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.LocalTypography
import com.weather.resources.appColors

@Composable
fun Gauge(value: Float, maxValue: Float, progressColor: Color, modifier: Modifier = Modifier) {

  val strokeWidth : Dp = 4.dp
  val trackColor : Color = appColors.panther10

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {

    // The canvas is inset by half the stroke width because a Stroke is centered on the arc's path,
    // so the outer half of a full-bounds ring would be clipped.
    Canvas(
      modifier = Modifier
        .fillMaxSize()
        .padding(strokeWidth/2f)
    ) {
      // Full background ring
      drawArc(
        color = trackColor,
        startAngle = 90f,
        sweepAngle = 360f,
        useCenter = false,
        style = Stroke(width = strokeWidth.toPx())
      )

      // Progress arc proportional to value / maxValue
      drawArc(
        color = progressColor,
        startAngle = 90f,
        sweepAngle = value/maxValue * 360f,
        useCenter = false,
        style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
      )
    }

    // The value is truncated, not rounded: 3.7 shows "3", while 0.9 shows "-" because it falls
    // under the missing-data threshold.
    val displayVal = if (value < 1f) "-" else value.toInt().toString()

    LocalizedText(
      text = displayVal,
      style = LocalTypography.current.titleLarge,
      color = appColors.panther
    )
  }
}

@Preview
@Composable
fun GaugePreview() {
  // Value 4 of 5 draws a 288-degree red arc with "4" in the center.
  Gauge(
    value = 4f,
    maxValue = 5f,
    progressColor = Color.Red,
    modifier = Modifier.size(50.dp),
  )
}


@Composable
fun SevereIndexRing(
  conditionLabel: String,
  conditionLevel: String,
  value: Float,
  iconRes: Int,
  modifier: Modifier = Modifier,
  maxValue: Float = 5f,
  gaugeColor: Color,

) {

  // Shown instead of conditionLevel whenever value is below 1, matching Gauge's dash.
  val missingDataText = "--"

  val textColor = appColors.panther
  val windIconRes = iconRes

  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    // The content is capped at 102 dp wide and centered within the outer Box, however wide the
    // caller's modifier makes it.
    Box(
      modifier = Modifier
        .widthIn(max = 102.dp)
        .fillMaxWidth()
      ,
      contentAlignment = Alignment.TopStart
    ) {
      // Half opacity is applied through the graphics layer, so the label, gauge and level text all
      // fade together when value is below 1.
      Column(
        modifier = Modifier
          .graphicsLayer { alpha = if (value < 1f) 0.5f else 1f }
          .align(Alignment.Center),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        LocalizedText(
          text = conditionLabel,
          modifier = Modifier
            .padding(bottom = 8.dp)
            .wrapContentWidth(),
          style = LocalTypography.current.captionSRegular,
          color = textColor
        )

        Gauge(
          value = value,
          maxValue = maxValue,
          progressColor = gaugeColor,
          modifier = Modifier.size(50.dp)
        )

        val displayText = if (value < 1f) missingDataText else conditionLevel

        LocalizedText(
          text = displayText,
          modifier = Modifier.padding(top = 8.dp),
          style = LocalTypography.current.captionSBold.copy(color = appColors.koala50),
          textAlign = TextAlign.Center,
        )
      }
    }

    // The icon is aligned in the outer Box rather than the Column, so it sits at the vertical
    // middle of the left edge and may overlap the content, and it stays at full opacity when data
    // is missing.
    Icon(
      painter = painterResource(windIconRes),
      contentDescription = "severeConditionIcon",
      tint = textColor,
      modifier = Modifier
        .size(16.dp)
        .align(Alignment.CenterStart)
    )
  }
}

@Preview
@Composable
fun SevereIndexRingPreview() {
  // Value 3 against the default maxValue of 5 draws a 216-degree arc labeled "Moderate".
  SevereIndexRing(
    conditionLabel = "Wind",
    conditionLevel = "Moderate",
    value = 3f,
    iconRes = R.drawable.windy,
    modifier = Modifier.width(102.dp),
    gaugeColor = Color.Red,
  )
}
