/*
 * Describes one successful event sync: what triggered it, how many events it covered, and the
 * batch id.
 */
package com.moengage.core.model.sdkevent

import com.moengage.analytics.MoEEventSyncTriggerType

internal data class MoESdkEventSyncSuccess(
    val eventType: MoESdkEventType = MoESdkEventType.EVENT_SYNC,
    val syncType: MoEEventSyncTriggerType,
    val eventCount: Int,
    val batchId: String
)
