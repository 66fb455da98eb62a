package com.weather.corgikit.ui.impl.onboarding

import com.weather.experiments.Experiments

/**
 * Maps the variation attached to a study [Experiments.FeatureResultState] to the matching
 * [NotificationPrimerArm] (case-insensitively), or `null` when no variation is present. A
 * variation that matches no arm is passed to [onUnknown] and yields `null`.
 */
fun notificationPrimerArmOf(
    state: Experiments.FeatureResultState,
    onUnknown: (String) -> Unit = {},
): NotificationPrimerArm? {
    // A non-Success state, a missing result or variant, or a blank variant all return null here
    // without calling onUnknown.
    val variation = (state as? Experiments.FeatureResultState.Success)
        ?.result
        ?.experimentResult
        ?.newVariant
        ?.takeIf { it.isNotBlank() }
        ?: return null
    // The first matching arm wins, and a variant that differs only in letter case still selects
    // that arm.
    val arm = NotificationPrimerArm.entries.firstOrNull { it.variation.equals(variation, ignoreCase = true) }
    if (arm == null) {
        onUnknown(variation)
    }
    return arm
}

/**
 * Wraps [notificationPrimerArmOf] into a [NotificationPrimerAssignment], falling back to
 * [NotificationPrimerAssignment.Unassigned] when no arm matches.
 */
fun notificationPrimerAssignmentOf(
    state: Experiments.FeatureResultState,
    onUnknown: (String) -> Unit = {},
): NotificationPrimerAssignment {
    val arm = notificationPrimerArmOf(state, onUnknown) ?: return NotificationPrimerAssignment.Unassigned
    return NotificationPrimerAssignment(arm)
}
