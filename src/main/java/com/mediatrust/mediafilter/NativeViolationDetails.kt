/*
 * Pairs a detected violation's action type with its raw JSON description.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ActionType

data class NativeViolationDetails(
    val actionType: ActionType,
    val violationJson: String
)
