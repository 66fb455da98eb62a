/*
 * Holds a serializable subscriptions feature record whose configuration entries list subscription
 * configs, each carrying per-platform products. The Config getter flattens those products into
 * purchase ProductConfig objects. Versions, rules and the enabled expression are read and written
 * through custom serializers.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.serialization.AnyValueSerializer
import com.weather.corgikit.staticassets.serialization.RuleSerializer
import com.weather.corgikit.staticassets.serialization.VersionSerializer
import com.weather.purchases.internal.ProductConfig
import com.weather.util.android.Version
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class SubscriptionsFeature(
    override val featureType: String,
    override val description: String?,
    @Serializable(with = VersionSerializer::class) override val minVersion: Version?,
    @Serializable(with = VersionSerializer::class) override val maxVersion: Version?,
    override val enabled: Boolean?,
    override val id: String,
    override val configs: List<Feature.Configuration<Config>>?,
    override val rules: List<@Serializable(with = RuleSerializer::class) Rule>?,
    override val name: String?,
    override val logicalOrAcrossRules: Boolean? = null,
    @Serializable(with = AnyValueSerializer::class) override val enabledExpr: Any? = null,
    override val rollout: Int? = null,
    @Transient
    override var fetchedFromRemote: Boolean? = false,
    override val experiments: List<String>? = null
) : Feature<SubscriptionsFeature.Config> {

    companion object {
        const val TYPE = "subscriptions"
    }

    /**
     * @property subscriptions List of subscription config data
     */
    @Serializable
    public data class Config(
        /**
         * Config item name
         */
        override val name: String? = null,
        /**
         * Config item description
         */
        override val description: String? = null,
        val subscriptions: List<SubscriptionConfig> = listOf(),
    ) : Feature.ConfigData {
        /**
         * List Of Product Configs, currently only grabbing the twc-android-flagship configs.
         */
        val productConfigs: List<ProductConfig>
            get() = this.subscriptions.flatMap { subConfig ->
                subConfig.subscriptionPlatformProducts.mapNotNull {
                    // Each product is paired with its parent subscription so the parent's weight
                    // and crossPlatformCode can be copied in. Products for any other platform are
                    // dropped. For example, a subscription with three products where one is
                    // flagship yields one ProductConfig, and no matches yield an empty list.
                    if (it.platform == "twc-android-flagship") subConfig to it else null
                }.map {
                    // The arguments are positional, so their order must match ProductConfig's
                    // constructor. The getter has no backing field, so the list is rebuilt on
                    // every access.
                    ProductConfig(
                        it.second.productId,
                        it.second.productName,
                        subConfig.weight,
                        subConfig.crossPlatformCode,
                    )
                }
            }
    }
}
