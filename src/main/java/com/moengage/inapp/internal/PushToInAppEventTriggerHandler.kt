package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.inapp.internal.model.meta.InAppCampaign
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp
import com.moengage.inapp.internal.repository.InAppCache
import com.moengage.inapp.internal.repository.InAppGlobalCache

/**
 * Foreground state machine for push-to-inapp slot management.
 *
 * Owns the single [ActivePushToInApp] slot in [InAppCache]:
 * - BATCH: arms the slot via CAS for the first push-to-inapp campaign in the batch.
 * - SHOWN: records which push-to-inapp campaign is now visible.
 * - DISMISS: releases the slot if the dismissed campaign owns it.
 * - Incoming preempt: returns which visible in-app configs to dismiss before showing a new one.
 */
internal class PushToInAppEventTriggerHandler(
    private val sdkInstance: SdkInstance
) {

    private val tag = "InApp_11.0.0_PushToInAppEventTriggerHandler"

    /**
     * If the batch contains a push-to-inapp campaign and the slot is free, arm [ActivePushToInApp]
     * atomically.
     *
     * No-op when the batch contains no push-to-inapp campaigns, even if another source already
     * holds the slot.
     */
    internal fun handlePushToInAppCampaignBatch(eligibleCampaigns: Map<InAppCampaign, Event>) {
        // An empty batch returns before the cache is read, so nothing is logged for it.
        if (eligibleCampaigns.isEmpty()) return
        sdkInstance.logger.log(message = { "$tag handlePushToInAppCampaignBatch() : " })
        val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)

        // Covers every cached push-to-inapp campaign under any push id; an empty set means no
        // batch can arm the slot.
        val pushToInAppCampaignIds = collectPushToInAppCampaignIds(cache)
        if (pushToInAppCampaignIds.isEmpty()) {
            sdkInstance.logger.log(message = {
                "$tag handlePushToInAppCampaignBatch() : no Push-To-InApp campaigns in cache"
            })
            return
        }

        // Map key order decides the winner: only the first push-to-inapp match in iteration order
        // is used.
        val batchPushToInAppCampaign = eligibleCampaigns.keys.firstOrNull { campaign ->
            campaign.campaignMeta.campaignId in pushToInAppCampaignIds
        }

        if (batchPushToInAppCampaign == null) {
            sdkInstance.logger.log(message = {
                "$tag handlePushToInAppCampaignBatch() : no eligible Push-To-InApp " +
                        "remains after filtering"
            })
            return
        }

        // Only the first push-to-inapp campaign of the batch is armed.
        val activePushToInApp = ActivePushToInApp(
            campaignId = batchPushToInAppCampaign.campaignMeta.campaignId,
            templateType = batchPushToInAppCampaign.campaignMeta.templateType,
            position = batchPushToInAppCampaign.campaignMeta.position,
            pushId = getSourcePushId(cache, batchPushToInAppCampaign.campaignMeta.campaignId)
        )
        // The slot is armed only while it is empty. An existing holder is never overwritten here,
        // unlike SHOWN, which replaces it unconditionally.
        val activePushToInAppRef = cache.activePushToInApp
        var armed: Boolean
        // Retries only when the compare-and-set fails but the slot then reads null, meaning a
        // release happened in between. Any non-null holder ends the loop with armed=false.
        while (true) {
            if (activePushToInAppRef.compareAndSet(null, activePushToInApp)) {
                armed = true
                break
            }
            if (activePushToInAppRef.get() != null) {
                armed = false
                break
            }
        }
        sdkInstance.logger.log(message = {
            "$tag handlePushToInAppCampaignBatch() : descriptor=$activePushToInApp, armed=$armed"
        })
    }

    /**
     * Record the push-to-inapp campaign that is now visible for [inAppConfigMeta] (SHOWN → written,
     * DISMISS → released).
     */
    internal fun updateActivePushToInAppOnLifecycle(
        inAppConfigMeta: InAppConfigMeta,
        lifecycleType: LifecycleType
    ) {
        try {
            val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
            when (lifecycleType) {
                LifecycleType.SHOWN -> {
                    // A campaign missing from the push-to-inapp cache leaves the slot untouched.
                    val campaign = findPushToInAppCampaign(cache, inAppConfigMeta.campaignId)
                        ?: return  // no-op if this instance doesn't own the campaign
                    val updated = ActivePushToInApp(
                        campaignId = campaign.campaignMeta.campaignId,
                        templateType = campaign.campaignMeta.templateType,
                        position = campaign.campaignMeta.position,
                        pushId = getSourcePushId(cache, campaign.campaignMeta.campaignId)
                    )
                    // This is a plain set, not a compare-and-set, so the shown campaign takes the
                    // slot even if a different campaign had armed it.
                    cache.activePushToInApp.set(updated)
                    sdkInstance.logger.log(message = {
                        "$tag updateActivePushToInAppOnLifecycle() : SHOWN swapped " +
                                "campaign=$updated"
                    })
                }

                LifecycleType.DISMISS -> {
                    // Only the slot owner's dismissal frees it; dismissing any other campaign
                    // keeps the current holder.
                    val released = releaseActivePushToInAppIfMatches(inAppConfigMeta.campaignId)
                    sdkInstance.logger.log(message = {
                        "$tag updateActivePushToInAppOnLifecycle() : DISMISS ${inAppConfigMeta.campaignId}, " +
                                "released=$released"
                    })
                }
            }
        } catch (t: Throwable) {
            // Failures are logged and swallowed, so lifecycle updates never throw to the caller.
            sdkInstance.logger.log(
                1,
                t,
                message = { "$tag updateActivePushToInAppOnLifecycle() : " }
            )
        }
    }

    /**
     * Identify visible in-app configs this incoming campaign should preempt.
     *
     * Only applies when the incoming campaign is a cached push-to-inapp campaign. Reads the
     * visible map from [InAppGlobalCache], resolves each visible campaignId to a template type via
     * the local repository, then asks [campaignsToDismissForIncomingPushToInApp] for the set to dismiss.
     */
    internal fun getCampaignsToDismissForIncoming(
        context: Context,
        incomingCampaign: InAppCampaign
    ): List<InAppConfigMeta> {
        try {
            val cache = InAppInstanceProvider.getCacheForInstance(sdkInstance)
            // Only an incoming campaign found in the push-to-inapp cache can preempt; any other
            // campaign dismisses nothing.
            if (findPushToInAppCampaign(cache, incomingCampaign.campaignMeta.campaignId) == null) {
                return emptyList()
            }

            val visible = InAppGlobalCache.getAllVisibleInAppForInstance(sdkInstance)
            if (visible.isEmpty()) return emptyList()

            val repo = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // Repository metadata wins. If the campaign is no longer stored, the visible config's
            // template type is used and position stays null.
            val newSlots = visible.map { (id, fallbackMeta) ->
                val inApp = repo.getInAppCampaignById(id)
                ActivePushToInApp(
                    campaignId = id,
                    templateType = inApp?.campaignMeta?.templateType ?: fallbackMeta.templateType,
                    position = inApp?.campaignMeta?.position
                )
            }

            val toDismiss = campaignsToDismissForIncomingPushToInApp(
                incomingInAppCampaign = incomingCampaign,
                inAppVisibleCampaignSlots = newSlots
            )
            if (toDismiss.isEmpty()) return emptyList()

            sdkInstance.logger.log(message = {
                "$tag getCampaignsToDismissForIncoming() : " +
                        "incoming=${incomingCampaign.campaignMeta.campaignId}, toDismiss=$toDismiss"
            })

            // Returns the visible configs themselves, in the visible map's order, filtered to the
            // chosen ids.
            return buildList {
                visible.forEach { (id, meta) -> if (id in toDismiss) add(meta) }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                1,
                t,
                message = { "$tag getCampaignsToDismissForIncoming() : " }
            )
            // Any failure yields an empty list, so the incoming campaign preempts nothing.
            return emptyList()
        }
    }

    /**
     * Resolves a blocking entry for [inAppCampaign], or null if not blocked.
     */
    internal fun getBlockingPushToInApp(inAppCampaign: InAppCampaign): ActivePushToInApp? {
        // A failed cache lookup is treated like an empty slot, so nothing blocks.
        val active = try {
            InAppInstanceProvider.getCacheForInstance(sdkInstance)
                .activePushToInApp.get()
        } catch (_: Throwable) {
            null
        } ?: return null

        return when {
            // A slot with a blank id or template type counts as unset and never blocks.
            active.campaignId.isBlank() ||
                active.templateType.isBlank() -> null

            // The incoming push-to-inapp IS the active one — never block it.
            active.campaignId == inAppCampaign.campaignMeta.campaignId -> null

            active.conflictsWith(
                inAppCampaign.campaignMeta.templateType,
                inAppCampaign.campaignMeta.position
            ) -> active

            else -> null
        }
    }

    private fun findPushToInAppCampaign(
        cache: InAppCache,
        campaignId: String
    ): InAppCampaign? =
        cache.pushToInAppCampaigns
            .values
            .asSequence()
            .flatten()
            .firstOrNull { it.campaignMeta.campaignId == campaignId }

    /**
     * Returns the first push id whose list contains the campaign; if several pushes target it, map
     * iteration order picks one.
     */
    private fun getSourcePushId(cache: InAppCache, campaignId: String): String? {
        cache.pushToInAppCampaigns.forEach { (pushId, campaigns) ->
            if (campaigns.any { it.campaignMeta.campaignId == campaignId }) {
                return pushId
            }
        }
        return null
    }

    private fun collectPushToInAppCampaignIds(cache: InAppCache): Set<String> {
        return cache.pushToInAppCampaigns
            .values
            .asSequence()
            .flatten()
            .map { it.campaignMeta.campaignId }
            .toSet()
    }

    /** Pure decision: which visible campaignIds would [incomingInAppCampaign] replace. */
    internal fun campaignsToDismissForIncomingPushToInApp(
        incomingInAppCampaign: InAppCampaign,
        inAppVisibleCampaignSlots: Collection<ActivePushToInApp>
    ): Set<String> {
        // Example: with visible slots A and B and incoming B, B is skipped as itself, and A is
        // returned only if it conflicts with B's template type and position.
        if (inAppVisibleCampaignSlots.isEmpty()) return emptySet()
        val incomingCampaignId = incomingInAppCampaign.campaignMeta.campaignId
        return inAppVisibleCampaignSlots
            .asSequence()
            .filter { it.campaignId != incomingCampaignId }
            .filter {
                it.conflictsWith(
                    incomingInAppCampaign.campaignMeta.templateType,
                    incomingInAppCampaign.campaignMeta.position
                )
            }
            .map { it.campaignId }
            .toSet()
    }

    /**
     * The slot is cleared only while it still holds the exact instance read here. A replacement,
     * even one with the same campaign id, makes this return false.
     */
    internal fun releaseActivePushToInAppIfMatches(campaignId: String): Boolean {
        val ref = InAppInstanceProvider.getCacheForInstance(sdkInstance).activePushToInApp
        val active = ref.get() ?: return false
        if (active.campaignId != campaignId) return false
        while (true) {
            if (ref.compareAndSet(active, null)) return true
            if (ref.get() !== active) return false
        }
    }
}
