/*
 * Models the crash event for the contract. The constructor holds the session and crash fields,
 * eventName returns the fixed NAME, and attributes() returns every field under its wire key.
 * PROPERTY_NAMES lists the same five keys, so a field change must update both.
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * A crash.
 */
public data class AppCrash (
    /** Session id. */
    public val sessionId: String,
    public val sessionStartTime: Double,
    public val experimentJoinList: String? = null,
    public val message: String? = null,
    public val platform: String? = null,
) : HightouchContractEvent {
    override val eventName: String
        get() = NAME

    /**
     * Unset optional fields stay in the map as null entries, so all five keys are always present.
     */
    override fun attributes(): Map<String, Any?> = buildMap {
        put("sessionId", sessionId)
        put("sessionStartTime", sessionStartTime)
        put("experimentJoinList", experimentJoinList)
        put("message", message)
        put("platform", platform)
    }

    public companion object {
        public const val NAME: String = "app-crash"

        public val PROPERTY_NAMES: Set<String> = setOf(
            "sessionId",
            "sessionStartTime",
            "experimentJoinList",
            "message",
            "platform",
        )
    }
}
