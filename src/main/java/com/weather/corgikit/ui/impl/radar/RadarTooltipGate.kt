/*
 * Decides whether the radar menu onboarding tooltip may appear. isEligible reads the feature flag,
 * the persisted hard dismissal and the display count from AppState, takes both flags from the
 * session, always passes false for the modal check, and hands them all to shouldShow. The flag
 * counts as on only when the enabled set holds the feature name followed by ":enabled". For
 * example, with the flag on, nothing dismissed or hidden and a count of 2, the tooltip shows only
 * if slotConsumed is set, because 2 is not below MAX_SESSION_DISPLAYS. shouldLogSoftCloseOnLeave
 * returns false during a configuration change.
 */
package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.context.AppState
import com.weather.corgikit.experiments.MainFeatures

/**
 * Eligibility for the radar map menu onboarding tooltip. [shouldShow] takes plain
 * booleans so it can be tested without app state.
 */
object RadarTooltipGate {
    /** Max times the tooltip may be shown in one session. */
    const val MAX_SESSION_DISPLAYS = 2

    const val SETTLE_MS = 2000L

    const val RECREATE_GRACE_MS = 5_000L

    /** Reads the tooltip inputs from [appState] and [session]; no modal is assumed open. */
    fun isEligible(
        appState: AppState,
        session: RadarTooltipSession,
    ): Boolean =
        shouldShow(
            appState.enabledFeatures.contains(MainFeatures.radarMapMenuOnboardingTooltip.name + ":enabled"),
            appState.tooltips.isRadarMapMenuTooltipHardDismissed,
            appState.tooltips.radarMapMenuTooltipSessionDisplayCount,
            session.slotConsumed,
            session.hidden,
            false,
        )

    /**
     * Whether the tooltip may be shown.
     *
     * @param flagEnabled [MainFeatures.radarMapMenuOnboardingTooltip] is on.
     * @param hardDismissed the tooltip was permanently dismissed.
     * @param sessionDisplayCount times the tooltip was already shown this session.
     * @param slotConsumedThisSession the tooltip already took its slot this session, which lifts the display cap.
     * @param hiddenThisSession the tooltip was hidden this session.
     * @param isModalOpen a modal is open.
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

    /** Leave-path soft-close must not overwrite a touch latched earlier in this composition. */
    fun shouldLogSoftCloseOnLeave(
        slotConsumedThisSession: Boolean,
        hiddenThisSession: Boolean,
        isChangingConfigurations: Boolean,
    ): Boolean = slotConsumedThisSession && !hiddenThisSession && !isChangingConfigurations
}
