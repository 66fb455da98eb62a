/*
 * Holds log tag lists; purchases and billing each add a tag after "all".
 */
package com.weather.purchases.api

object LoggingMetaTags {
    val all = listOf("all")
    val purchases = all + "purchases"
    val billing = all + "billing"
}
