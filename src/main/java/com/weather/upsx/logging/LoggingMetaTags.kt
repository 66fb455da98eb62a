/*
 * Lists of logging tags; each list except pangea begins with "all".
 */
package com.weather.upsx.logging

object LoggingMetaTags {
    val all = listOf("all")
    val upsx = all + listOf("upsx")
    val pangea = listOf("pangea")
    val startup = all + listOf("startup")
    val lifecycle = all + listOf("lifecycle")
}
