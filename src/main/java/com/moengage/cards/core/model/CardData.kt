/*
 * Groups the cards for one account with accessibility data for static images, keyed by
 * CardStaticImageType. accountMeta goes to the BaseData constructor rather than being stored here.
 */
package com.moengage.cards.core.model

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.model.enums.CardStaticImageType
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

/**
 * Holds the cards and the accessibility data of the static images.
 */
internal class CardData(
    accountMeta: AccountMeta,
    val cards: List<Card>,
    val staticImagesAccessibilityData: Map<CardStaticImageType, AccessibilityData>
) : BaseData(accountMeta) {
    override fun toString(): String {
        return "CardData(accountMeta=$accountMeta, cards=$cards, staticImagesAccessibilityData=$staticImagesAccessibilityData)"
    }
}
