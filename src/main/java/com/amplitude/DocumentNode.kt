/*
 * Root node of a serialized DOM snapshot, holding the child nodes and a fixed compatMode.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

class DocumentNode(
    id: Int,
    @SerializedName("childNodes") private val childNodes: List<DomNode>,
) : DomNode(
      id = id,
      type = NodeType.Document.value,
      ) {

    /**
     * Nothing in the code reads this, and Gson writes it out.
     */
    @Suppress("unused")
    @SerializedName("compatMode") private var compatMode = "BackCompat"
}
