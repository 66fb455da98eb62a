package com.weather.pangea.layer.feature

/**
 * A [FeatureStyler] known by [name], so that it can be written out and found again by that name.
 */
public class FeatureStylerReference(
    public val name: String,
    styler: FeatureStyler
) : FeatureStyler by styler
