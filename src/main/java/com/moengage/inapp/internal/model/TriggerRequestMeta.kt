package com.moengage.inapp.internal.model

import androidx.annotation.RestrictTo
import org.json.JSONObject

/**
 * Container for storing the properties with the trigger request.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class TriggerRequestMeta(
    val eventName: String,
    val attributes: JSONObject,
    val timeStamp: String
)
