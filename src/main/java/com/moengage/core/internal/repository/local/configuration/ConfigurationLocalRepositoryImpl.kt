/*
 * Persists configuration state through DataAccessor. Sync time, environment and the network
 * encryption key go to its preference store, while remote configuration is written to the
 * key-value store and read back with the preference store as a fallback. Storing an encryption key
 * also replaces the network security config on the shared SdkInstance, so that call changes the
 * instance's init config as a side effect. deleteRemoteConfig clears both stores, so the fallback
 * read cannot return an old value.
 */
package com.moengage.core.internal.repository.local.configuration

import android.util.Base64
import com.moengage.core.config.NetworkDataSecurityConfig
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.model.environment.MoEngageEnvironment

internal class ConfigurationLocalRepositoryImpl(
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : ConfigurationLocalRepository {
    private val tag = "Core_ConfigurationLocalRepositoryImpl"

    override fun storeConfigSyncTime(time: Long) {
        dataAccessor.preference.putLong(
            "last_config_sync_time",
            time
        )
    }

    override fun getConfigSyncTime(): Long {
        // Returns 0 when no sync time has been stored.
        return dataAccessor.preference.getLong("last_config_sync_time", 0)
    }

    override fun storeRemoteConfiguration(configurationString: String) {
        dataAccessor.keyValueStore.put("remote_configuration", configurationString)
    }

    override fun getRemoteConfiguration(): String? {
        val lastSuccessfulRequest = dataAccessor.keyValueStore.get("remote_configuration")

        // The key-value entry wins, and the preference value is read only when that entry or its
        // value is null.
        return lastSuccessfulRequest?.value
            ?: dataAccessor.preference.getString("remote_configuration", null)
    }

    override fun storeNetworkDataEncryptionKey(encryptionEncodedKey: String) {
        try {
            // Base64 text is decoded to bytes and turned into a String with the platform default
            // charset. Malformed input makes decode throw, so nothing is stored and the config is
            // left unchanged.
            val encryptionDecodedKey =
                String(Base64.decode(encryptionEncodedKey.toByteArray(), Base64.DEFAULT))
            dataAccessor.preference.putString("network_data_encryption_key", encryptionDecodedKey)
            // Runs only after the key has been saved, and swaps in a new config whose first
            // argument is true.
            sdkInstance.initConfig.networkRequestConfig.networkDataSecurityConfig =
                NetworkDataSecurityConfig(true, "", "")
        } catch (t: Throwable) {
            // Failures are logged at level 1 and not rethrown, so callers cannot tell the store
            // failed.
            sdkInstance.logger.log(1, t) {
                "$tag ${::storeNetworkDataEncryptionKey.name}(): "
            }
        }
    }

    override fun getNetworkDataEncryptionKey(): String? {
        return dataAccessor.preference.getString("network_data_encryption_key", null)
    }

    override fun getMoEngageEnvironment(): MoEngageEnvironment? {
        val value = dataAccessor.preference.getString(
            "core_moengage_environment",
            null
        ) ?: return null

        // valueOf throws if the stored text matches no enum constant, and that is not caught here.
        return MoEngageEnvironment.valueOf(value)
    }

    override fun storeMoEngageEnvironment(environment: MoEngageEnvironment) {
        // The enum name is stored so that valueOf in the getter can map it back.
        dataAccessor.preference.putString(
            "core_moengage_environment",
            environment.name
        )
    }

    override fun deleteRemoteConfig() {
        dataAccessor.keyValueStore.delete("remote_configuration")
        // Removing the preference copy too keeps getRemoteConfiguration from falling back to it.
        dataAccessor.preference.removeKey("remote_configuration")
    }
}
