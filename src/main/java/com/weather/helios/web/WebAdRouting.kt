package com.weather.helios.web

import android.content.Context
import com.weather.helios.config.AdConfigs
import com.weather.util.logging.Logger

/**
 * Whether WebView ads can render at all on this device — i.e. the WebView engine
 * is supported and the shared ad assets' scripts have loaded.
 */
internal fun canRenderWebAds(context: Context, logger: Logger): Boolean {
    return WebViewSupport.shared(context, logger).isSupported &&
        WebAdAssets.shared(context, logger).scripts != null
}

/**
 * Whether this ad slot renders in a WebView rather than as a native ad.
 * Web rendering is opt-in per slot via the slot's isWebRendered property.
 * Unknown slot -> false -> native, so the feature is inert by default.
 */
internal fun shouldRenderInWebView(
    adConfigs: AdConfigs?,
    slotName: String,
    canRenderWeb: Boolean,
): Boolean {
    if (!canRenderWeb) return false
    if (adConfigs?.rawJson == null) return false
    val adConfig = adConfigs.adConfig ?: return false
    val properties = adConfig.getAdSlot(slotName)?.properties
    // A missing slot, missing properties or a null flag all count as native.
    return properties?.isWebRendered() == true
}

/**
 * Slots to pull out of an ad fetch because they render in a WebView instead.
 * When web rendering isn't available on this device, nothing is pulled.
 */
internal fun List<String>.withoutWebSlots(
    adConfigs: AdConfigs?,
    canRenderWeb: () -> Boolean,
): List<String> {
    // Passes true so only the config decides here. The device check runs only when some slot is
    // web-rendered.
    val webSlots = filter { shouldRenderInWebView(adConfigs, it, true) }
    return if (webSlots.isNotEmpty() && canRenderWeb()) this - webSlots.toSet() else this
}
