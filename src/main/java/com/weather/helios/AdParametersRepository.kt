/*
 * Comma-joins the text before the first underscore of each distinct v1–v3 entry.
 */
package com.weather.helios

fun Iab.makeIabPrefixes(): String =
    listOfNotNull(v1, v2, v3)
        .flatten()
        .toSet()
        .joinToString(",") { it.substringBefore("_") }
