/*
 * Renders a suggested time's weather conditions as two rows of two equal-width tiles: temperature
 * and precipitation, then wind and humidity. The public composable turns each nullable field of
 * the tile data into a display string, a legend key with optional arguments and an optional
 * trailing icon key. It passes these to the private ConditionTile. Small helpers turn missing
 * numbers into the shared "--" placeholder. One redacted flag is passed to every tile, which then
 * swaps its icons and texts for rounded blocks while keeping their measured sizes.
 */
package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

/** Shared placeholder for any missing tile value (temperature, wind, humidity, precipitation). */
private const val EMPTY_VALUE = "--"
private val TILE_ICON_SIZE = 16.dp
private val VALUE_TRAILING_ICON_SIZE = 20.dp
private val TILE_CORNER = 16.dp

/** Corner radius of the placeholder blocks drawn while redacted. */
private val REDACTION_CORNER = 4.dp

/**
 * Shared tile used to render the rectangles seen in conditions mode:
 * icon + title on the top row, value + optional trailing icon on the second row,
 * then an optional legend line.
 * When [redacted] is true, the icons and texts are not drawn; each is replaced by a
 * rounded placeholder block, while the tile's own background stays visible.
 */
@Composable
private fun ConditionTile(
    iconKey: String,
    titleKey: String,
    valueKey: String,
    legendKey: String?,
    /** Optional interpolation args for a resolved legend (e.g. `{ "value": "85" }`). */
    legendArgs: Map<String, Any>?,
    modifier: Modifier = Modifier,
    redacted: Boolean = false,
    trailingIconKey: String? = null,
) {
    // Read once so the title icon and the optional trailing icon both resolve their drawable keys
    // through the same provider.
    val resourceProvider = LocalResourceProvider.current

    // Resolved during composition and captured by the draw lambda below.
    val redactionColor = getAppColors().koala20
    // Replaces the content with a rounded block instead of drawing it
    val redactionModifier = when {
        // A plain Modifier adds nothing when chained with then, so unredacted elements draw
        // normally.
        !redacted -> Modifier
        else -> Modifier.drawWithContent {
            // The draw block never calls drawContent, so the element's own pixels are skipped.
            // Only a rounded rectangle fills its measured bounds, which keeps the layout identical
            // to the unredacted tile.
            val radius = REDACTION_CORNER.toPx()
            drawRoundRect(
                color = redactionColor,
                cornerRadius = CornerRadius(x = radius, y = radius),
            )
        }
    }
    // The tile background and 12 dp padding sit outside the redaction, so only the inner elements
    // turn into blocks.
    Column(
        modifier = modifier
            .background(
                color = getAppColors().koala10,
                shape = RoundedCornerShape(TILE_CORNER),
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {

        // Title row heading + icon
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon key is turned into a drawable through the resource provider before
            // painting.
            Icon(
                painter = painterResource(resourceProvider.drawable(iconKey)),
                contentDescription = null,
                modifier = Modifier
                    .size(TILE_ICON_SIZE)
                    .then(redactionModifier),
                tint = getAppColors().panther,
            )
            // With weight and fill=false the title takes at most the width left after the icon. A
            // long title is cut to one line with an ellipsis instead of pushing the icon out.
            LocalizedText(
                text = titleKey,
                style = AppTheme.typography.bodySBold,
                color = getAppColors().koala50,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                translate = true,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .then(redactionModifier),
            )
        }

        // value + Optional trailing icon
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike the title and legend, translate is false here, since valueKey holds an
            // already formatted value such as "72°" or "--" rather than a key like
            // "Weather:temperature".
            LocalizedText(
                text = valueKey,
                style = AppTheme.typography.bodyLRegular,
                color = getAppColors().panther,
                translate = false,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .then(redactionModifier),
            )
            // The trailing icon is added only when a key is passed, so tiles without one keep a
            // single text in this row.
            trailingIconKey?.let { key ->
                Icon(
                    painter = painterResource(resourceProvider.drawable(key)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(VALUE_TRAILING_ICON_SIZE)
                        .then(redactionModifier),
                    tint = getAppColors().panther,
                )
            }
        }

        // Optional legend line
        legendKey?.let {
            // legendArgs fills placeholders in the legend and is null when the legend needs none,
            // as for the precipitation tile.
            LocalizedText(
                text = it,
                args = legendArgs,
                style = AppTheme.typography.bodySRegular,
                color = getAppColors().koala50,
                translate = true,
                modifier = redactionModifier,
            )
        }
    }
}

/** Renders the conditions-mode 2×2 grid (Temperature·Precipitation / Wind·Humidity)
 * as a full-width Column tagged `suggestedTimeConditionTiles`. */
@Composable
fun SuggestedTimeConditionTiles(
    tiles: SuggestedTimeTileData,
    modifier: Modifier = Modifier,
    redacted: Boolean = false,
) {
    // Both strings are formatted up front with 0 in place of null. Each is only shown when its
    // source field is non-null, so the formatted zero never reaches the screen.
    val windValue = formatMphOrKph(tiles.windSpeed ?: 0)
    val maxWindValue = formatMphOrKph(tiles.maxWindSpeed ?: 0)

    // The test tag is on the outer column, so UI tests can find the whole grid as one node.
    val tileContainer = modifier
        .fillMaxWidth()
        .testTagId("suggestedTimeConditionTiles")

    Column(
        modifier = tileContainer,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min height together with fillMaxHeight on each tile makes both tiles in a
        // row as tall as the taller one. For example, this matters when only one of them shows a
        // legend line.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The legend key and its arguments both hinge on the same feelsLike null check, so a
            // legend never appears without its value or the reverse.
            ConditionTile(
                iconKey = "temperature",
                titleKey = "Weather:temperature",
                valueKey = degrees(tiles.temperature),
                legendKey = tiles.feelsLike?.let { "Routine:suggestedTimeFeelsLike" },
                legendArgs = tiles.feelsLike?.let {
                    // Convert to Int before toString so the value prints as whole degrees
                    mapOf("value" to it.toInt().toString())
                },
                modifier = Modifier.weight(1f).fillMaxHeight(),
                redacted = redacted,
            )
            // This tile always shows a legend, and it needs no arguments. precipType is compared
            // to "snow" ignoring case, so "SNOW" gives the snow key while "rain" or null gives the
            // rain key.
            ConditionTile(
                iconKey = "ic_precipitation",
                titleKey = "Weather:precipitation",
                valueKey = percent(tiles.peakPrecipChance),
                legendKey = peakChanceLegendKey(precipType = tiles.precipType),
                legendArgs = null,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                redacted = redacted,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // With windSpeed 9 and cardinal "NW" the value is the formatted speed followed by "
            // NW". With no cardinal it is the speed alone, and with no windSpeed it is "--".
            ConditionTile(
                iconKey = "ic_wind",
                titleKey = "Weather:wind",
                valueKey = tiles.windSpeed
                    ?.let { speed ->
                        // Wind direction is appended as a compass label
                        val direction = tiles.windDirectionCardinal?.let { " $it" } ?: ""
                        "$windValue$direction"
                    }
                    ?: EMPTY_VALUE,
                legendKey = tiles.maxWindSpeed?.let { "Routine:suggestedTimeWindUpTo" },
                legendArgs = tiles.maxWindSpeed?.let {
                    // Reuses the string formatted above instead of formatting maxWindSpeed again.
                    mapOf("value" to maxWindValue)
                },
                modifier = Modifier.weight(1f).fillMaxHeight(),
                redacted = redacted,
                trailingIconKey = tiles.windSpeed?.let {
                    // Tied to windSpeed so no direction arrow sits next to the "--" placeholder.
                    // The key is still null when the cardinal label is missing or blank.
                    windDirectionAsset(cardinal = tiles.windDirectionCardinal)
                },
            )
            // Humidity goes through percent, so 55 shows as "55%" and null as "--".
            ConditionTile(
                iconKey = "humidity",
                titleKey = "Weather:humidity",
                valueKey = percent(tiles.humidity),
                legendKey = tiles.dewPoint?.let { "Routine:suggestedTimeDewPoint" },
                legendArgs = tiles.dewPoint?.let {
                    // Same whole-number conversion as feels-like: a dew point of 61 becomes the
                    // argument "61".
                    mapOf("value" to it.toInt().toString())
                },
                modifier = Modifier.weight(1f).fillMaxHeight(),
                redacted = redacted,
            )
        }
    }
}

// Helper functions
private fun degrees(value: Int?): String =
    value?.let { "$it°" } ?: EMPTY_VALUE

/**
 * Like degrees above, this appends a unit to a present value and falls back to "--" for null. For
 * example, 72 gives "72°" and 55 gives "55%".
 */
private fun percent(value: Int?): String =
    value?.let { "$it%" } ?: EMPTY_VALUE

/** The legend key for the peak chance tile. */
private fun peakChanceLegendKey(precipType: String?): String =
    if (precipType?.lowercase() == "snow") {
        "Routine:suggestedTimePeakChanceOfSnow"
    } else {
        "Routine:suggestedTimePeakChanceOfRain"
    }

/**
 * Maps a cardinal wind direction label to the matching `wind-direction-{cardinal}` asset key.
 * Returns null for a null or blank label.
 */
private fun windDirectionAsset(cardinal: String?): String? {
    // Uppercasing happens before the blank check, so "nw" becomes "NW" and a label of only spaces
    // returns null.
    val token = cardinal?.uppercase()?.takeIf { it.isNotBlank() } ?: return null
    // For example, "sw" yields "wind-direction-SW".
    return "wind-direction-$token"
}

/**
 * Every field is set, but the cardinal is null, so the wind tile shows the speed with no direction
 * text or arrow.
 */
@ScreenClasses
@Composable
private fun SuggestedTimeConditionTilesPreview() {
    // Full data preview
    PreviewDependencyProvider {
        SuggestedTimeConditionTiles(
            tiles = SuggestedTimeTileData(
                temperature = 72,
                windSpeed = 9,
                windDirectionCardinal = null,
                humidity = 55,
                peakPrecipChance = 20,
                peakPrecipIntensity = null,
                precipType = "rain",
                feelsLike = 75,
                maxWindSpeed = 12,
                dewPoint = 61,
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun SuggestedTimeConditionTilesHighValuesPreview() {
    PreviewDependencyProvider {
        // Large values such as 107° and a feels-like of 118 show how longer strings fit in the
        // equal-width tiles.
        SuggestedTimeConditionTiles(
            tiles = SuggestedTimeTileData(
                temperature = 107,
                windSpeed = 22,
                windDirectionCardinal = null,
                humidity = 85,
                peakPrecipChance = 98,
                peakPrecipIntensity = null,
                precipType = "rain",
                feelsLike = 118,
                maxWindSpeed = 30,
                dewPoint = 70,
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun SuggestedTimeConditionTilesMissingFieldsPreview() {
    PreviewDependencyProvider {
        // With every field null, each value shows "--" and no trailing icon appears. Only the
        // precipitation tile keeps a legend, the rain one, because its legend does not depend on
        // the data.
        SuggestedTimeConditionTiles(
            tiles = SuggestedTimeTileData(
                temperature = null,
                windSpeed = null,
                windDirectionCardinal = null,
                humidity = null,
                peakPrecipChance = null,
                peakPrecipIntensity = null,
                precipType = null,
                feelsLike = null,
                maxWindSpeed = null,
                dewPoint = null,
            ),
        )
    }
}
