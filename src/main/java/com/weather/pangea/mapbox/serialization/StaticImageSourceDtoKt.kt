@file:JvmName("StaticImageSourceDtoKt")

package com.weather.pangea.mapbox.serialization

/**
 * Log tag for warnings raised while importing a static image source.
 */
