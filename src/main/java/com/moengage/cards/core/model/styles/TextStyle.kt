/*
 * A WidgetStyle for text that adds a font size to the inherited background colour.
 */
package com.moengage.cards.core.model.styles

class TextStyle(backgroundColor: String, private val fontSize: Int) : WidgetStyle(backgroundColor) {

    override fun toString(): String {
        return "TextStyle(backgroundColor='$backgroundColor', fontSize=$fontSize)"
    }
}
