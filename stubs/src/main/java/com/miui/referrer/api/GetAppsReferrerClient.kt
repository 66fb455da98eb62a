/*
 * Stand-in for Xiaomi's GetApps install referrer library (com.miui.referrer:homereferrer), which the
 * AppsFlyer SDK calls and no registry here serves. Only the members the SDK calls. The referrer
 * comes from the GetApps store's service: where the store (com.xiaomi.mipicks) is not installed the
 * setup finishes with FEATURE_NOT_SUPPORTED, else with SERVICE_UNAVAILABLE (its service is not
 * reachable on this host); the client is never ready, so no referrer is read.
 */
package com.miui.referrer.api

import android.content.Context
import android.content.pm.PackageManager

class GetAppsReferrerClient private constructor(private val context: Context) {

    fun startConnection(listener: GetAppsReferrerStateListener) {
        val installed = try {
            context.packageManager.getPackageInfo(STORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        listener.onGetAppsReferrerSetupFinished(if (installed) SERVICE_UNAVAILABLE else FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() = Unit

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("Service not connected. Please start a connection before using the service.")

    class Builder(private val context: Context) {
        fun build() = GetAppsReferrerClient(context)
    }

    companion object {
        private const val STORE_PACKAGE = "com.xiaomi.mipicks"
        private const val SERVICE_UNAVAILABLE = 1
        private const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context) = Builder(context)
    }
}
