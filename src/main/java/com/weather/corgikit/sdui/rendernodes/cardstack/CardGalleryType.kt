/*
 * Names the two gallery layouts with their string keys; Stack is the declared default.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack

import com.weather.util.enums.EnumConverter

enum class CardGalleryType(override val key: String) : EnumConverter<CardGalleryType> {
    Grid(key = "grid"),
    Stack(key = "stack");

    override val default: CardGalleryType
        get() = Stack
}
