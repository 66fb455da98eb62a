/*
 * Gson payload that pairs a DomNode with nullable parentId and nextId values.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

internal class NodeRelationPayload(
    @SerializedName("node") val node: DomNode,
    @SerializedName("parentId") val parentId: Int?,
    @SerializedName("nextId") val nextId: Int?,
)
