package com.weather.pangea.map

/**
 * Where a map is to look: a view ([ViewOptions]: center, zoom, bearing, pitch) or a camera
 * ([CameraOptions]).
 */
sealed interface PositionOptions
