/*
 * Pairs a push token with its PushService; equality needs both token and platform to match.
 */
package com.moengage.pushbase.result

import com.moengage.pushbase.model.PushService

class PushTokenResult(
    private val token: String,
    private val platform: PushService
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushTokenResult) return false
        if (token != other.token) return false
        if (platform != other.platform) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 * hash(token) + hash(platform), which covers the same two fields equals
        // compares.
        var result = token.hashCode()
        result = 31 * result + platform.hashCode()
        return result
    }

    override fun toString(): String {
        return "PushTokenResult(token=$token, platform=$platform)"
    }

}
