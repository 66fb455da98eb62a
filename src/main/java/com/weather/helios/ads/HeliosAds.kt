/*
 * The ad SDK types as Helios sees them: ad requests and their builder, banner views, native ads,
 * load errors and response infos. The Legacy* classes wrap the Google Mobile Ads SDK's own types,
 * which the ad manager creates and loads; the rest of Helios reads them through these interfaces.
 */
package com.weather.helios.ads

import android.os.Bundle
import android.view.View
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd

/** A built ad request: its custom targeting key-values. */
interface HeliosAdRequest {
    val customTargetingKeys: Set<String>

    fun getCustomTargeting(key: String): String?
}

/** Builds one ad request. */
interface HeliosAdRequestBuilder {
    fun addCustomTargeting(key: String, value: String): HeliosAdRequestBuilder

    fun addCustomTargeting(key: String, values: List<String>): HeliosAdRequestBuilder

    /** Extras for the AdMob network adapter. */
    fun addAdMobNetworkExtras(extras: Bundle): HeliosAdRequestBuilder

    fun setContentUrl(contentUrl: String): HeliosAdRequestBuilder

    fun setPublisherProvidedId(id: String): HeliosAdRequestBuilder

    fun build(): HeliosAdRequest
}

/** A banner ad view: the Android view to attach, and its ad unit, size and response. */
interface HeliosBannerView {
    val view: View
    val adUnitId: String?
    val adSize: AdSize?
    val responseInfo: HeliosResponseInfo?

    fun pause()

    fun resume()

    fun destroy()
}

/** A loaded native ad; underlying is the SDK's own ad object. */
interface HeliosNativeAd {
    val headline: String?
    val body: String?
    val callToAction: String?
    val advertiser: String?
    val responseInfo: HeliosResponseInfo?
    val underlying: Any

    fun destroy()
}

/** What the ad server said about one response. */
interface HeliosResponseInfo {
    val responseId: String?
    val mediationAdapterClassName: String?
    val responseExtras: Bundle
}

/**
 * An ad that failed to load: the SDK's error code (see AdErrorType), its message and domain, and
 * where known its cause and the response.
 */
open class HeliosLoadAdError(
    val code: Int,
    val message: String,
    val domain: String,
    val cause: Any? = null,
    val responseInfo: HeliosResponseInfo? = null,
) {
    override fun toString(): String =
        "HeliosLoadAdError(code=$code, message=$message, domain=$domain, cause=$cause, responseInfo=$responseInfo)"
}

/** A new request builder for the Google ad manager. */
fun createHeliosAdRequestBuilder(): HeliosAdRequestBuilder = LegacyAdRequestBuilder(AdManagerAdRequest.Builder())

class LegacyHeliosAdRequest(val real: AdManagerAdRequest) : HeliosAdRequest {
    override val customTargetingKeys: Set<String>
        get() = real.customTargeting.keySet()

    override fun getCustomTargeting(key: String): String? =
        real.customTargeting.get(key)?.let { value ->
            if (value is Collection<*>) value.joinToString(",") else value.toString()
        }
}

class LegacyAdRequestBuilder(private val real: AdManagerAdRequest.Builder) : HeliosAdRequestBuilder {
    override fun addCustomTargeting(key: String, value: String): HeliosAdRequestBuilder = apply {
        real.addCustomTargeting(key, value)
    }

    override fun addCustomTargeting(key: String, values: List<String>): HeliosAdRequestBuilder = apply {
        real.addCustomTargeting(key, values)
    }

    override fun addAdMobNetworkExtras(extras: Bundle): HeliosAdRequestBuilder = apply {
        real.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }

    override fun setContentUrl(contentUrl: String): HeliosAdRequestBuilder = apply {
        real.setContentUrl(contentUrl)
    }

    override fun setPublisherProvidedId(id: String): HeliosAdRequestBuilder = apply {
        real.setPublisherProvidedId(id)
    }

    override fun build(): HeliosAdRequest = LegacyHeliosAdRequest(real.build())
}

class LegacyBannerView(val real: AdManagerAdView) : HeliosBannerView {
    override val view: View
        get() = real
    override val adUnitId: String?
        get() = real.adUnitId
    override val adSize: AdSize?
        get() = real.adSize
    override val responseInfo: HeliosResponseInfo?
        get() = real.responseInfo?.let(::LegacyResponseInfo)

    override fun pause() = real.pause()

    override fun resume() = real.resume()

    override fun destroy() = real.destroy()
}

class LegacyNativeAd(val real: NativeAd) : HeliosNativeAd {
    override val headline: String?
        get() = real.headline
    override val body: String?
        get() = real.body
    override val callToAction: String?
        get() = real.callToAction
    override val advertiser: String?
        get() = real.advertiser
    override val responseInfo: HeliosResponseInfo?
        get() = real.responseInfo?.let(::LegacyResponseInfo)
    override val underlying: Any
        get() = real

    override fun destroy() = real.destroy()
}

class LegacyResponseInfo(val real: ResponseInfo) : HeliosResponseInfo {
    override val responseId: String?
        get() = real.responseId
    override val mediationAdapterClassName: String?
        get() = real.mediationAdapterClassName
    override val responseExtras: Bundle
        get() = real.responseExtras

    override fun toString(): String =
        "ResponseInfo(responseId=$responseId, mediationAdapterClassName=$mediationAdapterClassName)"
}

class LegacyLoadAdError(val real: LoadAdError) : HeliosLoadAdError(
    code = real.code,
    message = real.message,
    domain = real.domain,
    cause = real.cause,
    responseInfo = real.responseInfo?.let(::LegacyResponseInfo),
)

/** True for the SDK's fluid size. */
fun AdSize.isFluidCompat(): Boolean = this == AdSize.FLUID

/** True when the height is left to the ad (AdSize.AUTO_HEIGHT). */
fun AdSize.isAutoHeightCompat(): Boolean = height == AdSize.AUTO_HEIGHT

/** True when the width is the container's full width (AdSize.FULL_WIDTH). */
fun AdSize.isFullWidthCompat(): Boolean = width == AdSize.FULL_WIDTH
