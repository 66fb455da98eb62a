/*
 * Renders an air-quality tab: an animated dial colored from the breakdown UI model, the title and
 * phrase lines centered beneath it, then a divider and the source caption placed toward the
 * bottom. Each entry of titleAndPhrase is passed through resourceProvider.string before display,
 * while source is shown exactly as given. The composable has no root layout of its own, so how the
 * dial and the two columns stack depends on the caller's container.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressIndicator
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList

@Composable
fun AirQualityTabView(
    titleAndPhrase: ImmutableList<String>,
    source: String,
    progress: Int,
    dialValue: Float?,
    breakDownUI: BreakdownViewModel.UI,
    resourceProvider: ResourceProvider,
    valueIsValid: Boolean = true,
    noDataString: String? = null,
) {
    // The dial track is dialBackgroundColor at 9% alpha. progress is the dial's full scale; an
    // invalid value draws no arc and shows noDataString (e.g. "--") instead of a number.
    CircularProgressIndicator(
        maxProgress = progress,
        progress = dialValue.takeIf { valueIsValid },
        textColor = breakDownUI.textColor,
        progressColor = breakDownUI.dialProgressColor,
        animationDuration = 2000,
        backgroundColor = breakDownUI.dialBackgroundColor.copy(alpha = 0.09f),
        overrideText = noDataString)
    // Fixed 36dp gap between the dial and the text block below it.
    Spacer(modifier = Modifier.height(36.dp))
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The index goes into each line's test tag, giving airQualityText_0, airQualityText_1 and
        // so on; an empty list renders no text rows.
        titleAndPhrase.forEachIndexed { index, text ->
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each entry is looked up through resourceProvider.string rather than shown raw,
                // and always drawn in pure white regardless of the breakdown colors.
                LocalizedText(
                    text = resourceProvider.string(text),
                    modifier = Modifier.testTagId("airQualityText_$index"),
                    style = AppTheme.typography.bodyLRegular,
                    color = LightColors.pureWhite,
                    textAlign = TextAlign.Center
                )
            }
            // This spacer follows every line, including the last, so the block always ends with an
            // 8dp gap.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    // fillMaxHeight with bottom arrangement pushes the divider and source caption to the bottom of
    // whatever height the parent allows.
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // The divider uses linesColor at 10% alpha, so it stays faint against the background.
        HorizontalDivider(color = breakDownUI.linesColor.copy(alpha = 0.1f))
        Spacer(modifier = Modifier.height(16.dp))
        // Unlike the title lines, source is not passed through resourceProvider; the caption
        // style's font size is overridden to 12sp and colored with sourceTextColor.
        LocalizedText(
            text = source,
            modifier = Modifier
                .padding(horizontal = 26.dp)
                .testTagId("sourceText"),
            style = AppTheme.typography.captionSRegular.copy(
                color = breakDownUI.sourceTextColor,
                fontSize = 12.sp
            ),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
