package com.weather.corgikit.ui.impl.onboarding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Provides the notification primer assignment and records exposure to it.
 */
interface NotificationPrimerExperiment {
    /** The notification primer assignment for this user. */
    val assignment: Flow<NotificationPrimerAssignment>

    /** Records that the user was exposed to the notification primer experiment. */
    fun expose()

    /** No-op experiment that always reports the unassigned state. */
    object None : NotificationPrimerExperiment {
        // flowOf emits the unassigned value once and then completes, so each collector sees
        // exactly one assignment.
        override val assignment: Flow<NotificationPrimerAssignment> = flowOf(NotificationPrimerAssignment.Unassigned)

        override fun expose() {
            // No-op.
        }
    }
}
