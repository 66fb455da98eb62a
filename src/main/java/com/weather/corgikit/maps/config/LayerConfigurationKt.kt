/*
 * Defines the default product-set name and two Moshi factories that choose a layer configuration
 * subtype from the JSON "type" field. One factory covers LayerConfiguration. The other covers
 * AddOnLayerConfiguration with fewer labels. Both yield null for an unrecognised label instead of
 * failing.
 */
@file:JvmName("LayerConfigurationKt")

package com.weather.corgikit.maps.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

const val DEFAULT_PRODUCT_SET = "twcAll"

internal fun radarLayerConfigurationAdapter(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(LayerConfiguration::class.java, "type")
        .withSubtype(RasterLayerConfiguration::class.java, "raster")
        .withSubtype(LightningConfiguration::class.java, "lightning")
        .withSubtype(TropicalTrackConfiguration::class.java, "tropical_tracks")
        .withSubtype(SevereAlertsConfiguration::class.java, "severe_alerts")
        .withSubtype(WindstreamConfiguration::class.java, "windstream")
        .withSubtype(WildfiresConfiguration::class.java, "wildfire")
        .withSubtype(SevereOutlookConfiguration::class.java, "severe_outlook")
        .withSubtype(FluRiskLayerConfiguration::class.java, "flu_risk")
        .withSubtype(RasterLayerConfiguration::class.java, "breathingFcst_v2")
        .withSubtype(StormCellConfiguration::class.java, "storm_cells")
        .withDefaultValue(null)

/**
 * The labels raster, severe_outlook, flu_risk and breathingFcst_v2 have no subtype here, so they
 * decode to null as unknown.
 */
@Suppress("MaxLineLength")
internal fun radarLayerAddOnConfigurationAdapter(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(AddOnLayerConfiguration::class.java, "type")
        .withSubtype(LightningConfiguration::class.java, "lightning")
        .withSubtype(TropicalTrackConfiguration::class.java, "tropical_tracks")
        .withSubtype(SevereAlertsConfiguration::class.java, "severe_alerts")
        .withSubtype(WindstreamConfiguration::class.java, "windstream")
        .withSubtype(WildfiresConfiguration::class.java, "wildfire")
        .withSubtype(StormCellConfiguration::class.java, "storm_cells")
        .withDefaultValue(null)
