package com.mediatrust.mediafilter.model

/**
 * A violation found in an ad, as handed to the publisher's listener: the action taken.
 */
data class ViolationDetails(
    val actionType: ActionType,
)
