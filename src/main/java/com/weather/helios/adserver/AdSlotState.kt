/*
 * Lists the ad slot states, each paired with a string key.
 */
package com.weather.helios.adserver

import com.weather.util.enums.EnumConverter

enum class AdSlotState( key: String ) : EnumConverter<AdSlotState> {
    INIT( "Init" ),
    IN_PROGRESS( "adRequestInProgress" ),
    READY( "adRequestReady" ),
    SENDING( "adRequestSending" ),
    SENT( "adRequestSent" );

    /**
     * INIT is returned as the converter's default value.
     */
    override val default get() = INIT
    override val key: String

    init {
        this.key = key
    }

}
