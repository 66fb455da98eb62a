package com.liveramp.ats

import com.liveramp.ats.model.BloomFilterSyncStatus
import com.liveramp.ats.model.LREvent
import com.liveramp.ats.util.logD
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Perform a sync of bloom filters on the IO dispatcher and report failures
 */
internal suspend fun CoroutineScope.syncFilters(){
    // Cancellation extends IllegalStateException, so its catch must stay ahead of the Exception
    // catch. It reports the result but neither sets ERROR nor dispatches SYNC_ERROR.
    try {
        withContext(Dispatchers.IO) {
            syncBloomFilterData(null)
        }
    } catch (e: CancellationException) {
        logD("Bloom filter sync has been canceled.")
        LRAtsManagerHelper.dispatchSyncFiltersResult(null, LRError("Error occurred while trying to sync bloom filters: ${e.message}"))
    } catch (e: Exception) {
        // Set before dispatching, so the status already reads ERROR when the result goes out.
        LRAtsManagerHelper.syncFiltersStatus = BloomFilterSyncStatus.ERROR
        LRAtsManagerHelper.dispatchSyncFiltersResult(
            null,
            LRError("Error occurred while trying to sync bloom filters: ${e.message}")
        )
        LRAtsManagerHelper.dispatchEvent(LREvent.SYNC_ERROR)
    }
}
