/*
 * Holds a pin nudge's screen coordinates, optional placement and arrow coordinates.
 */
package com.amplitude.android.engagement.ui.formfactors

data class PinNudgePosition(val pos: Coords, val placement: Placement?, val arrow: Coords)
