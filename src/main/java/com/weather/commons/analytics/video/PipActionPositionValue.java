package com.weather.commons.analytics.video;

/**
 * The screen corner where the picture-in-picture window stood when a PIP gesture happened, or
 * the corner it moved to (PipMovedToDifferentCornerEvent).
 */
public enum PipActionPositionValue {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
