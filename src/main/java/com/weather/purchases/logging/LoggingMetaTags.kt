/*
 * Shared tag lists; subscriptions extends the all tags.
 */
package com.weather.purchases.logging

internal object LoggingMetaTags {
    val all = listOf(
        "all"
    )

    val subscriptions = all + listOf(
        "subscriptions"
    )
}
