/*
 * Button style that adds a private font size to the inherited background colour, and prints both
 * in toString.
 */
package com.moengage.cards.core.model.styles

class ButtonStyle(backgroundColor: String, private val fontSize: Int) :
    WidgetStyle(backgroundColor) {

    override fun toString(): String {
        return "ButtonStyle(fontSize=$fontSize, backgroundColor=$backgroundColor)"
    }
}
