package com.moengage.inapp.internal.engine.movablenudges

import com.moengage.inapp.internal.engine.movablenudges.utils.PayloadMinimizedRectInput
import com.moengage.inapp.internal.model.enums.DisplaySize

/**
 * Contract for a container that can be resized between its minimized and expanded states.
 */
internal interface MovableNudgeResizeHost {

    /** Marks whether a resize is currently running. */
    fun setResizeInProgress(inProgress: Boolean)

    /** True when an expand/collapse snapshot is available for the current cycle. */
    fun hasExpandCollapseSnapshot(): Boolean

    /** Applies the given [displaySize] to the host. */
    fun syncDisplaySize(displaySize: DisplaySize)

    /**
     * Called when minimizing starts.
     *
     * @param payloadLandingInput Layout input of the minimized payload, or null when unavailable.
     */
    fun onMinimizeStart(payloadLandingInput: PayloadMinimizedRectInput?)

    /**
     * Called when expanding starts.
     *
     * @param targetWidth  Expand target width in pixels.
     * @param targetHeight Expand target height in pixels.
     */
    fun onExpandStart(targetWidth: Int, targetHeight: Int)

    /** Called once expanding completes. */
    fun onExpandEnd()

    /** Called once minimizing completes. */
    fun onMinimizeEnd()

    /**
     * Applies a single interpolated resize **fraction** to the host.
     *
     * @param fraction Animation progress, `0f` = start of the resize, `1f` = end of the resize.
     */
    fun applyResizeFraction(fraction: Float)
}
