package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

/** The two outcomes of a registration-gated tap. */
enum class GateDecision {
    /** Signed-in viewer: the action ran. */
    Allow,

    /** Signed-out viewer: the action was held back behind the reg-wall. */
    Wall,
}
