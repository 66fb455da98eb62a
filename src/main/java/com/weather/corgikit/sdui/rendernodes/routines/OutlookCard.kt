/*
 * Renders a routine's weather outlook card. OutlookCardModule reads the routine tab context's
 * summary, turns each present weather value into a formatted string or a WeatherMetric, and passes
 * them to OutlookCard. OutlookCard lays out the title, impact badge, icon, temperature and
 * description, then one WeatherMetricRow per metric in list order. Three maps keyed by
 * WeatherMetricType give each metric its icon name, circle background and tint. Rows open a
 * trend-chart modal only when the routine has coordinates and its date falls within the next week;
 * otherwise they have no click handler and no chevron.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.analytics.util.withFractionalDigitsPrecision
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.resources.WeatherIconResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.formatKilometersOrMiles
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.DarkColors
import com.weather.resources.LocalAppColors
import com.weather.resources.desert
import com.weather.resources.peacock80
import com.weather.resources.plains
import com.weather.resources.whale3
import java.time.LocalDate
import org.koin.androidx.compose.get

/**
 * Drawable names that WeatherMetricRow resolves through LocalResourceProvider. Precipitation and
 * RecentPrecipitation share an entry. OutlookCardModule does not read this map for precipitation,
 * because it picks that icon from the precip type. When a lookup here returns null, the module
 * builds no metric of that type.
 */
internal val metricIconResource = mapOf(
    WeatherMetricType.FeelsLike to "feelsLike",
    WeatherMetricType.Precipitation to "precipitation",
    WeatherMetricType.RecentPrecipitation to "precipitation",
    WeatherMetricType.Wind to "ic_wind",
    WeatherMetricType.Humidity to "humidity",
    WeatherMetricType.DewPoint to "dewpoint",
    WeatherMetricType.Visibility to "visibility"
)

/**
 * Circle fill behind each metric icon. The map is private, so OutlookCardModule is its only
 * reader. A missing entry drops the metric entirely, since every lookup ends in a null return or a
 * null check.
 */
private val metricIconBackground = mapOf(
    WeatherMetricType.FeelsLike to Color(0xFFFFDBE9),
    WeatherMetricType.Precipitation to Color(0xFFD5E5FF),
    WeatherMetricType.RecentPrecipitation to Color(0xFFD5E5FF),
    WeatherMetricType.Wind to Color(0xFFD5F4D7),
    WeatherMetricType.Humidity to Color(0xFFFFF6D5),
    WeatherMetricType.DewPoint to Color(0xFFF2E5FE),
    WeatherMetricType.Visibility to Color(0xFFFFE8D6)
)

/**
 * Icon tint per metric type. Unlike the other two maps, a missing entry here falls back to
 * Color.Unspecified, which makes a Compose Icon draw its painter untinted instead of dropping the
 * metric.
 */
internal val metricIconTint = mapOf(
    WeatherMetricType.FeelsLike to Color(0xFFE0538A),
    WeatherMetricType.Precipitation to whale3,
    WeatherMetricType.RecentPrecipitation to whale3,
    WeatherMetricType.Wind to peacock80,
    WeatherMetricType.Humidity to plains,
    WeatherMetricType.DewPoint to Color(0xFF7B3FA0),
    WeatherMetricType.Visibility to desert
)

/**
 * A pill-shaped badge: the impact level's translated label, followed by an 8dp dot filled with
 * that level's own color. Only the label and the dot change with the level; the koala10 pill
 * background is the same for every level.
 */
@Composable
private fun ActivityImpactBadge(level: ActivityImpactLevel) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .background(colors.koala10, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passes translate = true explicitly, so the level's translationKey is treated as a
            // lookup key and not as literal text.
            LocalizedText(
                text = level.translationKey,
                fontSize = 12.sp,
                lineHeight = 13.8.sp,
                fontWeight = FontWeight.Bold,
                color = colors.panther,
                translate = true
            )
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(level.color, CircleShape)
            )
        }
    }
}

/**
 * Lays out a finished outlook card from already-formatted strings. It does no formatting of its
 * own and makes no lookups except through LocalizedText and painterResource. showTemperatureRange
 * chooses between the single temperature and the high/low pair; the unused one is ignored even
 * when it is non-null. Metrics render in the order given, 16dp apart, each through
 * WeatherMetricRow.
 */
