package com.weather.pangea.layer

/**
 * The slot which a [Layer] displays at.
 *
 * **ATTENTION** layer slot ordering affects GL layer ordering, so THIS ENUM MUST FOLLOW Z-ORDER,
 * reversed.
 */
public enum class LayerSlot {
    /**
     * Slot for layers that will be displayed at the bottom of the map.
     */
    BOTTOM,

    /**
     * Slot for layers that will be displayed in the middle of the map.
     */
    MIDDLE,

    /**
     * Slot for layers that will be displayed at the top of the map.
     */
    TOP
}
