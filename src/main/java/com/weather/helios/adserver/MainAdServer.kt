/*
 * Keeps per-slot ad state, the set of slot names that have been requested, and an LRU cache of ad
 * models keyed by slot name. Reads and writes of the state map in the suspend methods are
 * serialized by a coroutine Mutex, so tryClaimAdSlotForRequest can check and mark a slot in one
 * step. Setting a SENDING or SENT state also records the slot as requested, and clearCache later
 * walks that requested set to evict each slot's cached ad through removeCache.
 */
package com.weather.helios.adserver

import com.weather.helios.AdModel
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.cache.LruCache
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class MainAdServer(
    private val logger: Logger,
    private val scope: CoroutineScope,
) : AdServer {
    val adSlotStateMap = mutableMapOf<String, AdSlotStateModel>()

    /**
     * Created on first access, with the size and refresh-age constants passed straight to
     * LruCache.
     */
    val inMemoryLruCache: LruCache<AdModel> by lazy { LruCache(CACHE_MAX_SIZE, CACHE_REFRESH_AGE) }
    val requestedAdSlots = ConcurrentHashMap.newKeySet<String>()

    /**
     * Tracks slots currently being removed in removeCache.
     *
     * This prevents a TOCTOU race where two threads could both see a slot as present in the cache
     * and enter the removal path.
     */
    private val slotsBeingRemoved = ConcurrentHashMap.newKeySet<String>()
    private val adSlotStateModelLock = Mutex()

    override fun addRequestedAdSlot(slotName: String) {
        requestedAdSlots.add(slotName)
        logger.d(TAG, LoggingMetaTags.ads) {
            "Ad slot added to requested list: $slotName"
        }
    }

    override fun clearCache() {
        requestedAdSlots.forEach { slotName ->
            removeCache(slotName)
        }
    }

    override fun clearRequestedAdSlots() {
        requestedAdSlots.clear()
        logger.d(TAG, LoggingMetaTags.ads) { "Cleared all requested ad slots" }
    }

    override fun getAdSlotStateModel(slotName: String): AdSlotStateModel? {
        return adSlotStateMap[slotName]
    }

    /**
     * Returns the cached model either way; with remove true the entry is evicted after the read,
     * so later lookups for the slot miss.
     */
    override fun getCache(slotName: String, remove: Boolean): AdModel? {
        val adModel: AdModel? = inMemoryLruCache.get(slotName)
        if (adModel != null) {
            if (remove) {
                inMemoryLruCache.remove(slotName)
            }
        }
        return adModel
    }

    /**
     * True only when an entry exists and its adViewCache is non-null; an entry whose adViewCache
     * has been nulled counts as not cached.
     */
    override fun hasCache(slotName: String): Boolean {
        return inMemoryLruCache.get(slotName) != null && inMemoryLruCache.get(slotName)?.adViewCache != null
    }

    override fun isAdRequestedForSlot(slotName: String): Boolean {
        return requestedAdSlots.contains(slotName)
    }

    override fun isAdSlotRequested(slotName: String): Boolean {
        return requestedAdSlots.contains(slotName)
    }

    override fun putCache(slotName: String, adModel: AdModel) {
        inMemoryLruCache.put(slotName, adModel)
    }

    /**
     * A second caller for the same slot gets false from add and returns at once; the finally block
     * clears the mark even if cleanup throws.
     */
    override fun removeCache(slotName: String) {
        // Prevent concurrent removal from multiple threads
        if (!slotsBeingRemoved.add(slotName)) {
            logger.d(TAG, LoggingMetaTags.ads) { "Slot $slotName is already being removed, skipping" }
            return
        }

        try {
            val adModel = inMemoryLruCache.get(slotName)
            // if adModel is cached use it to clean up
            adModel?.let {
                // The ad view cache is cancelled and nulled before eviction, so anyone still
                // holding this model sees no live cache.
                it.adViewCache?.cancel()
                it.adViewCache = null
                // Destruction is posted to the Main dispatcher, so it can run after removeCache
                // has returned and the entry is gone; its errors are logged, not rethrown.
                scope.launch(Dispatchers.Main) {
                    try {
                        it.adView?.destroy()
                    } catch (e: Exception) {
                        logger.e(TAG, LoggingMetaTags.ads) { "Error destroying adView: ${e.message}" }
                    }
                }
            }

            inMemoryLruCache.remove(slotName)
        } finally {
            slotsBeingRemoved.remove(slotName)
        }
    }

    override suspend fun resetAdSlotStateModel(slotName: String) {
        logger.d(TAG, LoggingMetaTags.ads) { "Removing adSlotStateModel for $slotName" }
        adSlotStateModelLock.lock()
        try {
            adSlotStateMap.entries.removeIf { it.key == slotName }
        } finally {
            adSlotStateModelLock.unlock()
        }
    }

    override suspend fun resetAdSlotStates() {
        adSlotStateModelLock.lock()
        // Keys are copied and the lock released before each slot is reset, because
        // resetAdSlotStateModel takes the same non-reentrant Mutex and would wait forever if it
        // were still held.
        val keys = try {
            adSlotStateMap.keys.toMutableList()
        } finally {
            adSlotStateModelLock.unlock()
        }
        keys.forEach {
            resetAdSlotStateModel(it)
        }
    }

    override suspend fun setAdSlotStateModel(
        slotName: String,
        stateModel: AdSlotStateModel,
    ) {
        // Only these two states add the slot to the requested set; no other state removes it from
        // there.
        if (stateModel.state == AdSlotState.SENDING ||
            stateModel.state == AdSlotState.SENT
        ) {
            addRequestedAdSlot(slotName)
        }
        adSlotStateModelLock.lock()
        try {
            adSlotStateMap.put(slotName, stateModel)
        } finally {
            adSlotStateModelLock.unlock()
        }
    }

    /**
     * Check and write happen under one lock, so of two concurrent callers on a free slot only one
     * sees canClaim true. For example, with no entry the first call stores IN_PROGRESS and returns
     * true, and the second sees that entry and returns whatever canRequestAd gives.
     */
    override suspend fun tryClaimAdSlotForRequest(slotName: String): Boolean {
        adSlotStateModelLock.lock()
        try {
            val current = adSlotStateMap[slotName]
            val canClaim = current == null || current.canRequestAd()
            if (canClaim) {
                adSlotStateMap[slotName] = AdSlotStateModel(AdSlotState.IN_PROGRESS)
            }
            return canClaim
        } finally {
            adSlotStateModelLock.unlock()
        }
    }

    companion object {
        private const val CACHE_MAX_SIZE = 20
        private const val CACHE_REFRESH_AGE: Long = 3600L

        private const val TAG = "MainAdServer"
    }
}
