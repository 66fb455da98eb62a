package com.liveramp.ats

import com.liveramp.ats.model.LREvent
import com.liveramp.ats.model.SdkStatus
import com.liveramp.ats.util.logW
import kotlinx.coroutines.CoroutineScope

/**
 * Suspendable body of [LRAtsManagerHelper.resetSdk]. Clears the SDK state and stored data,
 * then resets the providers and notifies listeners.
 */
internal suspend fun resetSdkBody(scope: CoroutineScope) {
    // Running jobs are cancelled first, so none of them can write state back after it is cleared.
    LRAtsManagerHelper.cancelCoroutines()

    LRAtsManagerHelper.sdkStatus = SdkStatus.NOT_INITIALIZED
    LRAtsManagerHelper.legalRule = null
    LRAtsManagerHelper.dealIDStatus = null
    // Consent resets to false, so it must be given again after reinitialising.
    LRAtsManagerHelper.hasConsentForNoLegislation = false

    LRAtsManagerHelper.deleteSDKData()

    LRAtsManagerHelper.resetProviders()

    // RESET is dispatched only after data and providers are cleared.
    LRAtsManagerHelper.dispatchEvent(LREvent.RESET)

    scope.logW("LRAts SDK has been reset. Please initialize it in order to start using it again.")
}
