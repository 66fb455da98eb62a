/*
 * Holds one stored universal-link click as flat fields, with value equality over all five fields
 * and a readable string for logs.
 */
package com.moengage.campaigns.core.internal.repository.entity.ulink

internal class UniversalLinkClickMetaEntity constructor(
    val id: Int,
    val campaignInfo: String,
    val clickTimestamp: Long,
    val debugMeta: String,
    val meta: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UniversalLinkClickMetaEntity) return false

        // Fields are compared one by one, so two entities are equal only when id, campaign info,
        // timestamp, debug meta and meta all match.
        if (this.id != other.id) return false
        if (this.campaignInfo != other.campaignInfo) return false
        if (this.clickTimestamp != other.clickTimestamp) return false
        if (this.debugMeta != other.debugMeta) return false
        if (this.meta != other.meta) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with multiplier 31, using exactly the fields
        // equals compares, so equal entities always hash alike.
        var result = id
        result = 31 * result + campaignInfo.hashCode()
        result = 31 * result + clickTimestamp.hashCode()
        result = 31 * result + debugMeta.hashCode()
        result = 31 * result + meta.hashCode()

        return result
    }

    override fun toString(): String {
        return "UniversalLinkClickMetaEntity(" +
                "id=$id, " +
                "campaignInfo=$campaignInfo, " +
                "clickTimestamp=$clickTimestamp, " +
                "debugMeta=$debugMeta, " +
                "meta=$meta" +
                ")"
    }
}
