/*
 * Maps integer vendor codes to vendors, with 1 for GOOGLE, 2 for APPLE and any other code for
 * PIANO.
 */
package com.weather.purchases.api

enum class VendorType(val type: Int) {
    PIANO(0),
    GOOGLE(1),
    APPLE(2);

    companion object {
        fun getVendorType(id: Int): VendorType {
            return when (id) {
                1 -> GOOGLE
                2 -> APPLE
                else -> PIANO
            }
        }
    }
}
