/*
 * Builds the JSON decoder for sun feature data, wiring contextual serializers for times, validity,
 * time mode and coverage bounds into one module.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

internal val sunFeatureModule = SerializersModule {
    contextual(SunFeatureDataTimeProxy::class, SunFeatureTimeSerializer)
    contextual(Validity::class, SunFeatureValiditySerializer)
    contextual(FeatureTimeMode::class, SunFeatureTimeModeSerializer)
    contextual(GeoBounds::class, SunFeatureCoverageSerializer)
}

internal val sunFeatureInfoDecoder: Json = Json {
    configureJson(this)
}

private fun configureJson(builder: JsonBuilder) {
    builder.serializersModule = sunFeatureModule
    // Skips unrecognized keys instead of failing decoding.
    builder.ignoreUnknownKeys = true
}
