/*
 * Compose previews for the chiclet detail sheets. Each preview wraps one preview builder in
 * PreviewDependencyProvider and hands it a PreviewResourceProvider built from the shared English
 * translation map, so the sheets resolve their TravelHub and Common keys without real resources.
 * The builder is called inside the provider's content lambda, so it runs under whatever
 * dependencies that provider installs. Fixed sample series for risk hours, turbulence points and a
 * turbulence route are declared alongside.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.runtime.Composable
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import kotlinx.collections.immutable.toImmutableList

/**
 * Keys are namespace:name strings. Values keep their {{name}} placeholders and [[id|text]] tokens
 * unfilled, so the previews show the sheets' own substitution. Every preview in this file reads
 * this one map, so editing a string changes each preview that uses that key.
 */
private val sheetTranslations =
    mapOf(
        "TravelHub:flightAwareFootnote" to "Contains data from FlightAware",
        "TravelHub:departure" to "Departure",
        "TravelHub:arrival" to "Arrival",
        "TravelHub:chicletFlightStatusNarrative" to
            "Flight {{flight}} is {{status}} and expected to depart and arrive as scheduled.",
        "TravelHub:onTime" to "on time",
        "TravelHub:flightStatus" to "Flight status",
        "TravelHub:airportWeatherRisk" to "Airport weather risk",
        "TravelHub:lowDescription" to "Conditions look favorable at LIH around your expected departure time of 9:54 pm.",
        "TravelHub:moderateDescription" to "Some weather impact is possible at LIH around your expected departure time.",
        "TravelHub:high" to "High",
        "TravelHub:moderate" to "Moderate",
        "TravelHub:low" to "Low",
        "TravelHub:delays" to "Delays",
        "TravelHub:currentlyAt" to "Currently at {{iataCode}}",
        "TravelHub:delaysModuleInsightText" to "{{iataCode}} is currently experiencing {{reason}}.",
        "TravelHub:delaysModuleEmptyDataInsightText" to "No significant delays are being reported right now.",
        "TravelHub:airportDelaysNoReasonNarrative" to "{{iataCode}} is currently experiencing delays.",
        "TravelHub:delayedDepartures" to "currently delayed",
        "TravelHub:canceledDepartures" to "cancelled",
        "TravelHub:airportDelaysAsOf" to "As of {{time}}",
        "Common:percent" to "{{value}}%",
        "TravelHub:inboundFlightDelay" to "inbound flight delay",
        "TravelHub:outboundFlightDelay" to "outbound flight delay",
        "TravelHub:turbulence" to "Turbulence",
        "TravelHub:chicletDelayOneMinute" to "1 minute",
        "TravelHub:chicletDelayMinutes" to "{{count}} minutes",
        "TravelHub:chicletDelayOneHour" to "1 hour",
        "TravelHub:chicletDelayHours" to "{{count}} hours",
        "TravelHub:heavy" to "Heavy",
        "TravelHub:mod" to "Mod",
        "TravelHub:light" to "Light",
        "TravelHub:episodesOfModerateTurbulence" to
            "Episodes of moderate turbulence at {{timesText}}, but smooth flight during the rest!",
        "TravelHub:noEpisodesOfTurbulence" to "No turbulence expected on this route.",
        "TravelHub:episodesOfLightTurbulence" to
            "Episodes of light turbulence at {{timesText}}, but smooth flight during the rest!",
        "TravelHub:someAbruptChangesInAltitudePossible" to
            "Some abrupt changes in altitude possible. " +
            "Difficulty in walking the aisle; food service may be suspended. " +
            "[[learn_more|Learn more]]",
        "TravelHub:aFewSmallBumps" to "A few small bumps along the way, nothing to worry about. [[learn_more|Learn more]]",
    )

/**
 * Thirteen entries, and only every second one carries a label, from 2a to 2p. The unlabeled
 * entries pass just a level and rely on the constructor's defaults. One entry passes a null level
 * and one passes true as a third argument, which mixes a gap and a flagged hour in with ordinary
 * ones.
 */
private val riskHours =
    listOf(
        ChicletRiskHour(ChicletRiskLevel.Minimal, "2a"),
        ChicletRiskHour(ChicletRiskLevel.Low),
        ChicletRiskHour(ChicletRiskLevel.Low, "4a"),
        ChicletRiskHour(ChicletRiskLevel.Moderate),
        ChicletRiskHour(ChicletRiskLevel.Moderate, "6a"),
        ChicletRiskHour(ChicletRiskLevel.High),
        ChicletRiskHour(ChicletRiskLevel.Moderate, "8a", true),
        ChicletRiskHour(ChicletRiskLevel.Low),
        ChicletRiskHour(ChicletRiskLevel.Low, "10a"),
        ChicletRiskHour(null),
        ChicletRiskHour(ChicletRiskLevel.Minimal, "12p"),
        ChicletRiskHour(ChicletRiskLevel.Low),
        ChicletRiskHour(ChicletRiskLevel.Moderate, "2p"),
    )

