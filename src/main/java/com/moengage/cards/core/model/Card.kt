/*
 * Immutable card model combining ids, category, template and metadata; equality and hashing cover
 * all five fields.
 */
package com.moengage.cards.core.model

internal class Card constructor(
    val id: Long,
    val cardId: String,
    val category: String,
    val template: Template,
    val metaData: MetaData,
) {
    /**
     * The nested template and metaData comparisons use those classes' own equals, so their
     * definitions decide card equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card) return false

        if (id != other.id) return false
        if (cardId != other.cardId) return false
        if (category != other.category) return false
        if (template != other.template) return false
        if (metaData != other.metaData) return false

        return true
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal cards hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + metaData.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(id=$id, cardId='$cardId', category='$category', template=$template, metaData=$metaData)"
    }
}
