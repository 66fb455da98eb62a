/*
 * Serializable settings listing ad key-value keys and values plus web request settings; any field
 * missing from decoded input takes its default.
 */
package com.weather.helios.mobile.config

import kotlinx.serialization.Serializable

@Serializable
data class EumConfigData(
    val includeAdKvsKeys: List<String> = DEFAULT_KVS_KEYS,
    val includeAdKvsValues: List<String> = emptyList(),
    val webRequests: WebRequestConfig = WebRequestConfig()
) {
    companion object {
        /**
         * Used when input omits the key list.
         */
        val DEFAULT_KVS_KEYS: List<String> = listOf("eid", "ppid")
    }
}
