package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Inputs for computing the minimized payload rect: parent and child sizes, gravity and margins.
 */
internal data class PayloadMinimizedRectInput(
    val parentWidth: Int,
    val parentHeight: Int,
    val childWidth: Int,
    val childHeight: Int,
    val gravity: Int,
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int,
)
