/*
 * Pairs a detected violation's action type with its raw JSON description.
 */
package com.mirorel.mediafilter

import com.mirorel.mediafilter.model.ActionType

data class NativeViolationDetails(
    val actionType: ActionType,
    val violationJson: String
)
