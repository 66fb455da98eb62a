/*
 * Two constants, Forward and Backward, giving a direction of movement.
 */
package com.weather.corgikit.sdui.rendernodes.stories

enum class AdDirection {
    Forward,
    Backward
}
