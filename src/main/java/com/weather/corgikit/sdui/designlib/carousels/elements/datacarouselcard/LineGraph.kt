/*
 * Draws a titled stack of horizontal bars that fill one after another. LineGraph pairs each value
 * with a colour and passes each pair to LineGraphBar, along with a start delay that grows with the
 * bar's position. Each bar keeps its own progress state, which starts at 0. After the first
 * composition that state is set to the target value, so the fill animates in from empty. The
 * preview feeds three sample fractions with matching colours.
 */
package com.weather.corgikit.sdui.designlib.carousels.elements.datacarouselcard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun LineGraph(
    barValues: ImmutableList<Float>,
    barColor: ImmutableList<Color>,
    title: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            title,
            modifier = Modifier.testTagId("lineGraphTitle"),
            style = AppTheme.typography.bodyLRegular,
            color = LightColors.pureWhite,
        )
        Spacer(modifier = Modifier.height(7.dp))
        // zip stops at the shorter list, so extra values or colours are dropped and get no bar.
        val bars = barValues.zip(barColor)
        // The delay for bar i is 1000·i + 250 ms, which gives 250, 1250 and 2250 ms for three
        // bars. Each fill lasts 700 ms, so each bar starts 300 ms after the previous one finishes.
        bars.forEachIndexed { index, (value, color) ->
            LineGraphBar(
                trackColor = LightColors.pureWhite5,
                color = color,
                value = value,
                delay = index * 750 + (index + 1) * 250,
            )
            // Spacing goes only between bars, never after the last one.
            if (index < bars.lastIndex) Spacer(modifier = Modifier.height(6.dp))
        }
    }
}

@Composable
private fun LineGraphBar(
    trackColor: Color,
    color: Color,
    value: Float,
    delay: Int,
) {
    // Progress starts at 0 so the animation has a starting point; the effect at the end of this
    // function raises it to the target.
    var progress by remember { mutableFloatStateOf(0f) }
    // The tween's delay applies to every change of target, so a later value change also waits out
    // the bar's delay before moving.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 700, delayMillis = delay, easing = LinearEasing),
        label = "horizontalProgressAnimation",
    )

    // The test tag embeds the value, so bars with equal values share the same tag.
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier =
            Modifier
                .fillMaxWidth()
                .height(10.dp)
                .testTagId("lineGraphProgress_$value"),
        color = color,
        trackColor = trackColor,
        strokeCap = StrokeCap.Round,
    )

    // The effect is keyed on value. A new value reruns it and animates from the current fill to
    // the new one, while a recomposition with the same value leaves the bar as it is.
    LaunchedEffect(value) {
        progress = value
    }
}

@ScreenClasses
@Composable
fun LineGraphPreview() {
    LineGraph(
        barValues =
            persistentListOf(
                0.6f,
                0.2f,
                1.0f,
            ),
        barColor =
            persistentListOf(
                appColors.peacock30,
                appColors.jungle,
                appColors.urchin40,
            ),
        title = "Tomorrow",
    )
}
