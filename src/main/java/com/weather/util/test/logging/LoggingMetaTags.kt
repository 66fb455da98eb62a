/*
 * Holds the shared "all" log tag list for test code.
 */
package com.weather.util.test.logging

object LoggingMetaTags {
    val all = listOf("all")
}
