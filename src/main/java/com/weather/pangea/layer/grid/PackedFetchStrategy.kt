/*
 * Lists three fetch strategies; PackedLayerOptions.fetchStrategy defaults to IDLE.
 */
package com.weather.pangea.layer.grid

public enum class PackedFetchStrategy {
    ALWAYS,

    ANIMATING,

    IDLE,
}
