package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

/** User interaction callbacks for the radar map menu. */
data class RadarMapMenuActions(

    /** Invoked when the menu is closed. */
    val onClose: () -> Unit,

    /** Invoked with the new [RadarMenuTheme] when the user selects a theme. */
    val onThemeSelected: (RadarMenuTheme) -> Unit,

    /** Invoked with an add-on id and whether it is now enabled. */
    val onAddOnToggled: (String, Boolean) -> Unit,

    /** Invoked with the id of the selected layer. */
    val onLayerSelected: (String) -> Unit,

    /** Invoked with the id of a locked item that was tapped. */
    val onLockedTap: (String) -> Unit,

    /** Invoked with the id of a locked add-on that has been displayed. */
    val onLockedAddOnViewed: (String) -> Unit,

    /** Invoked with the layer ids in their new order. */
    val onLayersReordered: (ImmutableList<String>) -> Unit,

    /** Invoked with the new opacity value while it is being changed. */
    val onOpacityChange: (Float) -> Unit,

    /** Invoked when an opacity change has finished. */
    val onOpacityChangeFinished: () -> Unit,

    /** Invoked to request user registration. */
    val onRequestRegistration: () -> Unit
)
