package com.liveramp.ats

import com.liveramp.ats.model.BloomFilterSyncStatus
import com.liveramp.ats.model.DealIDStatus
import com.liveramp.ats.model.LREvent
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logE
import com.liveramp.ats.util.logI
import kotlinx.coroutines.CoroutineScope

/**
 * Suspendable body of [LRAtsManagerHelper.syncFilters]. Removes expired bloom filters,
 * downloads new ones depending on the deal ID status and reports the sync result.
 */
internal suspend fun syncFiltersBody(scope: CoroutineScope) {
    scope.logD("Sync of the bloom filters started...")

    // Expired filters are dropped before the connectivity check, so they are removed even when the
    // sync fails offline.
    LRAtsManagerHelper.bloomFilterProvider?.removeExpiredBloomFilters()

    // Check if there is internet connection
    if (LRAtsManagerHelper.networkHandler?.hasInternet() != true) {
        // A null networkHandler counts as no internet.
        LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR

        scope.logE("Unable to sync bloom filters. No internet connection.")
        LRAtsManagerHelper.dispatchSyncFiltersResult(
            null,
            LRError("Unable to sync bloom filters. No internet connection.")
        )
        LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
        return
    }

    // Get the current deal ID status
    val dealIdStatus = LRAtsManagerHelper.bloomFilterProvider?.getDealIDStatus(
        LRAtsManagerHelper.networkHandler?.hasInternet() == false
    )

    // The argument passed above is true only if connectivity was lost since the earlier check.
    when (dealIdStatus) {
        DealIDStatus.OFFLINE -> {
            LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR

            scope.logE("Failed to sync bloom filters. No internet connection.")
            LRAtsManagerHelper.dispatchSyncFiltersResult(
                null,
                LRError("Failed to sync bloom filters. No internet connection.")
            )
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
            return
        }

        // FULL downloads nothing but still reaches the success dispatch below with status FULL.
        DealIDStatus.FULL -> {
            LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.FULL
            LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_FULL)
        }

        DealIDStatus.ERROR -> {
            // ERROR retries a download only when no deal ID status is stored yet, as on a first
            // sync or after a reset; otherwise the sync fails.
            if (LRAtsManagerHelper.dealIDStatus == null) {
                LRAtsManagerHelper.bloomFilterProvider?.downloadBloomFilters()
                LRAtsManagerHelper.dealIDStatus = LRAtsManagerHelper.checkIfDealIdStatusChanged()
            } else {
                LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR

                scope.logE("Failed to sync bloom filters.")
                LRAtsManagerHelper.dispatchSyncFiltersResult(
                    null,
                    LRError("Failed to sync bloom filters.")
                )
                LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
                return
            }
        }

        else -> {
            LRAtsManagerHelper.bloomFilterProvider?.downloadBloomFilters()
            LRAtsManagerHelper.dealIDStatus = LRAtsManagerHelper.checkIfDealIdStatusChanged()
        }
    }
    // The FULL branch stores the status fetched at the start of this sync; the download branches
    // keep the status checked after downloading.
    if (dealIdStatus == DealIDStatus.FULL) LRAtsManagerHelper.dealIDStatus = dealIdStatus

    // The download branches do not set syncFiltersStatus here, so the value already held is the
    // one reported.
    scope.logI("Bloom filter sync status: ${LRAtsManagerHelper.syncFiltersStatus}")
    LRAtsManagerHelper.dispatchSyncFiltersResult(LRAtsManagerHelper.syncFiltersStatus, null)
}
