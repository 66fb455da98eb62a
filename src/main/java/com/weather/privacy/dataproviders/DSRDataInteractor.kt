package com.weather.privacy.dataproviders

import android.content.Context
import android.content.pm.PackageManager

/**
 * The data a sign-up or sign-in hands to the data subject request (DSR) service: the app and its
 * version, and the partners that hold data of the user.
 */
class DSRDataInteractor(private val context: Context) {

    /**
     * The app's id (its package name) and version name; no partner SDK reports its ids here, so
     * the partner list is empty and the callers send no partner data.
     */
    val data: DSRPartnerData
        get() = DSRPartnerData(
            appId = context.packageName,
            appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            },
            partners = emptyList(),
        )

    data class DSRPartnerData(
        val appId: String,
        val appVersion: String,
        val partners: List<String>,
    )
}
