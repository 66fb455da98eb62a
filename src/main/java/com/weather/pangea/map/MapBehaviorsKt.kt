/*
 * Converts between MapBehaviors and MapBehaviorsOptions: change applies options to the behaviors,
 * and toOptions captures their current state as new options.
 */
@file:JvmName("MapBehaviorsKt")

package com.weather.pangea.map

fun MapBehaviors.change(options: MapBehaviorsOptions) {
    // The enable state is set before the gesture flags.
    if (options.isEnabled) enable() else disable()
    dragging = options.dragging
    rotating = options.rotating
    tilting = options.tilting
    zooming = options.zooming
}

/**
 * The options object used for this viewport's control behaviors
 */
fun MapBehaviors.toOptions() = MapBehaviorsOptions()
    .withIsEnabled(isEnabled)
    .withDragging(dragging)
    .withRotating(rotating)
    .withTilting(tilting)
    .withZooming(zooming)
