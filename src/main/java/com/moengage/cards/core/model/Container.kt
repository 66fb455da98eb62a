/*
 * Groups widgets and actions under an optional style; id and type are private and only appear
 * through toString.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.styles.ContainerStyle

class Container constructor(
    private val id: Long,
    private val type: String,
    val style: ContainerStyle?,
    val widgetList: List<Widget>,
    val action: List<Action>,
) {

    override fun toString(): String =
        "Container(id=$id, type='$type', style=$style, widgetList=$widgetList, action=$action)"
}
