package com.weather.corgikit.sdui.rendernodes.allergies

/**
 * Pure-logic decision for hourly-chart tap interactions.
 *
 * All decisions route through [HourlyTapDecision].
 *
 * @see HourlyTapDecision
 */
internal object HourlyChartInteraction {
    /**
     * Resolves a chart tap.
     *
     * Locked bars are non-interactive for non-premium users: tapping a locked
     * bar keeps the current selection and reports an upgrade tap instead.
     *
     * @param isPremium caller's premium flag.
     * @param selectedIndex currently-selected bar index (preserved on locked tap).
     * @param targetIndex bar index that was tapped.
     * @param isTargetLocked whether the tapped bar is in the locked zone.
     * @return selection + upgrade-tap decision. `(selectedIndex, true)` ⇒ caller fires upgradeTap;
     *   `(targetIndex, false)` ⇒ caller updates selection.
     */
    fun resolve(
        isPremium: Boolean,
        selectedIndex: Int,
        targetIndex: Int,
        isTargetLocked: Boolean,
    ): HourlyTapDecision =
        if (!isPremium && isTargetLocked) {
            // A non-premium tap on a locked bar keeps the current selection and asks the caller to
            // show the upgrade prompt. Premium users can select locked bars like any other.
            HourlyTapDecision(newSelectedIndex = selectedIndex, launchOnboarding = true)
        } else {
            // Premium users, or taps on unlocked bars, move the selection to the tapped bar and
            // never report an upgrade tap.
            HourlyTapDecision(newSelectedIndex = targetIndex, launchOnboarding = false)
        }

    /**
     * Resolves the upgrade-button tap.
     * Always reports `launchOnboarding = true`; selection is unchanged.
     *
     * @param selectedIndex currently-selected bar index.
     * @return decision with `launchOnboarding = true`.
     */
    fun onUpgradeButtonTap(selectedIndex: Int): HourlyTapDecision =
        HourlyTapDecision(newSelectedIndex = selectedIndex, launchOnboarding = true)
}
