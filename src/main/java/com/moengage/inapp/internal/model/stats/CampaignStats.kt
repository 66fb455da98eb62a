package com.moengage.inapp.internal.model.stats

import com.moengage.inapp.internal.serializers.CampaignStatsSerializer
import kotlinx.serialization.Serializable

/**
 * Reason-wise collection of stat events, serialized through [CampaignStatsSerializer].
 */
@Serializable(with = CampaignStatsSerializer::class)
data class CampaignStats(
    // Map: Hold reason wise list of InAppStatEvent instances
    val reasons: MutableMap<String, MutableList<InAppStatEvent>>
)