@Composable
fun OutlookCard(
    title: String,
    impactLevel: ActivityImpactLevel,
    @DrawableRes icon: Int,
    temperature: String,
    temperatureHigh: String?,
    temperatureLow: String?,
    description: String,
    metrics: List<WeatherMetric>,
    modifier: Modifier = Modifier,
    showTemperatureRange: Boolean = false
) {
    // Palette identity decides the card fill. Only when the current palette equals DarkColors does
    // the card use elephant20; any other palette gets plain white.
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (colors == DarkColors) DarkColors.elephant20 else Color.White,
                RoundedCornerShape(24.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight(1f) lets the title take whatever width the badge leaves, so a long
                // title wraps instead of pushing the badge off the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    LocalizedText(
                        text = title,
                        fontSize = 18.sp,
                        lineHeight = 25.2.sp,
                        fontWeight = FontWeight.Bold,
                        color = colors.panther
                    )
                }
                ActivityImpactBadge(impactLevel)
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color.Unspecified keeps the weather icon in its own colors instead of
                    // tinting it.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = Color.Unspecified
                    )
                    // In single mode, only the temperature string is shown, and it is drawn as
                    // literal text because translate is false.
                    if (!showTemperatureRange) {
                        LocalizedText(
                            text = temperature,
                            fontSize = 24.sp,
                            lineHeight = 26.4.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = (-0.72).sp,
                            color = colors.panther,
                            translate = false
                        )
                    } else {
                        // In range mode, each side is shown only when it is non-null. If both are
                        // null, the row holds just the icon. The low value uses koala50 so it
                        // reads as secondary to the high.
                        temperatureHigh?.let {
                            LocalizedText(
                                text = it,
                                fontSize = 24.sp,
                                lineHeight = 26.4.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = (-0.72).sp,
                                color = colors.panther,
                                translate = false
                            )
                        }
                        temperatureLow?.let {
                            LocalizedText(
                                text = it,
                                fontSize = 24.sp,
                                lineHeight = 26.4.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = (-0.72).sp,
                                color = colors.koala50,
                                translate = false
                            )
                        }
                    }
                }
                // The description is always literal text. OutlookCardModule passes either the
                // summary narrative or its own description argument here.
                LocalizedText(
                    text = description,
                    fontSize = 16.sp,
                    lineHeight = 22.4.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.32).sp,
                    color = colors.koala50,
                    translate = false
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list yields no rows. The metrics Column is still emitted beneath the
            // header.
            for (metric in metrics) {
                WeatherMetricRow(metric)
            }
        }
    }
}

@ScreenClasses
@Composable
private fun OutlookCardPreview() {
    // PreviewDependencyProvider supplies the dependency graph, so get can resolve
    // WeatherIconResourceProvider inside the preview.
    PreviewDependencyProvider {
        val iconProvider = get<WeatherIconResourceProvider>()
        // With showTemperatureRange = true, this preview shows "H: 67°" and "L: 47°" beside the
        // icon, and the temperature argument "10°" is never drawn.
        OutlookCard(
            title = "01:00 - 11:00",
            impactLevel = ActivityImpactLevel.High,
            icon = iconProvider.drawable(24),
            temperature = "10\u00B0",
            temperatureHigh = "H: 67\u00B0",
            temperatureLow = "L: 47\u00B0",
            description = "Expect a Mostly Cloudy sky and Brisk Winds.",
            showTemperatureRange = true,
            metrics = listOf(
                WeatherMetric(
                    type = WeatherMetricType.FeelsLike,
                    label = "Routine:weatherDataFeelsLike",
                    value = "H: 67\u00B0 | L: 47\u00B0",
                    iconResource = "feelsLike",
                    iconBackgroundColor = Color(0xFFFFDBE9),
                    iconTintColor = Color(0xFFE0538A),
                    highValue = "H: 67\u00B0",
                    lowValue = "L: 47\u00B0",
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                ),
                WeatherMetric(
                    type = WeatherMetricType.Precipitation,
                    label = "Routine:weatherDataPrecipitation",
                    value = "20% chance of rain",
                    iconResource = "rain",
                    iconBackgroundColor = Color(0xFFD5E5FF),
                    iconTintColor = whale3,
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                ),
                WeatherMetric(
                    type = WeatherMetricType.Wind,
                    label = "Routine:weatherDataMaxWind",
                    value = "5\u201310 mph NE",
                    iconResource = "ic_wind",
                    iconBackgroundColor = Color(0xFFD5F4D7),
                    iconTintColor = peacock80,
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                )
            )
        )
    }
}

