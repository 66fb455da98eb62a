// Stand-in for Prebid Mobile's PrebidMobile and SdkInitializationListener (the SDK is not served):
// keeps the settings in memory; initialization reports success at once and sends no request.
package org.prebid.mobile

import android.content.Context
import org.prebid.mobile.api.data.InitializationStatus

fun interface SdkInitializationListener {
    fun onInitializationComplete(status: InitializationStatus)
}

object PrebidMobile {
    private var initialized = false
    private var accountId: String = ""
    private var hostUrl: String? = null
    private var shareGeoLocation = false
    private var pbsDebug = false

    @JvmStatic
    fun initializeSdk(context: Context?, listener: SdkInitializationListener?) {
        initializeSdk(context, hostUrl, listener)
    }

    @JvmStatic
    fun initializeSdk(context: Context?, host: String?, listener: SdkInitializationListener?) {
        hostUrl = host
        initialized = true
        listener?.onInitializationComplete(InitializationStatus.SUCCEEDED)
    }

    @JvmStatic
    fun isSdkInitialized(): Boolean = initialized

    @JvmStatic
    fun setPrebidServerAccountId(id: String?) {
        accountId = id.orEmpty()
    }

    @JvmStatic
    fun getPrebidServerAccountId(): String = accountId

    @JvmStatic
    fun setShareGeoLocation(share: Boolean) {
        shareGeoLocation = share
    }

    @JvmStatic
    fun isShareGeoLocation(): Boolean = shareGeoLocation

    @JvmStatic
    fun setPbsDebug(debug: Boolean) {
        pbsDebug = debug
    }

    @JvmStatic
    fun checkGoogleMobileAdsCompatibility(version: String) = Unit
}
