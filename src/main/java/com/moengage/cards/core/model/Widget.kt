/*
 * Models one element of a card: a numeric id, its widget type, the content string, an optional
 * style, the actions it triggers and optional accessibility data.
 */
package com.moengage.cards.core.model

import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.core.model.styles.WidgetStyle

class Widget(
    val id: Int,
    val widgetType: WidgetType,
    val content: String,
    private val style: WidgetStyle?,
    val actionList: List<Action>,
    private val accessibilityData: AccessibilityData?
) {

    override fun toString(): String {
        // Leaves out accessibilityData.
        return "Widget(id=$id, widgetType=$widgetType, content='$content', style=$style, actionList=$actionList)"
    }
}
