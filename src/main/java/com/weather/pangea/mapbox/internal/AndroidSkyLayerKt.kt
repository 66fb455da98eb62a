/*
 * Sky type values typed as Any, for AndroidSkyLayer.type to cast back.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.SkyType

internal val SKY_ATMOSPHERE: Any = SkyType.ATMOSPHERE
internal val SKY_GRADIENT: Any = SkyType.GRADIENT
