/*
 * Draws a circular 1x1 weather widget preview that shows a temperature string and a tinted weather
 * icon, with dimensions taken from a Widget1x1Size preset. The icon code is turned into a drawable
 * through the injected WeatherIconResourceProvider, and R.drawable.no_data is used when no code is
 * given. Small and Medium stack the text above the icon, while Large puts the icon to the left of
 * the text. The private previews wrap each call in PreviewDependencyProvider and cover every size
 * plus the no-data case.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import org.koin.compose.koinInject

@Composable
fun Widget1x1Preview(
    modifier: Modifier = Modifier,
    temperature: String = "--°",
    weatherIconCode: Int? = null,
    size: Widget1x1Size = Widget1x1Size.Small,
    weatherIconResourceProvider: WeatherIconResourceProvider = koinInject()
) {
    // Use Material 3 theme colors
    val backgroundColor = MaterialTheme.colorScheme.primaryContainer
    val textColor = MaterialTheme.colorScheme.onPrimaryContainer

    // A null code skips the provider and falls back to no_data. For example, code 1 becomes
    // provider.drawable(1, DARK). The DARK style is requested every time, and the tint applied
    // later recolors the icon either way.
    val weatherIconResourceId = weatherIconCode?.let {
        weatherIconResourceProvider.drawable(it, WeatherIconResourceProvider.Style.DARK)
    } ?: R.drawable.no_data

    // Modifier order matters here. Clipping before background fills only the circle, and padding
    // after background insets the content inside it, so Small's 100dp circle leaves an 84dp
    // content area.
    Box(
        modifier = modifier
            .size(size.containerSize)
            .clip(CircleShape)
            .background(backgroundColor)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The two layouts share the same Text and Image settings and differ only in arrangement
        // and the extra start padding in Large.
        when (size) {
            Widget1x1Size.Small, Widget1x1Size.Medium -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = temperature,
                        color = textColor,
                        fontSize = size.fontSize,
                        fontWeight = FontWeight.Normal
                    )
                    // ColorFilter.tint recolors the drawable to textColor so the icon matches the
                    // text on primaryContainer.
                    Image(
                        painter = painterResource(weatherIconResourceId),
                        contentDescription = "Weather Icon",
                        modifier = Modifier.size(size.iconSize),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
            }

            Widget1x1Size.Large -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(weatherIconResourceId),
                        contentDescription = "Weather Icon",
                        modifier = Modifier.size(size.iconSize),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                    // With Large, the inner width is 184dp: the 62dp icon and the 16dp start gap
                    // leave about 106dp for the temperature text.
                    Text(
                        text = temperature,
                        color = textColor,
                        fontSize = size.fontSize,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * The sized previews all pass "72°" and icon code 1, so only the size preset changes between them.
 */
@ScreenClasses
@Composable
private fun Widget1x1PreviewSmall() {
    PreviewDependencyProvider {
        Widget1x1Preview(
            temperature = "72°",
            weatherIconCode = 1,
            size = Widget1x1Size.Small
        )
    }
}

@ScreenClasses
@Composable
private fun Widget1x1PreviewMedium() {
    PreviewDependencyProvider {
        Widget1x1Preview(
            temperature = "72°",
            weatherIconCode = 1,
            size = Widget1x1Size.Medium
        )
    }
}

@ScreenClasses
@Composable
private fun Widget1x1PreviewLarge() {
    PreviewDependencyProvider {
        Widget1x1Preview(
            temperature = "72°",
            weatherIconCode = 1,
            size = Widget1x1Size.Large
        )
    }
}

@ScreenClasses
@Composable
private fun Widget1x1PreviewNoData() {
    // This preview passes a null code to exercise the no_data fallback, and its "--°" matches the
    // default temperature.
    PreviewDependencyProvider {
        Widget1x1Preview(
            temperature = "--°",
            weatherIconCode = null,
            size = Widget1x1Size.Small
        )
    }
}
