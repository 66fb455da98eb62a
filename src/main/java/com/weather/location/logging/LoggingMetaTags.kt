/*
 * Defines log tag lists; location tags extend the shared "all" list.
 */
package com.weather.location.logging

public object LoggingMetaTags {
    public val all: List<String> = listOf("all")
    public val location: List<String> = all + listOf("location")
}
