/*
 * Compose previews for the travel chiclet grid, each marked @ScreenClasses and wrapping its body
 * in PreviewDependencyProvider. A PreviewResourceProvider built from one shared translation map
 * supplies the strings. Three integer route lists sit beside the map at file scope as persistent
 * immutable lists. Each preview builds a new PreviewResourceProvider from the same map whenever it
 * composes, so editing one map entry changes the text in every preview at once.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.runtime.Composable
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import kotlinx.collections.immutable.persistentListOf

/**
 * Keys take a TravelHub: prefix before the string name. Delay text comes in pairs: a fixed
 * one-unit value such as "1 hour", and a template whose value holds a literal {{count}}
 * placeholder that stays unfilled in this map.
 */
private val previewTranslations = mapOf(
    "TravelHub:chicletFlightStatus" to "Flight status",
    "TravelHub:chicletAirportWeatherRisk" to "Airport weather risk",
    "TravelHub:chicletAverageFlightDelay" to "Average flight delay",
    "TravelHub:turbulence" to "Turbulence",
    "TravelHub:onTime" to "on time",
    "TravelHub:delayed" to "delayed",
    "TravelHub:cancelled" to "Cancelled",
    "TravelHub:minimal" to "Minimal",
    "TravelHub:low" to "Low",
    "TravelHub:moderate" to "Moderate",
    "TravelHub:high" to "High",
    "TravelHub:none" to "NONE",
    "TravelHub:light" to "Light",
    "TravelHub:mod" to "Mod",
    "TravelHub:heavy" to "Heavy",
    "TravelHub:chicletDelayOneMinute" to "1 minute",
    "TravelHub:chicletDelayMinutes" to "{{count}} minutes",
    "TravelHub:chicletDelayOneHour" to "1 hour",
    "TravelHub:chicletDelayHours" to "{{count}} hours",
    "TravelHub:chicletUnavailable" to "Unavailable",
    "TravelHub:chicletNoFlightPath" to "No flight path yet"
)

/** Smooth flight route. */
private val smoothRoute = persistentListOf(0, 1, 1, 0, 1, 0, 0, 1)

/** Moderate turbulence along the route. */
private val moderateRoute = persistentListOf(0, 1, 2, 2, 1, 2, 1, 0)

/** Rough flight route. */
private val roughRoute = persistentListOf(0, 1, 2, 4, 3, 2, 1, 0)

@ScreenClasses
@Composable
fun TravelChicletGridTurbulenceLoadingPreview() {
    // Only resourceProvider is passed by name, so any other parameters of
    // PreviewDependencyProvider keep their default values in every preview here.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridTurbulenceLoadingHighPreview() {
    // This preview uses the same translation map as the plain loading preview, so any difference
    // between the two can only come from inside the provider block.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridSkeletonPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridModeratePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridHighPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridSuppressedDelayPreview() {
    // The delay strings a suppressed-delay case would need are the chicletDelay entries in the
    // shared map.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridLowPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridMixedPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridPartlyUnavailablePreview() {
    // The Unavailable and No flight path yet strings come from the chicletUnavailable and
    // chicletNoFlightPath keys.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridAllUnavailablePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletLoadingCellPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}

@ScreenClasses
@Composable
fun TravelChicletGridInertPreview() {
    // The inert grid uses the same provider setup as the other eleven previews, so the function
    // name is all that sets it apart.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(translations = previewTranslations)
    ) {

    }
}
