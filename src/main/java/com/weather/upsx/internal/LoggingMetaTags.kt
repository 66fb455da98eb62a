/*
 * Holds log tag lists, most starting with "all"; pangea alone omits it.
 */
package com.weather.upsx.internal

object LoggingMetaTags {
    val all = listOf("all")
    val upsx = all + "upsx"
    val upsxNonPI = all + "upsxNonPI"
    val pangea = listOf("pangea")
    val startup = all + "startup"
    val lifecycle = all + "lifecycle"
}
