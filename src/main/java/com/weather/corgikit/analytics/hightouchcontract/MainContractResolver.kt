/*
 * Resolves analytics references into contract field values, mostly by serializing them and
 * returning the result's string form. Node references are routed to a serializer by their runtime
 * type, ad slot names are wrapped in an AdSlot first, and module position comes from the context
 * repository. When a serializer returns null, the result is null.
 */
package com.weather.corgikit.analytics.hightouchcontract

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsSerializer
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.sdui.viewdata.IabData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

/**
 * Production binding for [ContractResolver].
 *
 * [nodeName], [adUnitAndZone] and [iabContent] serialize their input with the matching
 * serializer and return its string form. [modulePosition] is a simple context lookup.
 */
class MainContractResolver(
    private val contextRepository: AnalyticsContextRepository,
    private val analyticsNodeSerializer: AnalyticsSerializer<AnalyticsNode>,
    private val nodeIdSerializer: AnalyticsSerializer<ViewDataProvider.NodeId>,
    private val iabDataSerializer: AnalyticsSerializer<IabData>,
    private val adSlotSerializer: AnalyticsSerializer<AdSlot>,
) : ContractResolver {

    override suspend fun nodeName(reference: Any?): String? {
        return when (reference) {
            // Null is handled first so that the else branch never returns the text "null".
            null -> null
            is AnalyticsNode -> analyticsNodeSerializer.serialize(reference)?.toString()
            is ViewDataProvider.NodeId -> nodeIdSerializer.serialize(reference)?.toString()
            else -> reference.toString()
        }
    }

    override suspend fun adUnitAndZone(slotName: String): String? =
        AdSlot(slotName).let { adSlotSerializer.serialize(it)?.toString() }

    /**
     * Any input that is not IabData, null included, gives null without calling the serializer.
     */
    override suspend fun iabContent(iab: Any?): String? =
        (iab as? IabData)?.let { iabDataSerializer.serialize(it)?.toString() }

    override suspend fun modulePosition(reference: Any?): Int? =
        listOf<String>("modulePosition")
            .let {
                // Only the "modulePosition" key is requested, with the reference passed as
                // moduleId; a missing or non-Int value gives null.
                contextRepository.getRawContextData(it, mapOf("moduleId" to reference))
                    ?.let { raw -> raw["modulePosition"] as? Int }
            }
}
