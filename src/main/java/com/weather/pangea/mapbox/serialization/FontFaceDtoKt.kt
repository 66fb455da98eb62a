@file:JvmName("FontFaceDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.Font

/**
 * Creates a mapping of [Font] to font face names
 */
internal fun Map<String, List<FontFaceDto>>.toFontMap(): Map<Font, String> =
    entries
        .flatMap { entry ->
            entry.value.map {
                // When two entries produce the same Font, toMap keeps the last face name.
                Font(entry.key, it.weight, it.style) to it.name
            }
        }
        .toMap()
