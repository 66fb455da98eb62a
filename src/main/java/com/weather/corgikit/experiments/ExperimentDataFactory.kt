/*
 * Builds a Moshi adapter factory that picks the concrete ExperimentData subclass from the value of
 * the JSON "type" field.
 */
package com.weather.corgikit.experiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.experiments.ExperimentData
import com.weather.experiments.NoExperimentData
import com.weather.helios.adserver.banner.refresh.AdRefreshIntervalData
import com.weather.helios.core.AYExpData
import com.weather.helios.web.WebAdOverrideData

/**
 * Create JsonAdapter PolymorphicJsonAdapterFactory for ExperimentData
 */
public fun experimentDataAdapterFactory(): JsonAdapter.Factory {
    // A type label matching none of the four registered ones, such as "Foo", decodes to
    // NoExperimentData instead of throwing, so unknown experiment payloads do not break parsing.
    return PolymorphicJsonAdapterFactory.of(ExperimentData::class.java, "type")
        .withSubtype(AYExpData::class.java, "AYExpData")
        .withSubtype(LeReopenGraceData::class.java, "LeReopenGraceData")
        .withSubtype(AdRefreshIntervalData::class.java, "AdRefreshIntervalData")
        .withSubtype(WebAdOverrideData::class.java, "WebAdOverrideData")
        .withDefaultValue(NoExperimentData())
}
