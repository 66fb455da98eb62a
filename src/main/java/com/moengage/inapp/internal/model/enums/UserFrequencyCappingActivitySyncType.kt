/*
 * Names the two occasions for syncing user frequency-capping activity: scheduled or on logout.
 */
package com.moengage.inapp.internal.model.enums

internal enum class UserFrequencyCappingActivitySyncType {
    SCHEDULED,
    ON_LOGOUT
}
