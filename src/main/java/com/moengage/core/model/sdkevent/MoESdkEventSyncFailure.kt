/*
 * Describes one failed event sync: what triggered it, the request failure, whether it will be
 * retried, the retry attempt number and the batch id.
 */
package com.moengage.core.model.sdkevent

import com.moengage.analytics.MoEEventSyncTriggerType
import com.moengage.core.model.MoERequestFailure

internal data class MoESdkEventSyncFailure(
    val eventType: MoESdkEventType = MoESdkEventType.EVENT_SYNC,
    val syncType: MoEEventSyncTriggerType,
    val error: MoERequestFailure,
    val willRetry: Boolean,
    val retryAttempt: Int,
    val batchId: String
)
