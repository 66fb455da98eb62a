/*
 * Enum with two states for whether something is shown or hidden.
 */
package com.moengage.cards.core.model

enum class VisibilityStatus { SHOW, HIDDEN }
