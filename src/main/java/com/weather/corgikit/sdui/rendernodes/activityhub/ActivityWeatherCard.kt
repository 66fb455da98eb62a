/*
 * Renders one upcoming-activity card from an ActivityWeatherCardData value as a header row, a row
 * of metric chips and an impact pill. The header puts the title and scheduled time on the left and
 * a weather icon with the temperature on the right. The icon comes from a
 * WeatherIconResourceProvider fetched from Koin. The three metrics share the private MetricChip
 * helper, so they keep one icon size, tint and text style. All text arrives already formatted in
 * the data, except the impact label, which is a localization key resolved by LocalizedText.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Card showing an upcoming activity with its scheduled time, the forecast
 * weather icon and temperature, precipitation/wind/UV metrics and the
 * weather impact level.
 */
@Composable
fun ActivityWeatherCard(data: ActivityWeatherCardData, modifier: Modifier = Modifier) {

    // Resolved from Koin during composition; below, the provider turns data.weatherIconCode into a
    // drawable resource id.
    val iconResourceProvider = get<WeatherIconResourceProvider>()

    // Modifier order matters here. Clip comes before background so the white fill follows the 16dp
    // corners, and the border draws over that fill with the same shape. Padding comes after both
    // so the content sits 16dp inside the border, and the test tag goes on the finished card.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(appColors.pureWhite)
            .border(1.dp, appColors.panther.copy(alpha = 0.12f), RoundedCornerShape(16.dp))
            .padding(16.dp)
            .testTagId(data.testTag)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the title column all the width the weather group leaves, which
            // pushes the icon and temperature to the right edge and makes long titles wrap instead
            // of squeezing the temperature.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = data.title,
                    style = AppTheme.typography.bodyMBold,
                    color = appColors.panther,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The repeat icon and its 4dp gap appear only for repeating activities, so for
                    // one-off activities the time text starts flush left.
                    if (data.repeating) {
                        Icon(
                            painter = painterResource(R.drawable.repeat),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = appColors.panther.copy(alpha = 0.6f),
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    Text(
                        text = data.scheduledTime,
                        style = AppTheme.typography.bodySRegular,
                        color = appColors.panther.copy(alpha = 0.7f),
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting the weather
                // icon with a single color.
                Icon(
                    painter = painterResource(iconResourceProvider.drawable(data.weatherIconCode)),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified,
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = data.temperatureLabel,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
            }
        }

        Spacer(Modifier.height(12.dp))

        // The chips are spaced 16dp apart and are always shown in rain, wind, UV order; an empty
        // label still shows its icon.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            MetricChip(drawableRes = R.drawable.ic_rain_drop, label = data.precipLabel)
            MetricChip(drawableRes = R.drawable.ic_wind, label = data.windLabel)
            MetricChip(drawableRes = R.drawable.ic_routine_uv_index, label = data.uvLabel)
        }

        Spacer(Modifier.height(12.dp))

        // The pill is only as wide as its content, not the full card width, and clip before
        // background rounds its faint 6% panther fill.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(appColors.panther.copy(alpha = 0.06f))
                .padding(horizontal = 10.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(data.impactLevel.dotColor()),
            )
            Spacer(Modifier.width(6.dp))
            // Unlike the other texts, this label is a localization key from
            // impactLevel.labelKey(), resolved by LocalizedText with HTML enabled.
            LocalizedText(
                text = data.impactLevel.labelKey(),
                style = AppTheme.typography.bodySBold,
                color = appColors.panther,
                enableHtml = true,
            )
        }
    }
}

/**
 * Draws one icon-and-label metric with a 14dp icon at 60% panther tint and the label at 75%
 * opacity, so the three card metrics look alike.
 */
@Composable
private fun MetricChip(drawableRes: Int, label: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(drawableRes),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = appColors.panther.copy(alpha = 0.6f),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther.copy(alpha = 0.75f),
        )
    }
}
