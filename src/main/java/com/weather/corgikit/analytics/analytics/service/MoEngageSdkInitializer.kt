/*
 * MoEngageInitializer starts the SDK through this interface, passing the workspace, data center
 * and test-environment flag as arguments.
 */
package com.weather.corgikit.analytics.analytics.service

import com.moengage.core.DataCenter

/**
 * Wraps MoEngage SDK initialisation and enabling/disabling of the SDK.
 */
interface MoEngageSdkInitializer {
    fun initialiseDefaultInstance(
        workspaceId: String,
        dataCenter: DataCenter,
        isTestEnv: Boolean,
    )

    fun disableSdk()

    fun enableSdk()
}
