/*
 * Gson payload of an item ID and its attributes. The LinkedHashMap passed in is exposed as a
 * read-only Map and keeps its insertion order.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

internal class ItemAttributesPayload(
    @SerializedName("id") val itemId: Int,
    attributes: LinkedHashMap<String, Any?>,
) {
    @SerializedName("attributes")
    val attributes: Map<String, Any?> = attributes
}
