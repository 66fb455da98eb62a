/*
 * Derives the map's language, locale and world view from app state, and builds basemap options
 * from a style URL or picks a light or dark basemap from the app theme.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.context.AppState
import com.weather.pangea.core.localeFor
import com.weather.pangea.map.WorldView
import com.weather.pangea.mapbox.MapboxBasemapStandardOptions
import com.weather.resources.resolveAppColors

fun AppState.mapLanguageCode(): String =
    deviceLanguage.takeWhile { it != '-' }

/**
 * For a device language of "fr-CA", the language is "fr" and the country is "CA"; the world view
 * is the United States one unless the country or geoIPCountry is "IN".
 */
fun AppState.mapLocalization(): MapLocalization {
    val language = mapLanguageCode()
    val country = deviceLanguage
        .dropWhile { it != '-' }
        .drop(1)
    val isIndia = country == "IN" || geoIPCountry == "IN"
    return MapLocalization(
        localeFor(country, language),
        if (isIndia) WorldView.INDIA else WorldView.UNITED_STATES,
    )
}

fun standardBasemap(
    styleUrl: String,
): MapboxBasemapStandardOptions {
    return MapboxBasemapStandardOptions()
        .also { options ->
            options.source = styleUrl
        }
}

/**
 * The basemap the radar shows for [state]: the one saved in the radar settings once the user has
 * chosen a style or a layer, else the one that suits the app theme.
 */
fun radarBasemap(state: AppState): MapBasemap {
    val settings = state.radarSettings
    val local = settings?.localOnlyRadarSettings
    val selectedByUser = local?.userHasSelectedStyle == true || local?.userHasSelectedLayer == true
    return if (settings != null && selectedByUser) settings.basemap else themeBasemap(state.theme)
}

fun themeBasemap(theme: String?): MapBasemap {
    val colors = resolveAppColors(theme)
    // Themes that use dark system UI get the dark basemap.
    return if (colors.useDarkSystemUI) {
        MapBasemap.Dark
    } else {
        MapBasemap.Light
    }
}
