/*
 * Gson value holder that serializes as a "plugin" name and a "payload". Equality and the hash
 * cover both fields.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

internal class RRPluginData(
    payload: RRConsolePayload,
) {
    @SerializedName("plugin") val plugin: String = "rrweb/console@1"

    /**
     * Declared as Any, so Gson serializes the payload by its runtime class.
     */
    @SerializedName("payload") val payload: Any = payload

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RRPluginData) return false
        return plugin == other.plugin && payload == other.payload
    }

    override fun hashCode(): Int = plugin.hashCode() * 31 + payload.hashCode()

    override fun toString(): String = "RRPluginData(plugin=$plugin, payload=$payload)"
}
