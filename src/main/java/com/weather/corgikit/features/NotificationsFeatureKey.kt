/*
 * Declares the feature key for push notifications, with the bundled notifications config as its
 * fallback.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.NotificationsConfig
import com.weather.corgikit.features.config.BundledNotifications
import kotlinx.serialization.KSerializer

/**
 * The push-notification feature's [NotificationsConfig], falling back to the bundled notifications
 * config. Defaults `isOn = true`.
 */
object NotificationsFeatureKey : FeatureKey<NotificationsConfig>() {
    override val name: String = "notifications_android"
    override val serializer: KSerializer<NotificationsConfig> = NotificationsConfig.serializer()
    override val default: NotificationsConfig = BundledNotifications
    /**
     * Unlike the other keys, this gate defaults to `true`, so a tier that does not define the
     * feature leaves notifications on, using `BundledNotifications`.
     */
    override val defaultIsOn: Boolean = true
}
