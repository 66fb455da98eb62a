/*
 * Lists the kinds of trigger that can start an event sync.
 */
package com.moengage.analytics

enum class MoEEventSyncTriggerType {
    FOREGROUND_PERIODIC, APP_CLOSE, BACKGROUND, MANUAL, USER_CHANGE, OTHER
}
