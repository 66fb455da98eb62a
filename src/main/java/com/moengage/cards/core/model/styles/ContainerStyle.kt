/*
 * Holds a container's background colour string; toString shows it quoted.
 */
package com.moengage.cards.core.model.styles

class ContainerStyle(val backgroundColor: String) {

    override fun toString(): String {
        return "ContainerStyle(backgroundColor='$backgroundColor')"
    }
}
