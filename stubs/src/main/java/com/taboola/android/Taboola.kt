// Stand-in for the recommendation-ads SDK's entry point (com.taboola.android, not served): it keeps
// what it is given and starts nothing. The pages it builds hand out units that fetch nothing.
package com.taboola.android

import android.content.Context
import com.taboola.android.listeners.TBLClassicListener

object Taboola {
    private val impl = TBLImpl()

    var publisherInfo: TBLPublisherInfo? = null
        private set

    val globalExtraProperties = mutableMapOf<String, String>()

    @JvmStatic
    fun getTBLImpl(): TBLImpl = impl

    @JvmStatic
    fun init(publisherInfo: TBLPublisherInfo) {
        this.publisherInfo = publisherInfo
    }

    @JvmStatic
    fun setGlobalExtraProperties(properties: Map<String, String>) {
        globalExtraProperties.putAll(properties)
    }

    @JvmStatic
    fun getClassicPage(pageUrl: String, pageType: String): TBLClassicPage = TBLClassicPage(pageUrl, pageType)
}

class TBLImpl {
    var isInitialized = false
        private set

    fun internalGlobalInit(context: Context) {
        isInitialized = true
    }
}

data class TBLPublisherInfo(val publisherName: String)

class TBLClassicPage(val pageUrl: String, val pageType: String) {
    fun buildComposeUnit(
        context: Context,
        placement: String,
        mode: String,
        placementType: Int,
        listener: TBLClassicListener,
    ): TBLClassicComposeUnit = TBLClassicComposeUnit(context, placement, listener)
}
