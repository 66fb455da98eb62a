package com.weather.pangea.layer.feature

/**
 * Contains a [FeatureFilterer] and its reference key.
 *
 * @property name the key
 * @param filterer the [FeatureFilterer]
 */
public class FeatureFiltererReference(
    public val name: String,
    filterer: FeatureFilterer
) : FeatureFilterer by filterer
