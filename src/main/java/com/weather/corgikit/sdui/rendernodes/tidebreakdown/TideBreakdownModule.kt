/*
 * Draws a tide summary card for server-driven UI. The main composable reads tide state from a view
 * model keyed by the node id. It then draws an optional title, a wave icon inside a colored
 * circle, a centered header with temperature, summary and time, a header row, and four icon, label
 * and value rows. Colors arrive as strings and are parsed with toColorInt; each nullable color
 * falls back to appColors.dove, but backgroundColor has no fallback. Nothing is drawn when the
 * view model holds no tide data.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.skinhealth.ListHeaderTitle
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Used with LoggingMetaTags.module both in each adapter's filter check and in the debug call.
 */
private const val TAG = "TideBreakdownModule"

@Composable
fun TideBreakdownModule(
    _id: String,
    modifier: Modifier,
    logger: Logger = get(),
    todayTemperature: String,
    keyFactorTitleText: String,
    currentlyValueTitleText: String,
    backgroundColor: String,
    linesColor: String?,
    todayTemperatureBackgroundColor: String?,
    textColor: String?,
    title: String?
) {
    // The message is only built when at least one adapter accepts this tag.
    val module = LoggingMetaTags.module
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of TideBreakdownModule with id=$_id"
        // The filter is checked again for each adapter, so only accepting adapters get the
        // message; if two of three accept, adapter.d runs twice.
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    val viewModel = TideBreakdownViewModel.get(_id)
    val uiState = viewModel.uiState
    // A null tideData returns before the title and the column, so the whole module draws nothing,
    // not even the optional title.
    val tideData = uiState.tideData ?: return

    // Both null and empty skip the title and its 16dp spacer, so the `?: ""` below never takes
    // effect. The title is emitted in the caller's layout, outside the colored column.
    if (title.isNullOrEmpty().not()) {
        LocalizedText(
            text = title ?: "",
            modifier = Modifier.padding(horizontal = 16.dp).testTagId("coastalBreakdownTitle"),
            color = appColors.panther,
            style = AppTheme.typography.bodyLBold
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    // The background comes before padding, so the rounded fill covers the 80dp top inset as well.
    // toColorInt throws on a string it cannot parse, and this color has no fallback.
    Column(
        modifier =
            modifier
                .background(Color(backgroundColor.toColorInt()), RoundedCornerShape(16.dp))
                .fillMaxSize()
                .testTagId("tideBreakdownModule")
                .padding(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon comes from tide data, while the circle color comes from the caller.
        WaveCircle(
            iconRes = tideData.waveIconRes,
            backgroundCircleColor = todayTemperatureBackgroundColor
        )

        HeaderSubtitle(
            todayTemperature = todayTemperature,
            tideData = tideData,
            textColorHex = textColor
        )

        ListHeaderTitle(
            keyFactorTitleText,
            currentlyValueTitleText,
            textColor
        )

        // CardRow draws its own divider first, so the four rows produce four dividers: the first
        // sits right under the header row and none follows sunset. The tag name becomes part of
        // the row's test tag, for example "cardRow_temperature".
        CardRow(R.drawable.ic_temperature_light,
            uiState.temperature,
            "Weather:temperature",
            "temperature",
            linesColor,
            textColor)
        CardRow(R.drawable.ic_uv_index_wellbeing,
            uiState.uvIndex,
            "Weather:uvIndex",
            "uvIndex",
            linesColor,
            textColor)
        CardRow(R.drawable.ic_wind_speed_wellbeing,
            uiState.windSpeed,
            "Weather:windSpeed",
            "windSpeed",
            linesColor,
            textColor)
        CardRow(R.drawable.sunset_light,
            uiState.sunset,
            "Weather:sunset",
            "sunset",
            linesColor,
            textColor)
    }
}

@Composable
fun WaveCircle(
    @DrawableRes iconRes: Int,
    backgroundCircleColor: String?,
) {
    // The background is applied before size, so it fills a fixed 130dp circle whatever the icon's
    // intrinsic size.
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            Modifier.background(backgroundCircleColor?.let { Color(it.toColorInt()) } ?: appColors.dove,
                    CircleShape)
                .size(130.dp)
    ) {
        // The image fills the box and is clipped to a circle, with scale(1.02f) drawing it 2%
        // larger than the box.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier =
                Modifier.align(Alignment.Center)
                    .clip(CircleShape)
                    .scale(1.02f)
                    .fillMaxSize()
                    .testTagId("tideWaveIcon")
        )
    }
}

@Composable
fun HeaderSubtitle(
    todayTemperature: String,
    tideData: TideBreakdownViewModel.UI.TideData,
    textColorHex: String?,
) {
    // All three lines use the same color rule and are centered across the full width. The 40dp
    // bottom padding sets the gap above the header row.
    Column(modifier = Modifier.padding(top = 18.dp, bottom = 40.dp)) {
        LocalizedText(
            text = todayTemperature,
            modifier = Modifier.fillMaxWidth().testTagId("tideHeaderTemperature"),
            color = textColorHex?.let { Color(it.toColorInt()) } ?: appColors.dove,
            style = AppTheme.typography.bodyMRegular,
            textAlign = TextAlign.Center,
        )
        LocalizedText(
            text = tideData.summary,
            modifier = Modifier.fillMaxWidth().testTagId("tideSummary"),
            color = textColorHex?.let { Color(it.toColorInt()) } ?: appColors.dove,
            style = AppTheme.typography.bodyMRegular,
            textAlign = TextAlign.Center,
        )
        LocalizedText(
            text = tideData.time,
            modifier = Modifier.fillMaxWidth().testTagId("tideTime"),
            color = textColorHex?.let { Color(it.toColorInt()) } ?: appColors.dove,
            style = AppTheme.typography.bodyMRegular,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun CardRow(
    @DrawableRes iconRes: Int,
    value: String,
    label: String,
    tagName: String = "",
    dividerColorHex: String? = null,
    iconTint: String? = null,
) {
    // A given divider color is drawn at 50% alpha. A null color gives dove at full alpha, so the
    // two cases differ in opacity as well as hue.
    HorizontalDivider(color = dividerColorHex?.let { Color(it.toColorInt()).copy(alpha = 0.5f) }
            ?: appColors.dove
    )
    // SpaceBetween keeps the icon and label group at the left edge and pushes the value to the
    // right edge.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 11.dp, bottom = 11.dp).testTagId("cardRow_$tagName"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row {
            // iconTint also colors the label and the value, so a single string sets all three
            // colors in the row.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
                    .align(Alignment.CenterVertically).testTagId("cardRowIcon"),
                colorFilter =
                    ColorFilter.tint(iconTint?.let { Color(it.toColorInt()) } ?: appColors.dove),
            )

            LocalizedText(
                text = label,
                modifier =
                    Modifier.padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .testTagId("cardRowLabel"),
                color = iconTint?.let { Color(it.toColorInt()) } ?: appColors.dove,
                style = AppTheme.typography.bodyLRegular,
                textAlign = TextAlign.Center
            )
        }
        LocalizedText(
            text = value,
            modifier = Modifier.testTagId("cardRowValue"),
            color = iconTint?.let { Color(it.toColorInt()) } ?: appColors.dove,
            style = AppTheme.typography.bodyLRegular,
        )
    }
}
