package com.weather.helios.module.uid2

import com.uid2.UID2Manager
import com.uid2.UID2ManagerIdentityChangedListener
import com.uid2.data.IdentityStatus
import com.uid2.data.UID2Identity
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.common.recordIdentityKeys
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.prebid.mobile.ExternalUserId

/**
 * Helper class to set the UID2 identity to Prebid
 */
internal class UID2PrebidHelper (
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val heliosCoreService: HeliosCoreService
) {
    companion object {
        /**
         * This is the source key under which the id is set, looked up and removed in Prebid.
         */
        const val UID2_SOURCE = "uidapi.com"
        private const val SOURCE = "UID2"
        private const val TAG = "UID2PrebidHelper"
    }

    private val uid2 = UID2Manager.getInstance()
    // Use this to signal to our caller that we've finished initialization
    private val isInitialized = CompletableDeferred<Boolean>()

    // check identity status and pass identity to Prebid if valid.
    private suspend fun checkStatus(identity: UID2Identity?, status: IdentityStatus, trigger: String) {
        val sdkKeys = listOf("email")

        when {
            // if UID2 is opted out, clear Prebid externalUserId
            status == IdentityStatus.OPT_OUT || status == IdentityStatus.NO_IDENTITY -> {
                logger.d(TAG, LoggingMetaTags.ads) { "UID2 is opted out. Clear externalUserId" }
                resetExternalUserId()
                heliosCoreService.perfMonitor.recordIdentityKeys(SOURCE, sdkKeys, emptyList(), trigger)
                // complete() only takes effect on the first call, so whichever status arrives
                // first decides the result the caller sees; later identity changes still update
                // Prebid but leave the result unchanged.
                isInitialized.complete(true)
            }

            // handle the case that UID2 won't be valid
            status == IdentityStatus.EXPIRED || status == IdentityStatus.REFRESH_EXPIRED || status == IdentityStatus.INVALID -> {
                logger.d(TAG, LoggingMetaTags.ads) { "UID2 identity is $status. Clear externalUserId" }
                resetExternalUserId()
                val perfWithErrors = PerfTraceConstants.PERF_TRACE_NAME_THIRD_PARTY_SDK_ERROR.copy(data = mapOf("sdkName" to SOURCE, "message" to "identity $status"), id = "UID2-error")
                heliosCoreService.perfMonitor.reset(perfWithErrors)
                heliosCoreService.perfMonitor.end(perfWithErrors)
                heliosCoreService.perfMonitor.recordIdentityKeys(SOURCE, sdkKeys, emptyList(), trigger)
                isInitialized.complete(true)
            }

            status == IdentityStatus.ESTABLISHED -> {
                // Only pass the identity to Prebid when it has no stored UID2 user id yet
                val tokenInPrebid = heliosCoreService.prebidManager?.fetchStoredExternalUserId(UID2_SOURCE)
                // A UID2 id already stored in Prebid is kept in this branch, while the else branch
                // below overwrites it whenever an identity is present.
                if (tokenInPrebid == null && identity != null) {
                    setExternalUser(identity.advertisingToken)
                    logger.d(TAG, LoggingMetaTags.ads) { "Set UserID with identity status $status" }
                }
                // Only "advertisingToken" is ever reported as present, measured against the
                // expected "email" key.
                val sdkFields = if (identity?.advertisingToken != null) listOf("advertisingToken") else emptyList()
                heliosCoreService.perfMonitor.recordIdentityKeys(SOURCE, sdkKeys, sdkFields, trigger)
                isInitialized.complete(true)
            }

            else -> {
                // For other statuses, pass the identity to Prebid when present
                if (identity != null) {
                    setExternalUser(identity.advertisingToken)
                    logger.d(TAG, LoggingMetaTags.ads) { "Set UserID with identity status $status" }
                }
                val sdkFields = if (identity?.advertisingToken != null) listOf("advertisingToken") else emptyList()
                heliosCoreService.perfMonitor.recordIdentityKeys(SOURCE, sdkKeys, sdkFields, trigger)
                isInitialized.complete(true)
            }
        }
    }

    private fun resetExternalUserId() {
        // Removal runs in its own coroutine, so the deferred can complete before Prebid's stored
        // id is actually cleared.
        scope.launch {
            heliosCoreService.prebidManager?.removeExternalUserId(UID2_SOURCE)
        }
    }

    private fun setExternalUser(advertisingToken: String?) {
        val uniqueId = ExternalUserId.UniqueId(advertisingToken, 3)
        uniqueId.ext = mapOf("rtiPartner" to "UID2")
        val externalUserID = ExternalUserId(UID2_SOURCE, listOf(uniqueId))
        scope.launch {
            heliosCoreService.prebidManager?.setExternalUserId(externalUser = externalUserID)
        }
    }

    /**
     * Method to check if UID2 identity is available and set it to Prebid
     * @param token: UID2 token set by user if available
     * @param timeoutInMs: timeout in milliseconds to stop waiting for UID2 identity
     */
    suspend fun initialize(token: String?, timeoutInMs: Long = 1000): Deferred<Boolean> {
        // The listener is registered before any initial check, so status changes arriving during
        // initialization are still handled and recorded with the "refresh" trigger.
        uid2.setOnIdentityChangedListener(object : UID2ManagerIdentityChangedListener {
            override fun onIdentityStatusChanged(identity: UID2Identity?, status: IdentityStatus) {
                logger.d(TAG, LoggingMetaTags.ads) { "identityStatusChanged: $status" }

                // The callback is not a suspend function, so checkStatus runs in a new coroutine
                // on the helper's scope.
                scope.launch {
                    checkStatus(identity, status, "refresh")
                }
            }
        })

        scope.launch {
            if (token == null) {
                logger.d(TAG, LoggingMetaTags.ads) { "Wait for UID2 identity with timeoutInSeconds: $timeoutInMs" }

                // Wait until the identity status has been checked, or give up after the timeout
                try {
                    // A null result is treated as a timeout; otherwise the block finished after
                    // isInitialized completed.
                    val completed = withTimeoutOrNull(timeoutInMs) {
                        isInitialized.await()
                        logger.d(TAG, LoggingMetaTags.ads) { "Initialized completed with UID2 has identity: ${uid2.hasIdentity()}" }
                    }
                    if (completed == null) {
                        logger.d(TAG, LoggingMetaTags.ads) { "Timeout waiting for UID2 identity. Prebid may not have UID2 identity." }
                        // This has no effect if checkStatus already completed the deferred, so a
                        // late timeout cannot turn true into false.
                        isInitialized.complete(false)
                    }
                } catch (e: TimeoutCancellationException) {
                    logger.w(TAG, LoggingMetaTags.ads) { "Timeout waiting cancelled for UID2 identity" }
                    isInitialized.complete(false)
                }
            } else {
                // A token was supplied: pass the current UID2 identity to Prebid
                checkStatus(uid2.getCurrentIdentity(), uid2.getCurrentIdentityStatus(), "init")
                logger.d(TAG, LoggingMetaTags.ads) { "Prebid is set to use UID2 identity" }
            }
        }
        // When there is no identity, the current status is checked at once on the caller's
        // coroutine, so the deferred can complete before the timed wait ends.
        if (!uid2.hasIdentity()) {
            checkStatus(uid2.getCurrentIdentity(), uid2.getCurrentIdentityStatus(), "init")
        }
        // This returns before the launched wait finishes, so the deferred may still be pending.
        return isInitialized
    }
}
