package com.weather.corgikit.ui.impl.onboarding

/**
 * The notification-primer arm a user is assigned to; a null [arm] means unassigned.
 */
data class NotificationPrimerAssignment(val arm: NotificationPrimerArm?) {
    companion object {
        /**
         * Data-class equality makes any null-arm assignment equal this value.
         */
        val Unassigned = NotificationPrimerAssignment(null)
    }
}
