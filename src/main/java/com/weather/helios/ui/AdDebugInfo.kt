/*
 * Holds ad debug values as display strings. It starts with state "init" and "N/A" elsewhere;
 * errorMessage stays null until set.
 */
package com.weather.helios.ui

data class AdDebugInfo(
    val state: String = "init",
    val sod: String = "N/A",
    val rdp: String = "N/A",
    val winningBidder: String = "N/A",
    val crid: String = "N/A",
    val creativeId: String = "N/A",
    val lineItemId: String = "N/A",
    val errorMessage: String? = null,
)