/**
 * Builds the same card as the first preview with a different title key, icon code, impact level
 * and metric values. Nothing in this function sets the palette, so any dark appearance must come
 * from outside it.
 */
@ScreenClasses
@Composable
private fun OutlookCardDarkModePreview() {
    PreviewDependencyProvider {
        val iconProvider = get<WeatherIconResourceProvider>()
        OutlookCard(
            title = "Outlook:overnight",
            impactLevel = ActivityImpactLevel.Moderate,
            icon = iconProvider.drawable(18),
            temperature = "10\u00B0",
            temperatureHigh = "H: 67\u00B0",
            temperatureLow = "L: 47\u00B0",
            description = "Expect a Mostly Cloudy sky and Brisk Winds.",
            showTemperatureRange = true,
            metrics = listOf(
                WeatherMetric(
                    type = WeatherMetricType.FeelsLike,
                    label = "Routine:weatherDataFeelsLike",
                    value = "H: 67\u00B0 | L: 47\u00B0",
                    iconResource = "feelsLike",
                    iconBackgroundColor = Color(0xFFFFDBE9),
                    iconTintColor = Color(0xFFE0538A),
                    highValue = "H: 67\u00B0",
                    lowValue = "L: 47\u00B0",
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                ),
                WeatherMetric(
                    type = WeatherMetricType.Precipitation,
                    label = "Routine:weatherDataPrecipitation",
                    value = "8% chance of rain",
                    iconResource = "ic_wind_drop",
                    iconBackgroundColor = Color(0xFFD5E5FF),
                    iconTintColor = whale3,
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                ),
                WeatherMetric(
                    type = WeatherMetricType.Wind,
                    label = "Routine:weatherDataMaxWind",
                    value = "10\u201320 mph NW",
                    iconResource = "ic_wind",
                    iconBackgroundColor = Color(0xFFD5F4D7),
                    iconTintColor = peacock80,
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                )
            )
        )
    }
}

/**
 * Exercises wrapping of a long title key and a long description. Because showTemperatureRange is
 * false, "55°" is shown and the high/low arguments are ignored. The single feels-like metric still
 * renders as a split "H: 67° | L: 47°" row: WeatherMetricRow prefers highValue and lowValue over
 * value "56°" whenever both are set.
 */
@ScreenClasses
@Composable
private fun OutlookCardLongTextPreview() {
    PreviewDependencyProvider {
        val iconProvider = get<WeatherIconResourceProvider>()
        OutlookCard(
            title = "Module_Components:event_name_hint_example_long",
            impactLevel = ActivityImpactLevel.Low,
            icon = iconProvider.drawable(25),
            temperature = "55\u00B0",
            temperatureHigh = "H: 80\u00B0",
            temperatureLow = "L: 45\u00B0",
            description = "Expect a long description explaining the weather details over a really long time span of the entire week, and it is guaranteed to wrap.",
            showTemperatureRange = false,
            metrics = listOf(
                WeatherMetric(
                    type = WeatherMetricType.FeelsLike,
                    label = "Routine:weatherDataFeelsLike",
                    value = "56\u00B0",
                    iconResource = "feelsLike",
                    iconBackgroundColor = Color(0xFFFFDBE9),
                    iconTintColor = Color(0xFFE0538A),
                    highValue = "H: 67\u00B0",
                    lowValue = "L: 47\u00B0",
                    showChevron = true,
                    translate = true,
                    onClickCallback = null
                )
            )
        )
    }
}

