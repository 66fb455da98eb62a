package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

// TODO: What does Mapbox actually allow for the upper and lower bounds of pitch?
internal object PitchSerializer :
    KSerializer<Double> by Double.serializer().verify({ pitch ->
        pitch.requireInRange("Pitch", 0.0, 85.0)
    })
