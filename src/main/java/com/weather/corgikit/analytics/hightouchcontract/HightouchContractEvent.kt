package com.weather.corgikit.analytics.hightouchcontract

/**
 * A Hightouch event: its name and its flat attribute map.
 */
interface HightouchContractEvent {
    val eventName: String
    /**
     * Attribute keys map to flat values, which may be null.
     */
    fun attributes(): Map<String, Any?>
}
