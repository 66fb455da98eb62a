/*
 * Lists the SDK event kinds; both sync records default to EVENT_SYNC.
 */
package com.moengage.core.model.sdkevent

internal enum class MoESdkEventType {
    EVENT_SYNC
}
