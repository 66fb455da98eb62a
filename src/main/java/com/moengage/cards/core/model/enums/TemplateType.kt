/*
 * Two-constant enum choosing between the basic and illustration template kinds.
 */
package com.moengage.cards.core.model.enums

enum class TemplateType { BASIC, ILLUSTRATION }
