package com.liveramp.ats

import com.liveramp.ats.model.SdkStatus
import com.liveramp.ats.util.logD
import com.liveramp.ats.util.logE
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspendable body of [LRAtsManagerHelper.loadSdk]. Fetches the configuration on
 * `Dispatchers.IO`, marks the SDK as ready and reports an error result if anything fails.
 */
internal suspend fun loadSdkBody(scope: CoroutineScope) {
    // Only a successful fetch reaches callSdkReady; any throw skips both the ready call and the
    // notification.
    try {
        withContext(Dispatchers.IO) {
            fetchConfiguration()
        }
        LRAtsManagerHelper.callSdkReady()

        withContext(Dispatchers.IO) {
            notifySdkReady()
        }
    } catch (e: CancellationException) {
        // This clause must stay before the generic Exception clause, or a cancelled load would be
        // reported as an SDK error.
        scope.logD("Fetching configuration has been canceled.")
    } catch (e: Exception) {
        scope.logE(e.localizedMessage)
        LRAtsManagerHelper.sdkStatus = SdkStatus.ERROR
        LRAtsManagerHelper.dispatchSdkSResult(
            false,
            LRError(e.localizedMessage ?: "Unknown error occurred!")
        )
    }
}
