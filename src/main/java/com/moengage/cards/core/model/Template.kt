/*
 * Describes a card's layout as a template type, its containers and free-form extra data, all
 * read-only once built.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.enums.TemplateType

class Template(
    val templateType: TemplateType,
    val containers: List<Container>,
    val additionalData: Map<String, Any>
) {

    override fun toString(): String {
        return "Template(templateType=$templateType, containers=$containers, additionalData=$additionalData)"
    }
}