/**
 * Eleven values on a 0.0 to 1.0 scale in steps of 0.25, with one null gap and labels at 1 hr, 2
 * hrs and 3 hrs. The value 1.0 appears once, as the single peak.
 */
private val turbulencePoints =
    listOf(
        ChicletTurbulencePoint(0.0f),
        ChicletTurbulencePoint(0.25f, "1 hr"),
        ChicletTurbulencePoint(0.25f),
        ChicletTurbulencePoint(0.5f),
        ChicletTurbulencePoint(0.75f),
        ChicletTurbulencePoint(1.0f, "2 hrs"),
        ChicletTurbulencePoint(0.5f),
        ChicletTurbulencePoint(0.25f),
        ChicletTurbulencePoint(null),
        ChicletTurbulencePoint(0.25f, "3 hrs"),
        ChicletTurbulencePoint(0.0f),
    )

/**
 * turbulenceRoutePoints receives eight two-number lists and a list of eight integers ranging from
 * 0 to 4, so both lists have the same count. The result is wrapped with toImmutableList, which
 * makes the route read-only from here on.
 */
private val turbulenceRoute =
    turbulenceRoutePoints(
        listOf(
            listOf(-159.34, 21.98),
            listOf(-155.1, 24.6),
            listOf(-150.2, 27.9),
            listOf(-144.5, 31.6),
            listOf(-138.0, 35.4),
            listOf(-131.2, 39.1),
            listOf(-125.4, 43.2),
            listOf(-122.31, 47.45),
        ),
        listOf(0, 1, 1, 2, 3, 4, 2, 1),
    ).toImmutableList()

/**
 * Every preview below builds a fresh PreviewResourceProvider over the same map. The builder call
 * inside the lambda is the only thing that differs between them.
 */
@Composable
@ScreenClasses
fun FlightStatusDetailSheetPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewFlightStatusDetailSheet()
    }
}

/**
 * Calls the same builder as FlightStatusDetailSheetPreview, so both previews render identical
 * content.
 */
@Composable
@ScreenClasses
fun FlightStatusDetailSheetPartialPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewFlightStatusDetailSheet()
    }
}

/**
 * Runs previewFlightStatusNoTimes with the English map only, and no locale is set in this
 * function.
 */
@Composable
@ScreenClasses
fun ChicletDurationFormatterLocalesPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewFlightStatusNoTimes()
    }
}

@Composable
@ScreenClasses
fun AirportWeatherRiskDetailSheetPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewAirportWeatherRiskModerate()
    }
}

@Composable
@ScreenClasses
fun AirportWeatherRiskDetailSheetNoChartPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewAirportWeatherRiskLow()
    }
}

@Composable
@ScreenClasses
fun AverageFlightDelayDetailSheetPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewAverageFlightDelayLihue()
    }
}

/**
 * This is the only preview in the file that uses previewAverageFlightDelayWithShares.
 */
@Composable
@ScreenClasses
fun AverageFlightDelayDetailSheetNoReasonPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewAverageFlightDelayWithShares()
    }
}

/**
 * Calls the same builder as AverageFlightDelayDetailSheetPreview, so the two previews render the
 * same content.
 */
@Composable
@ScreenClasses
fun AverageFlightDelayDetailSheetDelayedNoReasonPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewAverageFlightDelayLihue()
    }
}

@Composable
@ScreenClasses
fun TurbulenceDetailSheetPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewModerateTurbulenceSheet()
    }
}

@Composable
@ScreenClasses
fun TurbulenceDetailSheetLightPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewLightTurbulenceSheet()
    }
}

@Composable
@ScreenClasses
fun TurbulenceDetailSheetSmoothPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewNoTurbulenceSheet()
    }
}

/**
 * Like the other turbulence previews, this one reads every string from sheetTranslations. Any key
 * missing from the map resolves to whatever PreviewResourceProvider returns for absent keys.
 */
@Composable
@ScreenClasses
fun TurbulenceDetailSheetConfigLegendPreview() {
    PreviewDependencyProvider(
        PreviewResourceProvider(translations = sheetTranslations),
    ) {
        previewTurbulenceSheetWithLegend()
    }
}
