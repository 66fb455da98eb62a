// Stand-ins for Mapbox Common's options and settings service (com.mapbox.common:common is not
// served): the access token and a key-value store kept in memory per storage type.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.bindgen.Value

object MapboxOptions {
    @JvmStatic var accessToken: String = ""
}

enum class SettingsServiceStorageType { NON_PERSISTENT, PERSISTENT }

class SettingsService internal constructor() {
    private val values = HashMap<String, Value>()

    fun set(key: String, value: Value): Expected<String, None> {
        synchronized(values) { values[key] = value }
        return Expected.value(None.getInstance())
    }

    fun get(key: String): Expected<String, Value> =
        synchronized(values) { values[key] }?.let { Expected.value<String, Value>(it) } ?: Expected.error("No value for $key")

    fun erase(key: String): Expected<String, None> {
        synchronized(values) { values.remove(key) }
        return Expected.value(None.getInstance())
    }

    fun has(key: String): Expected<String, Boolean> = Expected.value(synchronized(values) { values.containsKey(key) })
}

object SettingsServiceFactory {
    private val services = HashMap<SettingsServiceStorageType, SettingsService>()

    @JvmStatic fun getInstance(storageType: SettingsServiceStorageType): SettingsService =
        synchronized(services) { services.getOrPut(storageType) { SettingsService() } }
}
