package com.weather.config

import android.content.Context
import android.content.SharedPreferences
import com.weather.Weather.daybreak.feed.cards.dailydigestactivation.provideDailyDigestActivationCardConfig
import com.weather.Weather.daybreak.feed.cards.genericmarketing.provideGenericMarketingCardConfig
import com.weather.Weather.ups.UpsxAlerts
import com.weather.Weather.ups.UpsxCookieConfig
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxLastNotificationReconcileTime
import com.weather.Weather.ups.UpsxNotifications
import com.weather.airlock.sdk.AirlockManager
import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.util.json.GsonInstance

/**
 * The app's configurations, by namespace. Only the UPSx and feed namespaces are written so far,
 * with the members their callers use; [context] is asked for on the first read or write, not
 * before.
 */
class ConfigProvider(context: () -> Context) {

    val upsx: UpsxNamespace = UpsxNamespace(context)

    val feed: FeedNamespace = FeedNamespace()

    /**
     * The home feed cards' configurations, read from their Airlock features through the generated
     * adapters on every call: a feature that is off or missing gives ConfigResult.Disabled.
     */
    class FeedNamespace internal constructor() {
        private val airlock = AirlockProductManager { name ->
            val feature = AirlockManager.getInstance().getFeature(name)
            Feature(feature.name, feature.isOn, Feature.Source.valueOf(feature.source.name), feature.configuration)
        }

        val dailyDigestActivationCardConfig
            get() = provideDailyDigestActivationCardConfig(airlock)

        /** The configuration of the marketing card whose Airlock feature is [featureName]. */
        fun getGenericMarketingCardConfig(featureName: String) = provideGenericMarketingCardConfig(airlock, featureName)
    }

    /**
     * The UPSx account's locally kept data: each value is stored as JSON in the "upsx" shared
     * preferences, under the value's name.
     */
    class UpsxNamespace internal constructor(context: () -> Context) {
        private val preferences: SharedPreferences by lazy {
            context().getSharedPreferences("upsx", Context.MODE_PRIVATE)
        }

        val upsxCookieConfig: Item<UpsxCookieConfig> = Item("upsxCookieConfig", UpsxCookieConfig::class.java) { UpsxCookieConfig() }
        val upsxData: Item<UpsxData> = Item("upsxData", UpsxData::class.java) { UpsxData() }
        val upsxAlerts: Item<UpsxAlerts> = Item("upsxAlerts", UpsxAlerts::class.java) { UpsxAlerts() }
        val upsxNotifications: Item<UpsxNotifications> =
            Item("upsxNotifications", UpsxNotifications::class.java) { UpsxNotifications() }

        fun putUpsxCookieConfig(value: UpsxCookieConfig) = upsxCookieConfig.put(value)
        fun putUpsxData(value: UpsxData) = upsxData.put(value)
        fun putUpsxNotifications(value: UpsxNotifications) = upsxNotifications.put(value)
        val upsxLastNotificationReconcileTime: Item<UpsxLastNotificationReconcileTime> =
            Item("upsxLastNotificationReconcileTime", UpsxLastNotificationReconcileTime::class.java) { UpsxLastNotificationReconcileTime(0L) }
        fun putUpsxLastNotificationReconcileTime(value: UpsxLastNotificationReconcileTime) = upsxLastNotificationReconcileTime.put(value)

        /**
         * One stored value, read on every call: its default when none is stored or the stored
         * JSON can't be read.
         */
        inner class Item<T : Any> internal constructor(
            private val name: String,
            private val type: Class<T>,
            private val default: () -> T
        ) {
            fun dataOrDefault(): T = try {
                preferences.getString(name, null)?.let { GsonInstance.getGson().fromJson(it, type) }
            } catch (e: Exception) {
                null
            } ?: default()

            /** Stores what [block] makes of the current value. */
            fun edit(block: (T) -> T) = put(block(dataOrDefault()))

            internal fun put(value: T) {
                preferences.edit().putString(name, GsonInstance.getGson().toJson(value)).apply()
            }
        }
    }
}
