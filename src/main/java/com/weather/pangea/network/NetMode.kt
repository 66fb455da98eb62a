/*
 * Bit-flag network modes; matches requires an exact value, not a shared bit.
 */
package com.weather.pangea.network

internal enum class NetMode(internal var bit: Int) {
    NONE(0),
    IPV4(1 shl 0),
    IPV6(1 shl 1),
    IPAUTO(1 shl 2);

    internal fun matches(netModeBits: Int) = this.bit == netModeBits
}
