/*
 * Renders a weather summary card from server-driven data. CurrentWeatherCardModule reads five
 * strings out of a nested map and resolves the icon name to a drawable resource through
 * LocalResourceProvider. It then passes everything to CurrentWeatherCard, which only lays the
 * values out. If any value is missing, nothing is drawn. Two previews render the card with normal
 * text and with overlong text.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.elephant30
import com.weather.resources.koala40
import com.weather.resources.plains
import com.weather.resources.pureWhite
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableMap
import org.koin.androidx.compose.get

/**
 * Tag that is checked against each logger adapter's filter and attached to the composition log
 * message.
 */
private const val TAG = "CurrentWeatherCardModule"

/**
 * Draws a flat white card with rounded 20dp corners. It holds four sections stacked 12dp apart:
 * the condition with a dot, the temperature with the icon, the description, and the recommendation
 * pill. All text is passed through as given, without formatting.
 */
@Composable
internal fun CurrentWeatherCard(
    modifier: Modifier = Modifier,
    temperature: String,
    condition: String,
    description: String,
    recommendation: String,
    @DrawableRes icon: Int,
    onClick: (() -> Unit)? = null,
) {
    // Card always gets a non-null lambda, so it is composed as clickable even when onClick is
    // null. A tap then does nothing.
    Card(
        onClick = { onClick?.invoke() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = pureWhite,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // condition
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // An 8dp circle filled with Plains acts as a status dot before the condition text.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(plains),
                )

                LocalizedText(
                    condition,
                    style = AppTheme.typography.captionMBold,
                    color = koala40,
                )
            }
            // SpaceBetween keeps the temperature at the start edge and pushes the icon to the end
            // edge, whatever the temperature's width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // temperature
                LocalizedText(
                    temperature,
                    style = AppTheme.typography.displayMedium,
                    color = Color.Black,
                )
                // Color.Unspecified keeps the drawable's own colors instead of tinting it. A null
                // contentDescription leaves the icon out of accessibility announcements.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Color.Unspecified,
                )
            }
            // description
            LocalizedText(
                description,
                style = AppTheme.typography.bodyMRegular,
                color = koala40,
            )
            // recommendation
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .background(elephant30)
                    .padding(
                        horizontal = 12.dp,
                        vertical = 8.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The surrounding Box clips to a 100 percent corner radius, which gives the pill
                // its fully rounded ends. The text wraps inside the 12dp horizontal and 8dp
                // vertical padding.
                LocalizedText(
                    recommendation,
                    style = AppTheme.typography.bodySRegular,
                    color = Color.Black,
                )
            }
        }
    }
}

/**
 * Preview with typical values and the sun icon.
 */
@ScreenClasses
@Composable
private fun CurrentWeatherCardPreview() {
    PreviewDependencyProvider {
        CurrentWeatherCard(
            modifier = Modifier.padding(
                horizontal = 32.dp,
                vertical = 16.dp,
            ),
            temperature = "13°",
            condition = "Clear",
            description = "Clear skies. Relax and enjoy the day!",
            recommendation = "Any plans for today? If you feel like walking the dog or going for a run, you just need a thin rain jacket to be ready for passing showers",
            icon = R.drawable.sun_icon,
        )
    }
}

/**
 * Appends one long unbroken word to every field, to show how each section handles text that cannot
 * wrap at spaces.
 */
@ScreenClasses
@Composable
private fun CurrentWeatherCardLongTextPreview() {
    PreviewDependencyProvider {
        CurrentWeatherCard(
            modifier = Modifier.padding(
                horizontal = 32.dp,
                vertical = 16.dp,
            ),
            temperature = "13° supercalifragilisticexpialidociousiodioso",
            condition = "Clear supercalifragilisticexpialidociousiodioso",
            description = "Clear skies. Relax and enjoy the day! supercalifragilisticexpialidociousiodioso",
            recommendation = "Any plans for today? If you feel like walking the dog or going for a run, you just need a thin rain jacket to be ready for passing showers supercalifragilisticexpialidociousiodioso",
            icon = R.drawable.sun_icon,
        )
    }
}

/**
 * Server-driven entry point. map is keyed by field name, and each inner map must carry the display
 * string under "value".
 */
@Composable
internal fun CurrentWeatherCardModule(
    _id: String,
    _name: String,
    modifier: Modifier = Modifier,
    map: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    logger: Logger = get(),
) {
    // log only through adapters whose filter accepts this tag and the module tags
    val module = LoggingMetaTags.module
    // The message is only built when at least one adapter accepts this tag and the module tags.
    // The same filter is then checked again per adapter, so only the accepting adapters log it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of CurrentWeatherCardModule with _id=$_id, _name=$_name"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Each field comes from map[key]["value"]. For example, map["temperature"] = {"value": "13°"}
    // yields "13°". A null map, a missing key or a missing "value" yields null.
    val temperature = map?.get("temperature")?.get("value")
    val condition = map?.get("condition")?.get("value")
    val description = map?.get("description")?.get("value")
    val recommendation = map?.get("recommendation")?.get("value")
    // The icon arrives as a name string and is turned into a drawable id only when the card is
    // built.
    val icon = map?.get("weatherIcon")?.get("value")

    // If any one of the five fields is null, the function returns before composing anything, so a
    // partial card is never shown.
    if (temperature == null || condition == null || description == null || recommendation == null || icon == null) return

    // onClick is passed as null, so taps on this card have no effect.
    CurrentWeatherCard(
        modifier = modifier,
        temperature = temperature,
        condition = condition,
        description = description,
        recommendation = recommendation,
        icon = LocalResourceProvider.current.drawable(icon),
        onClick = null,
    )
}