/**
 * Renders the outlook card for the routine in LocalRoutineTabContext, or nothing at all. It draws
 * nothing when the routine is a far-future event or when the context has no summary. Otherwise it
 * converts each summary field into a display string or WeatherMetric and omits any metric whose
 * source value is null. Chart clicks and chevrons are enabled as a group, only when isWithinRange
 * holds. _id is used only to key the chart callback and to pass to the trend modal.
 */
@Composable
fun OutlookCardModule(
    _id: String,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    val routineContext = LocalRoutineTabContext.current
    val routine = routineContext.routine

    // A null routine does not stop rendering here; only a present routine flagged as far-future
    // does.
    if (routine != null && routine.isFarFutureEvent()) return

    // With no summary there is nothing to show, so the composable emits nothing.
    val summary = routineContext.summary ?: return

    val iconProvider = get<WeatherIconResourceProvider>()

    val modal = LocalModal.current

    // Both coordinates must be non-null. A location carrying only one of them counts as having
    // none.
    val location = routine?.location
    val hasCoordinates = location != null && location.latitude != null && location.longitude != null

    // Captured once when this composable first enters composition, so the range check stays
    // anchored to that day for as long as the card remains composed.
    val today = remember { LocalDate.now() }
    val contextDate = routineContext.date
    // The range is inclusive at both ends: if today is day D, then dates D through D+7 pass and
    // D-1 or D+8 fail. A null context date always fails.
    val isDateInRange = contextDate != null &&
        !contextDate.isBefore(today) &&
        !contextDate.isAfter(today.plusDays(7))
    // Trend charts are only offered for located routines within the coming week
    val isWithinRange = hasCoordinates && isDateInRange

    // Builds one callback shared by every chart-enabled row. It is keyed on modal, _id and
    // routineContext, so it is rebuilt only when one of those changes. Each call opens a modal
    // showing RoutineTrendingConditionsModal for the requested chart type.
    val onChartClick: (ChartType) -> Unit = remember(modal, _id, routineContext) {
        { chartType: ChartType ->
            modal.show(ModalVariant.Wrap(false, true, true)) {
                RoutineTrendingConditionsModal(_id, routineContext, chartType)
            }
        }
    }

    // Each per-metric callback is either a remembered closure over onChartClick or null. A null
    // callback makes WeatherMetricRow skip the clickable modifier. The visibility metric gets no
    // callback at all.
    val onClickFeelsLike = if (isWithinRange) {
        remember(onChartClick) { { onChartClick(ChartType.FeelsLike) } }
    } else {
        null
    }

    val onClickPrecipChance = if (isWithinRange) {
        remember(onChartClick) { { onChartClick(ChartType.PrecipChance) } }
    } else {
        null
    }

    val onClickHumidity = if (isWithinRange) {
        remember(onChartClick) { { onChartClick(ChartType.Humidity) } }
    } else {
        null
    }

    val onClickWind = if (isWithinRange) {
        remember(onChartClick) { { onChartClick(ChartType.Wind) } }
    } else {
        null
    }

    val onClickDewPoint = if (isWithinRange) {
        remember(onChartClick) { { onChartClick(ChartType.DewPoint) } }
    } else {
        null
    }

    // Matches the unit preference by key, falling back to the first unit system's default
    val unitSystem = rememberAppStateValue {
        // Comparison ignores case on both sides. A null preference never equals a lowercased key,
        // so it always falls through to the first unit system's default.
        val preference = upsxUnitsPreference
        val systems = AppState.UnitSystem.values()
        systems.firstOrNull { it.key.lowercase() == preference?.lowercase() } ?: systems.first().default
    }.value

    val resourceProvider = LocalResourceProvider.current

    // A blank or empty title falls back to "Outlook", which OutlookCard then passes to
    // LocalizedText as the title key.
    val displayTitle = title.takeIf { it.isNotBlank() } ?: "Outlook"

    // The badge level depends only on the summary's activity index.
    val activityImpactLevel = ActivityImpactLevel.fromActivityIndex(summary.activityIndex)

    val iconCode = summary.iconCode
    // A present icon code is converted to Int and drawn in the LIGHT style. A null code is handed
    // to the provider as null.
    val cardIcon = if (iconCode != null) {
        iconProvider.drawable(iconCode.toInt(), WeatherIconResourceProvider.Style.LIGHT)
    } else {
        iconProvider.drawable(null)
    }

    // A missing average, or a missing degrees string from the resource provider, both show "--".
    val temperature = when (val temp = summary.temperatureAvg) {
        null -> "--"
        else -> resourceProvider.string(
            "UnitOfMeasure:degreesUnit",
            mapOf("value" to temp.toInt())
        ) ?: "--"
    }

    // The summary narrative takes precedence over the description argument; the argument is shown
    // only when the narrative is null.
    val cardDescription = when (val narrative = summary.narrative) {
        null -> description
        else -> narrative
    }

    // Each label is prefixed "H: " or "L: " around the degrees string. A null summary value
    // produces a null label, which OutlookCard then skips in range mode.
    val highTemperature = when (val high = summary.temperatureHigh) {
        null -> null
        else -> "H: ${resourceProvider.string(
            "UnitOfMeasure:degreesUnit",
            mapOf("value" to high.toInt())
        )}"
    }

    val feelsLowTemperature = when (val low = summary.temperatureLow) {
        null -> null
        else -> "L: ${resourceProvider.string(
            "UnitOfMeasure:degreesUnit",
            mapOf("value" to low.toInt())
        )}"
    }

    // The range is shown only when both ends exist and the integer high exceeds the integer low by
    // more than 1. For example, 67 and 47 give 20, so the range shows. 67 and 66 give 1, so the
    // card falls back to the single average temperature.
    val shouldShowTemperature = when {
        summary.temperatureHigh == null -> false
        summary.temperatureLow == null -> false
        else -> summary.temperatureHigh.toInt() - summary.temperatureLow.toInt() > 1
    }

    // The feels-like metric needs both feels-like values; if either is null, the metric is left
    // out.
    val feelsLikeMetric = summary.feelsLikeHigh?.toInt()?.let { feelsLikeHigh ->
        summary.feelsLikeLow?.toInt()?.let { feelsLikeLow ->
            val highStr = resourceProvider.string(
                "UnitOfMeasure:degreesUnit",
                mapOf("value" to feelsLikeHigh)
            )
            val lowStr = resourceProvider.string(
                "UnitOfMeasure:degreesUnit",
                mapOf("value" to feelsLikeLow)
            )
            // Equal values collapse to a single degrees string with null highValue and lowValue,
            // so WeatherMetricRow shows value. Different values set both fields, and the row draws
            // the split high | low layout instead of value.
            val isSameTemp = feelsLikeHigh == feelsLikeLow
            WeatherMetric(
                type = WeatherMetricType.FeelsLike,
                label = "Routine:weatherDataFeelsLike",
                value = if (isSameTemp) highStr else "H: $highStr | L: $lowStr",
                iconResource = metricIconResource[WeatherMetricType.FeelsLike] ?: return@let null,
                iconBackgroundColor = metricIconBackground[WeatherMetricType.FeelsLike] ?: return@let null,
                iconTintColor = metricIconTint[WeatherMetricType.FeelsLike] ?: Color.Unspecified,
                highValue = if (isSameTemp) null else "H: $highStr",
                lowValue = if (isSameTemp) null else "L: $lowStr",
                showChevron = isWithinRange,
                translate = true,
                onClickCallback = onClickFeelsLike
            )
        }
    }

    // Only the chance is required. A null or unrecognized precip type falls back to "rain" for
    // both the text and the icon; "ice" and "precip" both map to "precipitation". For example,
    // chance 20 with type "Snow" gives "20% chance of snow" and the "snow" icon.
    val precipitationMetric = summary.precipChance?.toInt()?.let { chance ->
        val precipLabel = when (summary.precipType?.lowercase()) {
            "rain" -> "rain"
            "snow" -> "snow"
            "ice" -> "precipitation"
            "precip" -> "precipitation"
            else -> "rain"
        }
        val precipIcon = when (summary.precipType?.lowercase()) {
            "rain" -> "rain"
            "snow" -> "snow"
            "ice" -> "precipitation"
            "precip" -> "precipitation"
            else -> "rain"
        }
        // The icon name comes from precipIcon, not from metricIconResource, yet a missing
        // background entry still drops the metric. The value is later drawn untranslated:
        // translate = true affects only the label.
        WeatherMetric(
            type = WeatherMetricType.Precipitation,
            label = "Routine:weatherDataPrecipitation",
            value = "$chance% chance of $precipLabel",
            iconResource = precipIcon,
            iconBackgroundColor = metricIconBackground[WeatherMetricType.Precipitation] ?: return@let null,
            iconTintColor = metricIconTint[WeatherMetricType.Precipitation] ?: Color.Unspecified,
            showChevron = isWithinRange,
            translate = true,
            onClickCallback = onClickPrecipChance
        )
    }

    val windSpeedMax = summary.windSpeedMax
    val windMetric = if (windSpeedMax == null) {
        null
    } else {
        // Only the max speed is converted here. The min is compared and printed as it is stored in
        // the summary.
        val maxSpeed = windSpeedMax.toInt()
        val windSpeedMin = summary.windSpeedMin
        val windDirectionCardinal = summary.windDirectionCardinal
        // A min that differs from the max yields a range. For example, min 5 and max 10 give
        // "5-10", while a null min or a min of 10 gives "10".
        val windSpeed = if (windSpeedMin != null && windSpeedMin != maxSpeed) {
            "$windSpeedMin-$maxSpeed"
        } else {
            maxSpeed.toString()
        }
        // The unit-formatted speed and the cardinal direction are joined with a space, and a null
        // part is dropped. For example, "5-10" with NE becomes the formatted speed followed by "
        // NE".
        val windValue = listOfNotNull(
            formatMphOrKph(windSpeed, unitSystem),
            windDirectionCardinal
        ).joinToString(" ")
        val iconResource = metricIconResource[WeatherMetricType.Wind]
        val iconBackground = metricIconBackground[WeatherMetricType.Wind]
        if (iconResource != null && iconBackground != null) {
            WeatherMetric(
                type = WeatherMetricType.Wind,
                label = "Routine:weatherDataMaxWind",
                value = windValue,
                iconResource = iconResource,
                iconBackgroundColor = iconBackground,
                iconTintColor = metricIconTint[WeatherMetricType.Wind] ?: Color.Unspecified,
                showChevron = isWithinRange,
                translate = true,
                onClickCallback = onClickWind
            )
        } else {
            null
        }
    }

    // Average humidity is shown as its integer followed by "%", for example 65 becomes "65%".
    val humidityMetric = summary.humidityAvg?.toInt()?.let { avgHumidity ->
        WeatherMetric(
            type = WeatherMetricType.Humidity,
            label = "Routine:weatherDataHumidity",
            value = "$avgHumidity%",
            iconResource = metricIconResource[WeatherMetricType.Humidity] ?: return@let null,
            iconBackgroundColor = metricIconBackground[WeatherMetricType.Humidity] ?: return@let null,
            iconTintColor = metricIconTint[WeatherMetricType.Humidity] ?: Color.Unspecified,
            showChevron = isWithinRange,
            translate = true,
            onClickCallback = onClickHumidity
        )
    }

    // Dew point uses the same degrees string as the temperatures and is shown unprefixed.
    val dewPointMetric = summary.dewPoint?.toInt()?.let { dewPoint ->
        WeatherMetric(
            type = WeatherMetricType.DewPoint,
            label = "Routine:weatherDataDewPoint",
            value = resourceProvider.string(
                "UnitOfMeasure:degreesUnit",
                mapOf("value" to dewPoint)
            ),
            iconResource = metricIconResource[WeatherMetricType.DewPoint] ?: return@let null,
            iconBackgroundColor = metricIconBackground[WeatherMetricType.DewPoint] ?: return@let null,
            iconTintColor = metricIconTint[WeatherMetricType.DewPoint] ?: Color.Unspecified,
            showChevron = isWithinRange,
            translate = true,
            onClickCallback = onClickDewPoint
        )
    }

    val visibility = summary.visibility
    val visibilityMetric = if (visibility == null) {
        null
    } else {
        // The raw visibility goes through withFractionalDigitsPrecision(1) before being formatted
        // in kilometers or miles for the chosen unit system.
        val visibilityValue = formatKilometersOrMiles(
            visibility.toDouble().withFractionalDigitsPrecision(1),
            unitSystem
        )
        val iconResource = metricIconResource[WeatherMetricType.Visibility]
        val iconBackground = metricIconBackground[WeatherMetricType.Visibility]
        if (iconResource != null && iconBackground != null) {
            // Visibility is the one metric that is never clickable and never shows a chevron,
            // whatever isWithinRange says.
            WeatherMetric(
                type = WeatherMetricType.Visibility,
                label = "Routine:weatherDataVisibility",
                value = visibilityValue,
                iconResource = iconResource,
                iconBackgroundColor = iconBackground,
                iconTintColor = metricIconTint[WeatherMetricType.Visibility] ?: Color.Unspecified,
                showChevron = false,
                translate = true
            )
        } else {
            null
        }
    }

    // Metrics always appear in this fixed order, and any null one is removed. The card can
    // therefore show anywhere from zero to six rows.
    OutlookCard(
        title = displayTitle,
        impactLevel = activityImpactLevel,
        icon = cardIcon,
        temperature = temperature,
        temperatureHigh = highTemperature,
        temperatureLow = feelsLowTemperature,
        description = cardDescription,
        metrics = listOfNotNull(
            feelsLikeMetric,
            precipitationMetric,
            windMetric,
            humidityMetric,
            dewPointMetric,
            visibilityMetric
        ),
        modifier = modifier,
        showTemperatureRange = shouldShowTemperature
    )
}

