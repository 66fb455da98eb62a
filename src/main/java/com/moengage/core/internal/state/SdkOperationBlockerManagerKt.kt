@file:JvmName("SdkOperationBlockerManagerKt")

package com.moengage.core.internal.state

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.initialisation.OperationBlocker

/**
 * Evaluates the account suspension state and updates the operation blockers accordingly.
 */
internal fun SdkInstance.evaluateAccountSuspension(context: Context) {
    sdkOperationBlockerManager.evaluateAndUpdateInstanceStateBlocker(context, OperationBlocker.ACCOUNT_SUSPENDED)
}

/**
 * Each access looks up the cache. After removal, the next access creates a fresh manager with only
 * the blockers set at init.
 */
internal val SdkInstance.sdkOperationBlockerManager: SdkOperationBlockerManager
    get() = SdkOperationBlockerManager.getInstance(this)

/**
 * Evaluates the SDK status and updates the operation blockers accordingly.
 */
internal fun SdkInstance.evaluateSdkStatus(context: Context) {
    sdkOperationBlockerManager.evaluateAndUpdateInstanceStateBlocker(context, OperationBlocker.SDK_DISABLED)
}

/**
 * Returns `true` if the account is active and not suspended, otherwise `false`.
 */
fun SdkInstance.isAccountActive(): Boolean {
    return sdkOperationBlockerManager.isNotBlockedBy(OperationBlocker.ACCOUNT_SUSPENDED)
}

/**
 * Checks if the SDK instance is operational.
 * An instance is considered operational when no operation blocker is active.
 *
 * @return `true` if the instance is operational, `false` otherwise.
 */
fun SdkInstance.isOperational(): Boolean {
    // Reads the cached flag without locking, so it may trail an update that is still in progress.
    return sdkOperationBlockerManager.isOperational
}

/**
 * Returns `true` if the SDK is enabled,
 * otherwise `false`.
 */
fun SdkInstance.isSdkEnabled(): Boolean {
    // Returns true until SDK_DISABLED is evaluated, because the manager's init never adds it.
    return sdkOperationBlockerManager.isNotBlockedBy(OperationBlocker.SDK_DISABLED)
}

/**
 * Indicates whether the SDK user context is valid.
 */
fun SdkInstance.isSdkUserContextValid(): Boolean {
    return sdkOperationBlockerManager.isNotBlockedBy(OperationBlocker.USER_STATE_CONTEXT_INVALID)
}

/**
 * Returns `true` if the SDK is enabled and the user context is valid,
 * otherwise `false`.
 */
internal fun SdkInstance.isUserActivityAllowed(): Boolean {
    // Account suspension is not part of this check. Use isAccountActive for that.
    return isSdkEnabled() && isSdkUserContextValid()
}
