package com.moengage.inapp.internal.model.stats

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class represents one single stat entry.
 * */
@Serializable
data class InAppStatEvent(

    // String: Log entry timestamp
    @SerialName("t") private val timeStamp: String,

    // List<String>: List of campaigns
    @SerialName("cids") private val campaignIds: List<String> = emptyList()
)
