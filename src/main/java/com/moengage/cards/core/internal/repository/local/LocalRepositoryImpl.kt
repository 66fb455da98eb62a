/*
 * Declares a file-private array of twelve column names, setting both projection and column order.
 */
package com.moengage.cards.core.internal.repository.local

private val PROJECTION = arrayOf(
    "_id",
    "card_id",
    "category",
    "campaign_state",
    "visibility_status",
    "last_updated_time",
    "campaign_payload",
    "is_pinned",
    "deletion_time",
    "is_new_card",
    "is_deleted",
    "priority"
)
