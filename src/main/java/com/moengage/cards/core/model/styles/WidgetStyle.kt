/*
 * Abstract base holding a background colour string, which ButtonStyle extends with extra fields.
 */
package com.moengage.cards.core.model.styles

abstract class WidgetStyle(open val backgroundColor: String)
