/*
 * Holds download and upload speeds in Kbps, with Mbps views that divide by 1000, so 2500 Kbps
 * reads as 2.5.
 */
package com.weather.helios.utils

data class NetworkBandwidth(
    val downSpeedKbps:Int =0, val upSpeedKbps:Int =0
){
    val downSpeedMbps:Float get() =  ((downSpeedKbps.toFloat()) / 1000)
    val upSpeedMbps:Float get() =  ((upSpeedKbps.toFloat()) / 1000)
    override fun toString():String {
        return "download speed: "+downSpeedMbps +" upload speed: "+ upSpeedMbps
    }
}
