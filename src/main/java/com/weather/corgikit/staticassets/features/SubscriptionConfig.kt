/*
 * Serializable subscription definition that pairs a name, weight and cross-platform code with its
 * store products, each tagged with a platform; the nested products are serialized as part of their
 * parent config.
 */
package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionConfig(
        val name: String,
        val weight: Int,
        val crossPlatformCode: String,
        val subscriptionPlatformProducts: List<PlatformProduct>
) {
    @Serializable
    data class PlatformProduct(
            val productId: String,
            val productName: String,
            val platform: String
    )
    
    companion object {
        const val ANDROID_FLAGSHIP_PLATFORM = "twc-android-flagship"
    }
}
