/*
 * Stand-in for the MoEngage SDK's MoEngage initialiser (the SDK core is not in the tree and no
 * registry serves it): a builder that gathers the workspace, data center and configs, and an
 * initialiseDefaultInstance that keeps the built instance. No SDK starts from it.
 */
package com.moengage.core

import android.app.Application
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NotificationConfig

class MoEngage private constructor(val builder: Builder) {

    class Builder(
        val application: Application,
        val appId: String,
        val dataCenter: DataCenter,
    ) {
        var environmentConfig: MoEngageEnvironmentConfig? = null
            private set
        var notificationConfig: NotificationConfig? = null
            private set
        var fcmConfig: FcmConfig = FcmConfig.defaultConfig()
            private set

        fun configureMoEngageEnvironment(config: MoEngageEnvironmentConfig): Builder = apply {
            environmentConfig = config
        }

        fun configureNotificationMetaData(config: NotificationConfig): Builder = apply {
            notificationConfig = config
        }

        fun configureFcm(config: FcmConfig): Builder = apply {
            fcmConfig = config
        }

        fun build(): MoEngage = MoEngage(this)
    }

    companion object {
        @Volatile
        var defaultInstance: MoEngage? = null
            private set

        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}
