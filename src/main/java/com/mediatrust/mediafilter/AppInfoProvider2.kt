/*
 * Builds an AppInfo2 from the OS release string, the codename of the current SDK level and the
 * context's package details. Any value that can't be read stays an empty string.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.os.Build
import java.lang.ref.WeakReference

class AppInfoProvider2(private val contextRef: WeakReference<Context>) {

    fun getAppInfo(): AppInfo2 {
        var apiVersion = ""
        var codeName = ""
        try {
            apiVersion = Build.VERSION.RELEASE ?: ""
        } catch (ex: Exception) {
            MediaFilterLogger.logVerboseWithException(TAG, "Can't get OS version", ex)
        }

        // The context is held weakly, so both values are empty once it has been collected.
        val appId = contextRef.get()?.packageName ?: ""
        val appName = contextRef.get()?.applicationInfo?.name ?: ""

        val currentVersionCode: Int = Build.VERSION.SDK_INT
        //find matching codename
        try {
            val fields = Build.VERSION_CODES::class.java.fields
            // Picks the first VERSION_CODES constant equal to SDK_INT; the object passed to getInt
            // is ignored for these static fields, and no match throws, which is logged and leaves
            // the codename empty.
            codeName = fields.first { field ->
                return@first try {
                    field.getInt(Any()) == currentVersionCode
                } catch (e: Exception) {
                    false
                }
            }.name

        } catch (ex: Exception) {
            MediaFilterLogger.logVerboseWithException(TAG, "Can't get OS name", ex)
        }
        return AppInfo2(
            os = "Android",
            osVersion = apiVersion,
            osName = codeName,
            bundleId = appId,
            name = appName
        )
    }
}
