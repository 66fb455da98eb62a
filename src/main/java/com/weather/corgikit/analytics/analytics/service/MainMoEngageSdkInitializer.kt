/*
 * Builds and installs the default MoEngage instance for the application. It selects the TEST or
 * LIVE environment, sets notification resources, and enables FCM. The enable and disable methods
 * toggle SDK state for the same application object.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.moengage.core.DataCenter
import com.moengage.core.MoESdkStateHelper
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import com.moengage.core.config.MoEngageEnvironmentConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.model.environment.MoEngageEnvironment
import com.weather.corgikit.R

internal class MainMoEngageSdkInitializer(
    private val application: Application,
) : MoEngageSdkInitializer {
    override fun initialiseDefaultInstance(
        workspaceId: String,
        dataCenter: DataCenter,
        isTestEnv: Boolean,
    ) {
        val environment = if (isTestEnv) MoEngageEnvironment.TEST else MoEngageEnvironment.LIVE
        // The workspaceId and dataCenter values are passed to the builder unchanged. The same
        // twc_logo drawable fills both icon arguments of NotificationConfig. The built
        // configuration then goes directly to MoEngage's initialiseDefaultInstance.
        MoEngage.Builder(application, workspaceId, dataCenter)
            .configureMoEngageEnvironment(MoEngageEnvironmentConfig(environment))
            .configureNotificationMetaData(
                NotificationConfig(
                    R.drawable.twc_logo,
                    R.drawable.twc_logo,
                    R.color.notification_no_severity,
                    true,
                    true,
                    true,
                ),
            )
            .configureFcm(FcmConfig(true))
            .build()
            .let(MoEngage.Companion::initialiseDefaultInstance)
    }

    override fun disableSdk() {
        MoESdkStateHelper.disableSdk(application)
    }

    override fun enableSdk() {
        MoESdkStateHelper.enableSdk(application)
    }
}