/**
 * Draws one metric line: a tinted icon in a 40dp circle, the label above either the value or a
 * high | low pair, and an optional trailing chevron. Clickability and the chevron are independent
 * flags. The module sets both from isWithinRange, except for visibility, where both are always
 * off.
 */
@Composable
private fun WeatherMetricRow(metric: WeatherMetric) {
    val resourceProvider = LocalResourceProvider.current
    val colors = LocalAppColors.current
    // The clickable modifier is added only when a callback exists, so rows without one neither
    // react to taps nor show touch feedback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { modifier ->
                metric.onClickCallback?.let { callback ->
                    modifier.clickable(onClick = callback)
                } ?: modifier
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight(1f) fills the space before the chevron, keeping the chevron pinned to the
        // trailing edge when it is present.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 12dp of padding inside the 40dp circle leaves exactly 16dp for the icon.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = metric.iconBackgroundColor,
                        shape = CircleShape
                    )
                    .padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                // The icon is looked up by its string name through the resource provider, so
                // metric icon names must match drawables that the provider knows.
                Icon(
                    painter = painterResource(resourceProvider.drawable(metric.iconResource)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = metric.iconTintColor
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only the label honors metric.translate. The value and the high/low strings below
                // are always drawn as literal text.
                LocalizedText(
                    text = metric.label,
                    fontSize = 14.sp,
                    lineHeight = 16.1.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.28).sp,
                    color = colors.koala50,
                    translate = metric.translate
                )
                // Both halves are required. If only one of highValue or lowValue is set, the row
                // falls back to value.
                if (metric.highValue != null && metric.lowValue != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        LocalizedText(
                            text = metric.highValue,
                            fontSize = 16.sp,
                            lineHeight = 22.4.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = (-0.32).sp,
                            color = colors.panther,
                            translate = false
                        )
                        // The separator is drawn in koala10, the same color as the impact badge's
                        // background.
                        LocalizedText(
                            text = "|",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            color = colors.koala10,
                            translate = false
                        )
                        LocalizedText(
                            text = metric.lowValue,
                            fontSize = 16.sp,
                            lineHeight = 22.4.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = (-0.32).sp,
                            color = colors.panther,
                            translate = false
                        )
                    }
                } else {
                    LocalizedText(
                        text = metric.value,
                        fontSize = 16.sp,
                        lineHeight = 22.4.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.32).sp,
                        color = colors.panther,
                        translate = false
                    )
                }
            }
        }
        // The chevron follows showChevron alone and does not check whether an onClickCallback
        // exists.
        if (metric.showChevron) {
            Icon(
                painter = painterResource(resourceProvider.drawable("chevron--right")),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.panther
            )
        }
    }
}
