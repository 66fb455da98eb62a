/*
 * Hands external user IDs to the Amazon APS SDK, converting each AmazonExternalUserId into an
 * ApsExternalUserId through the SDK builder.
 */
package com.weather.helios.ssps.amazon

import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.device.ads.AdRegistration

internal class RealAmazonAdRegistration : AmazonAdRegistration {
    override fun setExternalUserIds(ids: List<AmazonExternalUserId>) {
        // Does nothing before the SDK is initialized; the IDs are dropped, not queued.
        if (!AdRegistration.isInitialized()) return

        val apsIds = ArrayList<ApsExternalUserId>(ids.size)

        ids.forEach { apsIds.add(it.toApsExternalUserId()) }

        AdRegistration.setExternalUserIds(apsIds)
    }

    private fun AmazonExternalUserId.toApsExternalUserId(): ApsExternalUserId {
        val builder = ApsExternalUserId.builder().addSource(source)
        inserter?.let { builder.addInserter(it) }
        matcher?.let { builder.addMatcher(it) }
        mm?.let { builder.addMm(it) }
        // Picks the addUniqueId overload. ext is passed only when atype is also non-null, so an
        // ext without an atype is dropped.
        return when {
            atype == null -> builder.addUniqueId(uniqueId)
            ext == null -> builder.addUniqueId(uniqueId, atype)
            else -> builder.addUniqueId(uniqueId, atype, ext)
        }.build()
    }
}
