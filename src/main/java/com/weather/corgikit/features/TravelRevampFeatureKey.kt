/*
 * Travel revamp key, off by default, whose default config is built eagerly from
 * TravelRevampConfig's no-argument constructor rather than decoded from JSON.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.TravelRevampConfig

import kotlinx.serialization.KSerializer

object TravelRevampFeatureKey : FeatureKey<TravelRevampConfig>() {
    override val name = "flg-travel-revamp-android"
    override val serializer: KSerializer<TravelRevampConfig> = TravelRevampConfig.serializer()
    override val defaultIsOn: Boolean = false
    override val default: TravelRevampConfig = TravelRevampConfig()
}
