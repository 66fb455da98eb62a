/*
 * Turns each SDK lifecycle change into an SdkTrackingStateData event and hands it to
 * BaseNotifier's notifyObservers. Each public on… method picks a SdkTrackingState, a boolean flag
 * and a data map, and the notifyStateChange override passes the event unchanged to each observer.
 * The companion caches one notifier per workspace instance id. Callers should reach it through
 * getSdkTrackingStateNotifier and drop it with removeInstance when that workspace goes away.
 */
package com.moengage.core.internal.notifier.sdkstate

import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.collection.buildDataMap
import com.moengage.core.internal.collection.emptyDataMap
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.BaseNotifier
import com.moengage.platform.internal.storage.database.DbAdapter
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState

/**
 * Serves sdkTrackingState change updates.
 */
class SdkTrackingStateNotifier internal constructor(
    private val sdkInstance: SdkInstance
) : BaseNotifier<SdkTrackingStateData, SdkTrackingStateObserver>(
    sdkInstance,
    tag = "Core_SdkTrackingStateNotifier"
) {

    fun onSdkEnable() {
        // Enable and disable carry an empty map. Among these events, only the remote config sync
        // passes true as the second argument.
        val data = SdkTrackingStateData(SdkTrackingState.SDK_ENABLED, false, emptyDataMap())
        notifyObservers(data)
    }

    fun onSdkDisable() {
        val data = SdkTrackingStateData(SdkTrackingState.SDK_DISABLED, false, emptyDataMap())
        notifyObservers(data)
    }

    fun onSdkInitialised() {
        val data = SdkTrackingStateData(
            SdkTrackingState.SDK_INITIALISED,
            false,
            buildDataMap {
                // The workspace id lets observers shared across instances tell which workspace
                // finished initialising.
                put("workspaceId", sdkInstance.instanceMeta.instanceId)
            }
        )

        notifyObservers(data)
    }

    fun onSdkDeInitialised(shouldDeInitialiseGlobalInstance: Boolean) {
        val data = SdkTrackingStateData(
            SdkTrackingState.SDK_DE_INITIALISED,
            false,
            buildDataMap {
                // Observers get both the global-instance flag and the workspace id, so they can
                // decide how far to tear down.
                put("shouldDeInitialiseGlobalInstance", shouldDeInitialiseGlobalInstance)
                put("workspaceId", sdkInstance.instanceMeta.instanceId)
            }
        )

        notifyObservers(data)
    }

    fun onSDKRemoteConfigSync() {
        val data = SdkTrackingStateData(
            SdkTrackingState.SDK_REMOTE_CONFIG_SYNCED,
            true,
            emptyDataMap()
        )

        notifyObservers(data)
    }

    fun onSDKEnvironmentSwitch() {
        val data = SdkTrackingStateData(
            SdkTrackingState.SDK_ENVIRONMENT_SWITCHED,
            false,
            emptyDataMap()
        )

        notifyObservers(data)
    }

    fun onSDKStorageStateChange(
        previousState: StorageEncryptionState,
        currentState: StorageEncryptionState,
        previousSdkInstance: SdkInstance,
        unEncryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        val data = SdkTrackingStateData(
            SdkTrackingState.SDK_STORAGE_STATE_CHANGED,
            false,
            buildDataMap {
                // The encryption states go in as enum names, that is as strings, not as enum
                // values.
                put("previousStorageEncryptionState", previousState.name)
                put("currentStorageEncryptionState", currentState.name)
                // Unlike the state names, the previous SdkInstance and both adapters go in as live
                // objects, so observers get the real instances to work with.
                put("previousStorageSdkInstance", previousSdkInstance)
                put("encryptedDBAdapter", encryptedDbAdapter)
                put("unEncryptedDBAdapter", unEncryptedDbAdapter)
            }
        )

        notifyObservers(data)
    }

    /**
     * Override of BaseNotifier's per-observer hook. It forwards the payload unchanged, and it adds
     * no filtering or copying.
     */
    override fun notifyStateChange(
        observer: SdkTrackingStateObserver,
        data: SdkTrackingStateData
    ) {
        observer.onStateChange(data)
    }

    companion object {

        /**
         * Holds notifier instances keyed by workspace instance id.
         */
        private val sdkTrackingStateNotifier = CachedInstanceProvider<SdkTrackingStateNotifier>()

        internal fun getSdkTrackingStateNotifier(
            sdkInstance: SdkInstance
        ): SdkTrackingStateNotifier {
            // Lookup is by instanceId alone. A second call for the same workspace reuses the
            // cached notifier and its observers, and only a missing key creates a new one.
            return sdkTrackingStateNotifier.getOrPut(sdkInstance.instanceMeta.instanceId) {
                SdkTrackingStateNotifier(sdkInstance)
            }
        }

        /**
         * After removal, the next get for this id builds a fresh notifier.
         */
        internal fun removeInstance(instanceId: String) {
            sdkTrackingStateNotifier.removeInstance(instanceId)
        }
    }
}
