/*
 * Converts CampaignStats to and from a map of string keys to lists of InAppStatEvent. All encoding
 * and decoding is handed to one composed map serializer, whose descriptor is shared, so the stats
 * appear as a plain map rather than an object with a reasons field.
 */
package com.moengage.inapp.internal.serializers

import com.moengage.inapp.internal.model.stats.CampaignStats
import com.moengage.inapp.internal.model.stats.InAppStatEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] used to serialize and de-serialize [CampaignStats] model.
 *
 * @see CampaignStats
 */
internal object CampaignStatsSerializer : KSerializer<CampaignStats> {

    private val mapSerializer: KSerializer<Map<String, List<InAppStatEvent>>> =
        MapSerializer(String.serializer(), ListSerializer(InAppStatEvent.serializer()))

    /**
     * Reusing the map's descriptor keeps the declared shape identical to what serialize and
     * deserialize actually write and read.
     */
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): CampaignStats {
        val value = decoder.decodeSerializableValue(mapSerializer)
        // The decoded lists and map are read-only, so both are copied into mutable ones; for
        // example {"k": [e1]} becomes a MutableMap holding a MutableList [e1].
        val reasons = value.mapValues { it.value.toMutableList() }.toMutableMap()
        return CampaignStats(reasons)
    }

    override fun serialize(encoder: Encoder, value: CampaignStats) {
        // Only the reasons map is written, which mirrors deserialize rebuilding CampaignStats from
        // that map alone.
        encoder.encodeSerializableValue(mapSerializer, value.reasons)
    }
}
