/*
 * Private network-mode enum whose matches tests exact equality, so combined bits such as 3 match
 * no value.
 */
package com.weather.util.net

private enum class NetMode(var bit: Int) {
    NONE(0),
    IPV4(1), // 0x01 00000001
    IPV6(2), // 0x02 00000010
    IPAUTO(4); // 0x04 00000100

    fun matches(netModeBits: Int): Boolean = this.bit.equals(netModeBits)
}
