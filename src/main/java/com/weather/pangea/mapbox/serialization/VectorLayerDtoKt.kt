@file:JvmName("VectorLayerDtoKt")

package com.weather.pangea.mapbox.serialization

/**
 * Used as the suffix of the log tag, e.g. "<configured tag>: VectorLayerImport".
 */
