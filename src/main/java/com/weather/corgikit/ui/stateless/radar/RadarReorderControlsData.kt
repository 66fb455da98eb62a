package com.weather.corgikit.ui.stateless.radar

/**
 * Text and content descriptions for the reorder controls: the drag handle
 * description and the labels of the move up and move down buttons.
 */
public data class RadarReorderControlsData(
    val dragHandleDescription: String,
    val moveUpLabel: String,
    val moveDownLabel: String,
)
