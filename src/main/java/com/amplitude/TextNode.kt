/*
 * Gson-serialized record of the Text node type holding its text content; construction always sets
 * isStyle to true.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

class TextNode(textContent: String, id: Int) :
    TypedRecord(id, NodeType.Text.code()) {
    @SerializedName("textContent")
    private var textContent: String

    @SerializedName("isStyle")
    private var isStyle: Boolean?

    init {
        this.textContent = textContent
        this.isStyle = true
    }
}
