/*
 * Dash pattern: dash and gap lengths, phase, and their summed period.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

data class DashSpec(val dash: Float, val gap: Float, val phase: Float) {

    val period: Float
        get() = dash + gap
}
