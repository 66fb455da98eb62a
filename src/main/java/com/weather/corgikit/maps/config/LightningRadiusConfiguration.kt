/*
 * A layer configuration that only carries an id.
 */
package com.weather.corgikit.maps.config

class LightningRadiusConfiguration(override val id: String) : LayerConfiguration()
