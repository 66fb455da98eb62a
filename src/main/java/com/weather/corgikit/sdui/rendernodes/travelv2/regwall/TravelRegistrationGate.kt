package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

/**
 * Gate an action behind registration: run it for signed-in users, hold it behind the reg-wall for
 * signed-out ones.
 *
 * Pure (no Compose, no Android), so it's unit-testable without instrumentation.
 */
class TravelRegistrationGate {

    /**
     * Decide what to do for a gated tap. Signed-in → [GateDecision.Allow] and [action] runs
     * immediately. Signed-out → [GateDecision.Wall] and [action] is not run.
     */
    fun onTap(isSignedOut: Boolean, action: () -> Unit): GateDecision {
        // Only a true isSignedOut holds the action back. Callers with a tri-state registration
        // flag go through shouldWallRegistration, where unknown never walls.
        return if (!isSignedOut) {
            // The action runs before Allow is returned, so if it throws, the exception propagates
            // and no decision comes back.
            action()
            GateDecision.Allow
        } else {
            GateDecision.Wall
        }
    }
}

/**
 * Pure rule: should the reg-wall gate for a viewer? Exposed top-level so it's unit-testable without
 * Android/Compose.
 *
 * [upsxIsRegistered] is a tri-state: `true` / `false` / `null` = unknown. Only a definitive `false`
 * walls; an unknown state never does.
 */
fun shouldWallRegistration(upsxIsRegistered: Boolean?): Boolean = upsxIsRegistered == false
