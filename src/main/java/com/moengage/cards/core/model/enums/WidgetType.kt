/*
 * Three-constant enum classifying a widget as an image, text or button.
 */
package com.moengage.cards.core.model.enums

enum class WidgetType { IMAGE, TEXT, BUTTON }
