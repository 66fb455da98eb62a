/*
 * Ad-loaded entry that carries banner info and a WebViewInfo of empty strings and -1.
 */
package com.mediatrust.mediafilter

internal class AdBannerLoadedEvent(val banner: AdInfo) :
    WebViewEntry(
        WebViewInfo("", "", "", -1),
        type = AdEventType.AD_LOADED,
    ) {
    override fun toString(): String = super.toString() + ", banner=$banner"
}
