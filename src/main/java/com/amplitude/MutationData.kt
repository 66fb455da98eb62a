/*
 * Gson payload for an incremental mutation, holding added, removed and attribute-changed nodes
 * plus a source code that defaults to the Mutation value.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

internal class MutationData(
    @SerializedName("adds")
    private val adds: List<NodeRelationPayload> = emptyList(),
    @SerializedName("removes")
    private val removes: List<NodeIdentity> = emptyList(),
    @SerializedName("attributes")
    private val attributes: List<ItemAttributesPayload> = emptyList(),
    @SerializedName("source")
    private val source: Int = MutationSource.Mutation.value,
) {
    /**
     * texts is always serialized as an empty list. isAttachIframe stays null, so Gson's default
     * null handling leaves it out.
     */
    @SerializedName("texts")
    private val texts: List<Any> = emptyList()

    @SerializedName("isAttachIframe")
    private val isAttachIframe: Boolean? = null
}
