/*
 * Stand-in for the GetApps install referrer library's setup callback (see GetAppsReferrerClient.kt).
 */
package com.miui.referrer.api

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
