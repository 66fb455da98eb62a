/*
 * Serializable per-campaign state holding show counts keyed by string, a clicked flag, and
 * first-shown and first-received times.
 */
package com.moengage.cards.core.internal.model

import com.moengage.platform.internal.utils.currentSeconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded JSON take these defaults, so firstShown becomes -1 and firstReceived
 * becomes currentSeconds() at decode time.
 */
@Serializable
internal data class GlobalCampaignState(
    @SerialName("show_count")
    val showCounts: Map<String, Long> = mapOf(),

    @SerialName("is_clicked")
    val isClicked: Boolean = false,

    @SerialName("first_seen")
    val firstShown: Long = -1,

    @SerialName("first_delivered")
    val firstReceived: Long = currentSeconds(),
)
