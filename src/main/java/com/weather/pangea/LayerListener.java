package com.weather.pangea;

/**
 * A receiver of updates from a Layer.
 */
public interface LayerListener {

    /**
     * Called when an animation range for a given Layer is changed.
     *
     * @param layer The Layer being updated.
     * @param animationRange The layer's animation range.
     */
    void onAnimationRangeChange(Layer layer, AnimationRange animationRange);

    /**
     * Called when a failure occurs for the layer.
     *
     * @param layer The layer being updated.
     * @param type The type of failure.
     */
    void onFailure(Layer layer, FailureType type);

}
