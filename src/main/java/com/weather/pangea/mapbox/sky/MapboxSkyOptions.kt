/*
 * Collects sky settings in a mutable builder. Every field is nullable and starts as null, and null
 * makes MapboxSky use its default for that setting. Each with-method sets one field and returns
 * this same instance, so calls can be chained. The finished object is passed to the
 * MapboxSky(options) constructor.
 */
package com.weather.pangea.mapbox.sky

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedColor
import com.weather.pangea.visual.CalculatedDouble

class MapboxSkyOptions {
	var horizonBlend: CalculatedDouble? = null
	var horizonColor: CalculatedColor? = null
	var horizonRange: DoubleRange? = null
	var skyColor: CalculatedColor? = null
	var spaceColor: CalculatedColor? = null
	var starIntensity: CalculatedDouble? = null

	/**
	 * Mutates and returns this same object rather than a copy, so
	 * MapboxSkyOptions().withHorizonBlend(b).withSkyColor(c) sets both fields on one instance.
	 */
	fun withHorizonBlend(horizonBlend: CalculatedDouble?): MapboxSkyOptions {
		this.horizonBlend = horizonBlend
        return this
	}

	fun withHorizonColor(horizonColor: CalculatedColor?): MapboxSkyOptions {
		this.horizonColor = horizonColor
        return this
	}

	fun withHorizonRange(horizonRange: DoubleRange?): MapboxSkyOptions {
		this.horizonRange = horizonRange
        return this
	}

	fun withSkyColor(skyColor: CalculatedColor?): MapboxSkyOptions {
		this.skyColor = skyColor
        return this
	}

	fun withSpaceColor(spaceColor: CalculatedColor?): MapboxSkyOptions {
		this.spaceColor = spaceColor
        return this
	}

	/**
	 * Passing null clears the field, so MapboxSky falls back to DEFAULT_STAR_INTENSITY.
	 */
	fun withStarIntensity(starIntensity: CalculatedDouble?): MapboxSkyOptions {
		this.starIntensity = starIntensity
        return this
	}
}
