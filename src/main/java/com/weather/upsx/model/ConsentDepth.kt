package com.weather.upsx.model

/** The (type of consent) depth. */
enum class ConsentDepth {
    /**
     * Declaration order sets the ordinals, so reordering changes comparisons.
     */
    DEEP, SHALLOW
}
