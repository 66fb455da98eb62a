package com.weather.pangea.layer.feature

/**
 * Contains a [ClusterStyler] and its reference key.
 *
 * @property name the key
 * @param styler the [ClusterStyler]
 */
public class ClusterStylerReference(
    public val name: String,
    styler: ClusterStyler
) : ClusterStyler by styler
