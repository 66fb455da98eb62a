/*
 * Describes one decoded card sync response: categories stay raw JSON, each card goes through
 * CardPayloadSerializer, and deleted IDs form a set, so repeats collapse.
 */
package com.moengage.cards.core.internal.model

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.internal.serializers.CardPayloadSerializer
import com.moengage.cards.core.model.enums.CardStaticImageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Absent show_all_tab or accessibility keys decode to false and an empty map; the other keys have
 * no default.
 */
@Serializable
internal data class SyncData(
    @SerialName("card_categories") val categoriesList: JsonArray,
    @SerialName("sync_intervals") val syncInterval: SyncInterval?,
    @SerialName("deleted_card_ids") val deletedCampaigns: Set<String>,
    @SerialName("cards")
    val cardList: List<
        @Serializable(with = CardPayloadSerializer::class)
        CardPayload,
        >,
    @SerialName("show_all_tab")
    val shouldShowAllTab: Boolean = false,
    @SerialName("accessibility")
    val accessibilityData: Map<CardStaticImageType, AccessibilityData> = emptyMap(),
)
