/*
 * Reuses CalculatedDoubleSerializer's format but rejects a decoded LinearFunction through require,
 * which throws IllegalArgumentException. Encoding is not checked.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer

internal object ZoomBasedCalculatedDoubleSerializer :
    KSerializer<CalculatedDouble> by CalculatedDoubleSerializer.verify({
        require(it !is LinearFunction) { "Linear Function isn't allowed" }
    })
