package com.weather.corgikit.ui.impl.radar

/**
 * In-memory, session-only tooltip state read by [RadarTooltipGate].
 */
class RadarTooltipSession {
    /**
     * Suppresses re-showing for the rest of the session once set.
     */
    @Volatile
    var hidden = false

    /**
     * Once set, lifts the [RadarTooltipGate.MAX_SESSION_DISPLAYS] cap for the rest of the session.
     */
    @Volatile
    var slotConsumed = false
}
