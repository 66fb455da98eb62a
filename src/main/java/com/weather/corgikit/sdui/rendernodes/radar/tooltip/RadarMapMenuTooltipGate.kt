package com.weather.corgikit.sdui.rendernodes.radar.tooltip

/**
 * Display logic for the radar map-menu tooltip.
 *
 * The tooltip shows while its flag is enabled, it is neither hard-dismissed nor hidden this
 * session and no modal is open, and it either already holds this session's slot or has been
 * displayed fewer than [MAX_SESSION_DISPLAYS] times.
 */
internal object RadarMapMenuTooltipGate {

    /**
     * Without a held slot, counts 0 and 1 allow display and 2 blocks it.
     */
    const val MAX_SESSION_DISPLAYS: Int = 2

    /**
     * Hard-dismiss, hidden-this-session or an open modal each block the tooltip even when it holds
     * the slot.
     */
    fun shouldShow(
        flagEnabled: Boolean,
        hardDismissed: Boolean,
        sessionDisplayCount: Int,
        slotConsumedThisSession: Boolean,
        hiddenThisSession: Boolean,
        isModalOpen: Boolean,
    ): Boolean =
        flagEnabled &&
            !hardDismissed &&
            !hiddenThisSession &&
            !isModalOpen &&
            (slotConsumedThisSession || sessionDisplayCount < MAX_SESSION_DISPLAYS)

    /** Map leave without hard-dismiss. Not on config change. */
    fun shouldLogSoftCloseOnLeave(
        slotConsumedThisSession: Boolean,
        hiddenThisSession: Boolean,
        isChangingConfigurations: Boolean = false,
    ): Boolean =
        slotConsumedThisSession &&
            !hiddenThisSession &&
            !isChangingConfigurations
}
