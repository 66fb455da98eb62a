package com.weather.pangea.map.camera;

/**
 * The easing applied to a camera animation.
 */
public enum EasingFunction {
    /**
     * Changes at a constant rate from the initial to the final value.
     */
    LINEAR,
    /**
     * Decelerates smoothly from the initial to the final value.
     */
    INTERPOLATED
}
