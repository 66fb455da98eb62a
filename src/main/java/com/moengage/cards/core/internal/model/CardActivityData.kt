/*
 * Serializable per-card activity record with snake_case JSON keys; every field except cardId
 * defaults to null, so JSON lacking those keys still decodes.
 */
package com.moengage.cards.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CardActivityData(
    @SerialName("card_id")
    val cardId: String,
    @SerialName("show_count")
    val showCount: Long? = null,
    @SerialName("first_delivered")
    val firstDelivered: Long? = null,
    @SerialName("first_seen")
    val firstSeen: Long? = null,
    @SerialName("is_clicked")
    val isClicked: Boolean? = null,
)
