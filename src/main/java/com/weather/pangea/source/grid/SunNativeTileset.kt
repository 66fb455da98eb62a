/*
 * Describes a native tileset by its geographic envelope, which defaults to the whole world.
 */
package com.weather.pangea.source.grid

import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Serializing the envelope needs a GeoBounds serializer registered in the serializers module.
 */
@Serializable
class SunNativeTileset(@Contextual internal val envelope: GeoBounds = GeoBounds.WORLD)
