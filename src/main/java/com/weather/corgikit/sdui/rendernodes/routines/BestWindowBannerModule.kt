/*
 * Renders a banner from server-driven parameters. The composable logs its composition and pulls
 * four string values out of the nested param map. It decodes two of them as JSON with the injected
 * Moshi instance and passes the labels plus a horizontal gradient to BestWindowBanner. The parsing
 * helpers never throw; bad input becomes an empty list, and the composable draws nothing when a
 * required value is missing or a parsed list is empty.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.resources.alpine
import com.weather.resources.plains
import com.weather.resources.volcano
import com.weather.util.logging.Logger

import java.lang.reflect.Type

import kotlinx.collections.immutable.ImmutableMap

import org.koin.compose.koinInject

/**
 * Serves both as the tag each adapter's filter is asked about and as the tag written with the
 * debug message.
 */
private const val TAG = "BestWindowBannerModule"

@Composable
fun BestWindowBannerModule(
    _id: String,
    label: String?,
    modifier: Modifier = Modifier,
    param: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    logger: Logger = koinInject(),
    moshi: Moshi = koinInject(),
) {
    // Debug-log the composition to every adapter whose filter accepts this tag
    val module = LoggingMetaTags.module
    // The any check runs first so the message string is built only when at least one adapter will
    // accept it.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of BestWindowBannerModule with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }

    // Each parameter is looked up by name, then by its inner "value" key; a missing outer or inner
    // key yields null.
    val titleMessage = param?.get("titleMessage")?.get("value")
    val subtitle = param?.get("subtitle")?.get("value")
    val timeLabelsJson = param?.get("timeLabelsJson")?.get("value")
    val gradientColorsJson = param?.get("gradientColorsJson")?.get("value")

    // Any one missing value, including label, skips rendering entirely rather than showing a
    // partial banner.
    if (label == null || titleMessage == null || subtitle == null || timeLabelsJson == null || gradientColorsJson == null) {
        return
    }

    // --- Dynamic JSON Parsing and Color Mapping ---
    val timeLabels: List<String> = parseJsonStringArray(timeLabelsJson, moshi)
    // For example, [{"position":0.0,"color":"green"},{"position":1.0,"color":"red"}] becomes 0.0
    // to alpine and 1.0 to volcano.
    val colorStops: List<Pair<Float, Color>> = parseGradientColors(gradientColorsJson, moshi)

    // Ensure we have data before trying to render
    if (timeLabels.isEmpty() || colorStops.isEmpty()) return

    // The pairs are spread as Compose color stops, so each position sets where its color sits
    // across the banner's width.
    BestWindowBanner(
        modifier = modifier,
        headerText = label,
        titleMessage = titleMessage,
        subtitle = subtitle,
        timeLabels = timeLabels,
        gradientBrush = Brush.horizontalGradient(*colorStops.toTypedArray())
    )
}

/**
 * Maps a color name string (e.g., "red") to a Compose [Color] object.
 */
fun mapColorNameToColor(colorName: String): Color {
    // Matching is case-insensitive, so "RED" and "red" both give volcano, and "yellow" and
    // "orange" share plains.
    return when (colorName.lowercase()) {
        "green" -> alpine
        "yellow" -> plains
        "orange" -> plains
        "red" -> volcano
        // Use a default/fallback color for unknown names
        else -> alpine
    }
}

/**
 * Safely parses and transforms the gradient JSON into a list of Compose [Pair] elements.
 */
fun parseGradientColors(json: String, moshi: Moshi): List<Pair<Float, Color>> {
    // A JSON null literal also yields an empty list, as does any exception from adapter lookup or
    // parsing.
    return try {
        // Build the Moshi Type for List<GradientColorStop> using the factory
        val listType: Type = Types.newParameterizedType(
            List::class.java,     // The raw type (List)
            GradientColorStop::class.java // The type argument (GradientColorStop)
        )

        // Create the adapter using the built Type
        val adapter: JsonAdapter<List<GradientColorStop>> = moshi.adapter(listType)

        // Use the adapter to deserialize the JSON
        (adapter.fromJson(json) ?: emptyList())
            .map { stop ->
                // Map the position (stop) to the Color
                stop.position to mapColorNameToColor(stop.color)
            }
    } catch (e: Exception) {
        // Malformed JSON yields an empty list
        emptyList()
    }
}

/**
 * Safely parses the JSON string containing an array of strings into a List<String>.
 */
fun parseJsonStringArray(json: String, moshi: Moshi): List<String> {
    // For example, ["6 AM","9 AM"] decodes to two labels, while a non-array input or a number
    // element throws.
    return try {
        // Build the Moshi Type for List<String> using the factory
        val listType: Type = Types.newParameterizedType(
            List::class.java,     // The raw type (List)
            String::class.java      // The type argument (String)
        )

        // Create the adapter using the built Type
        val adapter: JsonAdapter<List<String>> = moshi.adapter(listType)

        // Use the adapter to deserialize the JSON
        adapter.fromJson(json) ?: emptyList()

    } catch (e: Exception) {
        // The empty result makes the composable's isEmpty check return before rendering.
        emptyList()
    }
}
