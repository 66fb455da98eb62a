package com.weather.pangea.map.camera;

/**
 * The kind of transition used when the map camera moves.
 */
public enum AnimationType {
    /**
     * Performs a panning and zooming gesture.
     */
    FLY,
    /**
     * Performs a panning gesture.
     */
    STRAIGHT,
    /**
     * Transitions instantly.
     */
    JUMP
}
