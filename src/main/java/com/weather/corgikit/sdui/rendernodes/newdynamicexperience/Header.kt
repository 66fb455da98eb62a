/*
 * Models a tab's header as one of three shapes, each tied to a tab by tabId and optionally
 * carrying an SduiNodeDefinition. The shapes differ only in payload: a color string, an image
 * string, or nothing beyond the node.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

sealed interface Header {
    val node: SduiNodeDefinition?
    val tabId: String

    data class BackgroundColor (
        override val node: SduiNodeDefinition? = null,
        override val tabId: String,
        val color: String,
    ) : Header

    data class BackgroundImage(
        override val node: SduiNodeDefinition? = null,
        override val tabId: String,
        val image: String,
    ) : Header

    data class NodeHeader(
        override val node: SduiNodeDefinition? = null,
        override val tabId: String,
    ) : Header
}
