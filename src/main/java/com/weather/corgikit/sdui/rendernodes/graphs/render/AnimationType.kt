package com.weather.corgikit.sdui.rendernodes.graphs.render

/**
 * A enum denoting different types of graph data animations.
 */
enum class AnimationType {
    /**
     * The animation that happens when data is first added to the graph.
     */
    INITIAL,
    /**
     * When data points are updated, deleted, or added to.
     */
    REGULAR,
}
