/*
 * Carries the per-trigger sync interval values from the sync response; immediate decodes to 0 when
 * its key is missing.
 */
package com.moengage.cards.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SyncInterval(
    @SerialName("app_open")
    val appOpen: Long,
    @SerialName("app_inbox")
    val appInbox: Long,
    @SerialName("pull_to_refresh")
    val pullToRefresh: Long,
    @SerialName("user_activity")
    val userActivity: Long,
    val immediate: Long = 0,
)
