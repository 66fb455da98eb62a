/*
 * Single-constant enum, so NAVIGATE is the only action type defined.
 */
package com.moengage.cards.core.model.enums

enum class ActionType { NAVIGATE }
