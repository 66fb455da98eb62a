/*
 * Keeps, for each SDK instance, the set of conditions that currently block SDK work, and derives
 * `isOperational` from whether that set is empty. The constructor seeds the set from remote config
 * and the registration setting. The evaluate methods re-check each condition against remote
 * config, the stored SDK status or the user's registration, then add or remove it. Updates and
 * `isNotBlockedBy` share one lock, and managers are cached per instance id.
 */
package com.moengage.core.internal.state

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.coreRepository
import java.util.Collections

internal class SdkOperationBlockerManager(
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_SdkOperationBlockerManager"
    /**
     * True only while no blocker is present; recomputed at construction and after every
     * single-blocker evaluation.
     */
    internal var isOperational: Boolean = true
        private set

    /**
     * Covers all three cases the `when` handles, so the no-argument bulk evaluation re-checks
     * every blocker.
     */
    private val defaultBlockers = mutableSetOf(
        OperationBlocker.ACCOUNT_SUSPENDED,
        OperationBlocker.SDK_DISABLED,
        OperationBlocker.USER_STATE_CONTEXT_INVALID
    )

    /**
     * The synchronized set guards single calls, while `lock` keeps each add or remove paired with
     * the `isOperational` update.
     */
    private val operationBlockers = Collections.synchronizedSet(mutableSetOf<OperationBlocker>())

    /**
     * Synchronizing on this lock keeps updates and checks of the blockers mutually exclusive.
     */
    private val lock = Any()

    /**
     * SDK_DISABLED is never seeded here, only added on evaluation. Example: app disabled remotely
     * and registration enabled gives two blockers, so `isOperational` starts false.
     */
    init {
        if (sdkInstance.remoteConfig.isAppEnabled.not()) {
            operationBlockers.add(OperationBlocker.ACCOUNT_SUSPENDED)
        }
        if (sdkInstance.initConfig.userRegistrationConfig.isRegistrationEnabled) {
            // If user registration is enabled, we will block the operation until user is registered.
            operationBlockers.add(OperationBlocker.USER_STATE_CONTEXT_INVALID)
        }
        isOperational = operationBlockers.isEmpty()
    }

    /**
     * Each branch only adds or removes this one blocker, so re-evaluating an unchanged condition
     * leaves the set as it was.
     */
    internal fun evaluateAndUpdateInstanceStateBlocker(
        context: Context,
        blocker: OperationBlocker
    ) = synchronized(lock) {
        sdkInstance.logger.log {
            "$tag evaluateAndUpdateInstanceStateBlocker() : $blocker"
        }
        when (blocker) {
            OperationBlocker.ACCOUNT_SUSPENDED -> {
                if (isAccountActive()) {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : Account is active."
                    }
                    operationBlockers.remove(blocker)
                } else {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : Account is suspended."
                    }
                    operationBlockers.add(blocker)
                }
            }

            OperationBlocker.SDK_DISABLED -> {
                if (isSdkEnabled(context)) {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : SDK is enabled."
                    }
                    operationBlockers.remove(blocker)
                } else {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : SDK is disabled."
                    }
                    operationBlockers.add(blocker)
                }
            }

            OperationBlocker.USER_STATE_CONTEXT_INVALID -> {
                if (isUserStateContextValid(context)) {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : User state context is valid."
                    }
                    operationBlockers.remove(blocker)
                } else {
                    sdkInstance.logger.log {
                        "$tag evaluateAndUpdateInstanceStateBlocker() : User state context is invalid."
                    }
                    operationBlockers.add(blocker)
                }
            }
        }
        // Recomputed even when nothing changed, so the flag always matches the set after a call.
        isOperational = operationBlockers.isEmpty()
    }

    /**
     * The lock is taken per blocker, not for the whole loop, so other threads may update or read
     * between blockers.
     */
    internal fun evaluateAndUpdateInstanceStateBlockers(
        context: Context,
        blockers: Set<OperationBlocker> = defaultBlockers
    ) {
        sdkInstance.logger.log {
            "$tag evaluateAndUpdateInstanceStateBlockers() : "
        }
        blockers.forEach { blocker ->
            evaluateAndUpdateInstanceStateBlocker(context, blocker)
        }
    }

    internal fun isAccountActive() = sdkInstance.remoteConfig.isAppEnabled

    /**
     * Reads the persisted SDK status via the core repository instead of the cached set.
     */
    internal fun isSdkEnabled(context: Context) = sdkInstance.coreRepository(context).getSdkStatus().isEnabled

    internal fun isUserStateContextValid(context: Context) =
        CoreUtils.isUserRegistered(context, sdkInstance)

    /**
     * Waits for any running evaluation to finish, so it sees the set before or after an update.
     */
    fun isNotBlockedBy(blocker: OperationBlocker) = synchronized(lock) {
        !operationBlockers.contains(blocker)
    }

    companion object {
        private val instance = CachedInstanceProvider<SdkOperationBlockerManager>()

        /**
         * The constructor, and its seeding checks, runs only when no manager is cached for this
         * instance id.
         */
        internal fun getInstance(sdkInstance: SdkInstance): SdkOperationBlockerManager {
            return instance.getOrPut(sdkInstance.instanceMeta.instanceId) {
                SdkOperationBlockerManager(sdkInstance)
            }
        }

        /**
         * A later `getInstance` builds a new manager seeded from the then-current config.
         */
        internal fun removeInstance(instanceId: String) {
            instance.removeInstance(instanceId)
        }
    }

}
