/*
 * Models an element node of a serialized DOM snapshot, tagged with the Element node type, with
 * Gson field names fixing the JSON keys.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

class DomElementNode(
    id: Int,
    @SerializedName("tagName") internal var tagName: String,
    @SerializedName("attributes")
    internal var attributes: Map<String, Any?> = emptyMap(),
    @SerializedName("childNodes") internal val childNodes: List<TypedRecord>
) : TypedRecord(id, NodeType.Element.value) {
    /**
     * These flags stay null unless set, so Gson omits them under default settings.
     */
    @SerializedName("isSVG")
    internal var isSvg: Boolean? = null

    @SerializedName("needBlock")
    internal var needBlock: Boolean? = null

    @SerializedName("isCustom")
    internal var isCustom: Boolean? = null

    companion object {
        @JvmStatic
        var instanceCount = 0
            private set

        @JvmStatic
        var defaultNodeType = 2
            private set
    }
}
