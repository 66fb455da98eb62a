/*
 * Moshi-serializable record of subscriber status plus the product identifiers it lists.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
    val isSubscriber: Boolean,
    val products: List<String>
)
