package com.weather.pangea.mapbox.overlay

/**
 * Marks the JSON building DSLs, so a nested array or object block cannot call the enclosing
 * block's members by accident.
 */
@DslMarker
annotation class JsonMarker
