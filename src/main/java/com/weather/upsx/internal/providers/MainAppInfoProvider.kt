/*
 * Serves app info from constructor values. The app id and version always come back as
 * Result.success. The alerting and MEW ids return whatever Result KeyProvider.key() gives, so only
 * those two may carry a failure.
 */
package com.weather.upsx.internal.providers

import com.weather.util.security.KeyProvider

class MainAppInfoProvider constructor(
    private val appId: String,
    private val alertingAppId: KeyProvider<String>,
    private val appVersion: String,
    private val mewAppId: KeyProvider<String>
) : AppInfoProvider {

    override suspend fun getAppId(): Result<String?> {
        return Result.success(appId)
    }

    override suspend fun getAlertingAppId(): Result<String?> {
        return alertingAppId.key()
    }

    override suspend fun getMewAppId(): Result<String?> {
        return mewAppId.key()
    }

    override suspend fun getAppVersion(): Result<String?> {
        return Result.success(appVersion)
    }
}
