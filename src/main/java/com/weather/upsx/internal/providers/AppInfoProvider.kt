/*
 * Four suspending getters each return a nullable string inside Result, so a failure comes back as
 * a value rather than a throw.
 */
package com.weather.upsx.internal.providers

interface AppInfoProvider {

    suspend fun getAppId(): Result<String?>

    suspend fun getAlertingAppId(): Result<String?>

    suspend fun getMewAppId(): Result<String?>

    suspend fun getAppVersion(): Result<String?>
}
