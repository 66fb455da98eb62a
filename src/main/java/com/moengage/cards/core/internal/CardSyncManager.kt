/*
 * Runs card syncs with the server and decides when an immediate sync is needed and when it must
 * wait. A public syncCards call either syncs at once with identifiers from the incoming user
 * state, or reads the stored user identity and unique id first and syncs with those. Each sync
 * fetches cards, notifies the optional listener on the main thread, then starts the next queued
 * immediate request. The in-progress flag, the queue and the last synced identity are shared
 * across calls, and the public entry point holds a lock on the class for its whole run.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.campaigns.core.internal.utils.mapToUserIdentifiers
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.data.getIdentityJson
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.network.UserIdentifiers
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.getDefaultJsonSerializer
import com.moengage.platform.internal.logger.PlatformLogLevel
import java.lang.ref.WeakReference
import kotlinx.serialization.json.JsonObject

internal class CardSyncManager(private val sdkInstance: SdkInstance) {

    private val tag = "CardsCore_4.0.1_CardSyncManager"
    /**
     * Immediate requests that arrive while a sync is running, kept in arrival order; each pairs
     * the user state to sync with an optional weakly held listener.
     */
    private val pendingImmediateSyncs = arrayListOf<Pair<UserStateData, WeakReference<SyncCompleteListener>?>>()
    /**
     * Set before any sync starts and cleared only in triggerPendingSync once the queue is empty,
     * so it stays true while queued requests are being drained.
     */
    private var isSyncInProgress = false

    /**
     * Identities from the last non-immediate sync; starting empty means the first immediate
     * request syncs whenever its identities are not empty.
     */
    private var previouslySyncedUserIdentity: Map<String, String>? = emptyMap()

    /**
     * Starts null, so the first immediate request with any uid counts as a change.
     */
    private var previouslySyncedUID: String? = null


    /**
     * Syncs cards from the server through the repository.
     *
     * It is a blocking function.
     */
    internal fun fetchCardsFromServer(
        context: Context,
        syncType: SyncType,
        identifiers: JsonObject?
    ): Boolean {
        // Any failure, including a disabled network, is logged and turned into false, so callers
        // never see an exception from here.
        return try {
            val isCardsSynced =
                CardInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                    .syncCards(syncType, identifiers)
            // Marked only after the repository call returns without throwing, whether or not it
            // reported new cards.
            CardInstanceProvider.getCacheForInstance(sdkInstance).hasSyncedCardInSession = true
            if (syncType == SyncType.INBOX_OPEN) {
                CardInstanceProvider.getControllerForInstance(sdkInstance).trackCardDelivered(context)
            }
            isCardsSynced
        } catch (t: Throwable) {
            if (t is NetworkRequestDisabledException) {
                sdkInstance.logger.error {
                    "$tag fetchCardsFromServer() : Account or SDK Disabled."
                }
            } else {
                sdkInstance.logger.print(PlatformLogLevel.error, t) {
                    "$tag fetchCardsFromServer() : "
                }
            }
            // False means either nothing new or a failed sync; the listener cannot tell these
            // apart.
            false
        }
    }

    /**
     * Fetches the current user identities and unique id, stores them as the last synced values
     * and syncs cards with them through [syncCards].
     */
    internal fun fetchUserIdentitiesAndSyncCards(
        context: Context,
        syncType: SyncType,
        listener: WeakReference<SyncCompleteListener>?
    ) {
        sdkInstance.logger.debug {
            "$tag fetchUserIdentitiesAndSyncCards():"
        }
        // Only this path refreshes the stored identity and uid, so immediate requests are compared
        // against what the latest non-immediate sync saw.
        previouslySyncedUserIdentity = CoreInternalHelper.getUserIdentities(context, sdkInstance)
        sdkInstance.logger.debug {
            "$tag fetchUserIdentitiesAndSyncCards(): user identity: $previouslySyncedUserIdentity"
        }
        previouslySyncedUID = CoreInternalHelper.getUserUniqueId(context, sdkInstance)
        sdkInstance.logger.debug {
            "$tag fetchUserIdentitiesAndSyncCards(): previouslySyncedUID: $previouslySyncedUID"
        }
        syncCards(
            context = context,
            syncType = syncType,
            listener = listener,
            identifiers = getIdentifiersJson(
                uid = previouslySyncedUID,
                userIdentity = previouslySyncedUserIdentity,
            )
        )
    }

    fun syncCards(
        context: Context,
        syncType: SyncType,
        userStateData: UserStateData?,
        listener: WeakReference<SyncCompleteListener>?,
    ) {
        sdkInstance.logger.verbose { "$tag syncCards(): syncType: $syncType, userStateData: $userStateData" }
        // The whole sync, network call included, runs while this class-wide lock is held, so a
        // second caller on another thread blocks here until the first has finished.
        synchronized(CardSyncManager::class.java) {
            // execute if the following conditions are met:
            // 1. the request was triggered with SyncType.IMMEDIATE
            // 2. user state data is available
            if (syncType == SyncType.IMMEDIATE && userStateData != null) {
                // A queued request is not checked against the stored identity when it runs later;
                // it always syncs.
                if (isSyncInProgress) {
                    sdkInstance.logger.debug {
                        "$tag syncCards(): Sync already in progress, adding to pendingImmediateSyncs"
                    }
                    pendingImmediateSyncs.add(Pair(userStateData, listener))
                    sdkInstance.logger.debug {
                        "$tag syncCards(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}"
                    }
                    return
                }
                // For example, stored uid "a" with identities {k: 1} and incoming uid "a" with {k:
                // 2} differ, so a sync runs; identical values skip it but still drain the queue.
                if (shouldTriggerImmediateSync(userStateData).not()) {
                    // old identities are same, skip sync
                    sdkInstance.logger.debug { "$tag syncCards(): user identifiers unchanged, cancelling sync, triggering pending immediate sync if any" }
                    triggerPendingSync(context, syncType)
                    return
                }
                sdkInstance.logger.debug { "$tag syncCards(): triggering cards sync" }
                // Set before the network call so requests that reach the check above during this
                // sync are queued instead of started.
                isSyncInProgress = true
                val identifiers = userStateData.mapToUserIdentifiers()
                val identifierJson = getDefaultJsonSerializer().encodeToJsonElement(
                    UserIdentifiers.serializer(), identifiers
                ) as JsonObject
                syncCards(
                    context = context,
                    syncType = syncType,
                    listener = listener,
                    identifiers = identifierJson,
                )
            } else {
                // Every non-immediate type, and an immediate request without user state, takes
                // this path and ignores the queue check.
                isSyncInProgress = true
                fetchUserIdentitiesAndSyncCards(
                    context = context,
                    syncType = syncType,
                    listener = listener,
                )
            }
        }
    }

    private fun syncCards(
        context: Context,
        syncType: SyncType,
        listener: WeakReference<SyncCompleteListener>?,
        identifiers: JsonObject,
    ) {
        sdkInstance.logger.verbose { "$tag syncCards(): syncType: $syncType, identifiers: $identifiers" }
        // Blocks until the server call ends; the listener is told afterwards and only then is the
        // next queued request started.
        val hasUpdates = fetchCardsFromServer(context, syncType, identifiers)
        notifySyncComplete(listener, syncType, hasUpdates)
        // Recurses through the private syncCards until the queue is empty, reusing the syncType of
        // the call that started the chain.
        triggerPendingSync(context, syncType)
    }

    private fun getIdentifiersJson(
        uid: String?,
        userIdentity: Map<String, String>?,
    ): JsonObject {
        return getIdentityJson(uid, userIdentity, null)
    }

    private fun notifySyncComplete(
        listener: WeakReference<SyncCompleteListener>?,
        syncType: SyncType,
        hasNewUpdates: Boolean,
    ) {
        sdkInstance.logger.verbose {
            "$tag notifySyncComplete(): syncType: $syncType, hasNewUpdates:$hasNewUpdates"
        }
        // No callback when no listener was given or it has already been collected.
        val validListener = listener?.get() ?: return
        // The result data is built inside the posted block, so the account meta is read on the
        // main thread.
        CoreUtils.postOnMainThread {
            val data = SyncCompleteData(
                accountMeta = CoreUtils.accountMetaForInstance(sdkInstance),
                syncType = syncType,
                hasNewUpdates = hasNewUpdates,
            )
            validListener.onSyncComplete(data)
        }
    }

    private fun shouldTriggerImmediateSync(
        userStateData: UserStateData
    ): Boolean {
        sdkInstance.logger.debug {
            "$tag shouldTriggerImmediateSync(): userStateData: $userStateData"
        }
        // Both values are read from the incoming state and compared against the fields stored by
        // the last non-immediate sync.
        val currentIdentifiers = userStateData.data.getMap("identities")
        val currentUID = userStateData.data.getString("uid")

        sdkInstance.logger.debug {
            "$tag shouldTriggerImmediateSync(): currentIdentifiers: $currentIdentifiers, currentUID: $currentUID"

        }
        return currentUID != previouslySyncedUID || currentIdentifiers != previouslySyncedUserIdentity
    }

    private fun triggerPendingSync(context: Context, syncType: SyncType) {
        try {
            sdkInstance.logger.verbose { "$tag triggerPendingSync(): pendingImmediateSyncs: ${pendingImmediateSyncs.size}" }
            if (pendingImmediateSyncs.isNotEmpty()) {
                // Takes the oldest request first, so queued syncs run in the order they were
                // added.
                val activeRequest = pendingImmediateSyncs.removeAt(0)

                val userDataAndListener: WeakReference<SyncCompleteListener>? = activeRequest.second;
                val identifiers = activeRequest.first.mapToUserIdentifiers();
                val identifierJson = getDefaultJsonSerializer().encodeToJsonElement(
                    UserIdentifiers.serializer(), identifiers
                ) as JsonObject

                syncCards(
                    context = context,
                    syncType = syncType,
                    listener = userDataAndListener,
                    identifiers = identifierJson,
                )

            } else {
                // Clearing the flag here, after the queue is empty, is what lets the next
                // immediate request sync directly instead of being queued.
                isSyncInProgress = false;
            }
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) {
                "$tag triggerPendingSync(): "
            }
        }
    }
}
