/*
 * Holds one content card as an immutable value: its container, image, header, message and
 * call-to-action fields, show counters, timestamps, expiry limits and campaign data, plus integer
 * ids for the card's widgets.
 */
package com.weather.corgikit.analytics.marketing.model

/**
 * As a data class, equality and hashCode cover every field, including the maps and tag list, and a
 * field is changed by copy() rather than in place.
 */
data class ContentCard(
    val id: Long,
    val cardId: String,
    val category: String,
    val templateType: String,
    val containerBackgroundColor: String?,
    val containerActionUrl: String?,
    val containerNavigationType: String?,
    val containerKvPairs: Map<String, String>,
    val imageUrl: String?,
    val headerText: String?,
    val messageText: String?,
    val ctaText: String?,
    val ctaActionUrl: String?,
    val ctaNavigationType: String?,
    val ctaKvPairs: Map<String, String>,
    val ctaWidgetId: Int?,
    val isPinned: Boolean,
    val isClicked: Boolean,
    val isNewCard: Boolean,
    val localShowCount: Long,
    val totalShowCount: Long,
    val firstReceived: Long,
    val firstSeen: Long,
    val createdAt: Long,
    val updatedTime: Long,
    val deletionTime: Long,
    val expiresAt: Long?,
    val expireAfterSeen: Long,
    val expireAfterDelivered: Long,
    val maxShowCount: Long,
    val showTimeStart: String?,
    val showTimeEnd: String?,
    val campaignMetaData: Map<String, Any>,
    val campaignPayload: String,
    val additionalData: Map<String, Any>,
    val campaignTags: List<String>
) {
    companion object {
        /**
         * These ids are plain Int constants (0 to 3), so an Int field such as ctaWidgetId may hold
         * any value; nothing here restricts it to them.
         */
        object WidgetId {
            const val IMAGE = 0
            const val HEADER_TEXT = 1
            const val MESSAGE_TEXT = 2
            const val CTA_BUTTON = 3
        }
    }
}
