/*
 * Abstract base pairing an action type with a string value; concrete kinds subclass it.
 */
package com.moengage.cards.core.model.action

import com.moengage.cards.core.model.enums.ActionType

abstract class Action(open val actionType: ActionType, open val value: String)
