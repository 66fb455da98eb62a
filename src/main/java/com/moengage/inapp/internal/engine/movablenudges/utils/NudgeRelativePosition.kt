package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Relative position of a movable nudge.
 */
internal data class NudgeRelativePosition(val relativeX: Float, val relativeY: Float)
