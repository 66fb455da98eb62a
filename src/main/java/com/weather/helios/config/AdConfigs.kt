/*
 * Holds the ad settings read from a JSON document, with one property per feature or partner
 * module. Each @Json name is the JSON key, and some keys differ from their property names, for
 * example "selmeMexConfig" fills liveRampConfig and "mediaFilterConfig2" fills mediaFilterConfig.
 * After construction, the init block replaces null values for nine settings with fallback objects
 * and logs each replacement. rawJson is excluded from JSON mapping and must be set separately.
 */
package com.weather.helios.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weather.helios.adserver.banner.service.BatchFetchConfig
import com.weather.helios.adserver.banner.service.PrefetchConfig
import com.weather.helios.backgroundPlaceholder.BackgroundPlaceholderConfig
import com.weather.helios.blankAdDetection.BlankAdDetectorConfig
import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.module.Iqvia.IqviaConfig
import com.weather.helios.module.liveramp.LiveRampConfig
import com.weather.helios.module.mediaTrust.MediaFilterConfig
import com.weather.helios.module.optable.OptableConfig
import com.weather.helios.module.sunTargeting.SunTargetingConfig
import com.weather.helios.module.transUnion.TransUnionConfig
import com.weather.helios.module.uid2.UID2Config
import com.weather.helios.module.weatherfx.PpIdConfig
import com.weather.helios.module.weatherfx.WeatherFxConfig
import com.weather.helios.npa.NpaConfig
import com.weather.helios.rdp.RdpConfig
import com.weather.helios.ssps.amazon.AmazonConfig
import com.weather.helios.ssps.prebid.PrebidConfig
import com.weather.util.logging.Logger

/**
 * Moshi generates the adapter for this class, and parameters with defaults, such as
 * targetingTimeoutConfig = TargetingTimeoutConfig(), take that default when their key is absent.
 * Most properties are var so init and later code can replace them.
 */
@JsonClass(generateAdapter = true)
data class AdConfigs(
    @Json(name = "accp")
    val accp: Accp?,
    @Json(name = "adConfig")
    val adConfig: AdConfig?,
    @Json(name = "amazonConfig")
    var amazonConfig: AmazonConfig?,
    @Json(name = "customparametersConfig")
    var customParameters: AdFeature?,
    @Json(name = "imaurl")
    var imaUrl: AdFeature?,
    @Json(name = "verticalVideoImaurl")
    var verticalVideoImaurl: AdFeature? = null,
    @Json(name = "interstitialConfig")
    var interstitialConfig: InterstitialConfig?,
    @Json(name = "lotameConfig")
    var lotame: AdFeature?,
    @Json(name = "ppidConfig")
    var ppId: PpIdConfig?,
    @Json(name = "weatherfxConfig")
    var weatherFx: WeatherFxConfig?,
    @Json(name = "prebidConfig")
    var prebid: PrebidConfig?,
    @Json(name = "rdpConfig")
    var rdp: RdpConfig?,
    @Json(name = "npaConfig")
    var npa: NpaConfig?,
    @Json(name = "targetingTimeoutConfig")
    var targetingTimeoutConfig: TargetingTimeoutConfig = TargetingTimeoutConfig(),
    @Json(name = "uid2Config")
    var uiD2Config: UID2Config? = null,
    @Json(name = "batchFetchConfig")
        var batchFetchConfig: BatchFetchConfig? = null,
    @Json(name = "prefetchConfig")
    var prefetchConfig: PrefetchConfig? = null,
    @Json(name = "mediaFilterConfig2")
        var mediaFilterConfig: MediaFilterConfig? = null,
    @Json(name = "marqueeConfig")
        var marqueeConfig: MarqueeConfig? = null,
    @Json(name = "selmeMexConfig")
        var liveRampConfig: LiveRampConfig? = null,
    @Json(name = "optableConfig2")
        var optableConfig: OptableConfig? = null,
    @Json(name = "backgroundPlaceholderConfig")
        var backgroundPlaceholderConfig: BackgroundPlaceholderConfig? = null,
    @Json(name = "blankAdDetectorConfig")
        var blankAdDetectorConfig: BlankAdDetectorConfig? = null,
    @Json(name = "eumConfig")
        var eumConfig: EumConfig? = null,
    @Json(name = "transUnionConfig")
        var transUnionConfig: TransUnionConfig? = null,
    @Json(name = "sunTargetingConfig")
        var sunTargetingConfig: SunTargetingConfig? = null,
    @Json(name = "iqviaConfig")
    var iqviaConfig: IqviaConfig? = null,
    @Json(name = "deconflictConfig")
    var deconflictConfig: DeconflictConfig? = null,
    @Json(name = "heliosConfig")
    var heliosGeneralConfig: HeliosGeneralConfig? = null,
    @Json(name = "nativeConfig")
    val nativeConfig: NativeConfig? = null,
    @Json(ignore = true)
    var rawJson: String? = null,
) {
    // TAG and logger are shared by every instance and are used only by the init block's log calls.
    companion object {
        const val TAG = "adConfigs"
        val logger = Logger.logcat
    }

    // Runs on every construction, whether by Moshi, by direct calls or by the data class copy(),
    // so a copy that passes null for one of these settings gets the fallback again.
    init {
        // Missing configs are replaced by disabled fallbacks
        if (amazonConfig == null) {
            // Each fallback carries its own name string and enabled = false, so features read it
            // as switched off rather than seeing null.
            amazonConfig = AmazonConfig("amazonConfig", false)
            logger.d(TAG, LoggingMetaTags.ads) { "amazon disable, no config" }
        }
        if (customParameters == null) {
            // For example, JSON with no "customparametersConfig" key yields
            // AdFeature("customParameters", false).
            customParameters = AdFeature("customParameters", false)
            logger.d(TAG, LoggingMetaTags.ads) { "custom parameters disable, no config" }
        }
        if (lotame == null) {
            lotame = AdFeature("lotame", false)
            logger.d(TAG, LoggingMetaTags.ads) { "lotame disable, no config" }
        }
        if (imaUrl == null) {
            // The fallback name "imaurl" matches the JSON key, while the lotame fallback above
            // uses "lotame" rather than "lotameConfig".
            imaUrl = AdFeature("imaurl", false)
            logger.d(TAG, LoggingMetaTags.ads) { "imaUrl disable, no config" }
        }
        if (verticalVideoImaurl == null) {
            // verticalVideoImaurl already defaults to null in the constructor, so it always gets
            // this fallback when its key is missing.
            verticalVideoImaurl = AdFeature("verticalVideoImaurl", false)
            logger.d(TAG, LoggingMetaTags.ads) { "verticalVideoImaurl disable, no config" }
        }
        if (ppId == null) {
            // Named arguments are used here because PpIdConfig takes enabled and name.
            ppId = PpIdConfig(enabled = false, name = "ppidConfig")
            logger.d(TAG, LoggingMetaTags.ads) { "ppid disable, no config" }
        }
        if (weatherFx == null) {
            // The fallback name "weatherFx" differs from the key "weatherfxConfig".
            weatherFx = WeatherFxConfig(enabled = false, name = "weatherFx")
            logger.d(TAG, LoggingMetaTags.ads) { "weatherFX disable, no config" }
        }
        if (prebid == null) {
            // For example, with no "prebidConfig" key, prebid becomes
            // PrebidConfig("prebidConfig.fallback", false), and that name sets it apart from a
            // configured entry.
            prebid = PrebidConfig("prebidConfig.fallback", false)
            logger.d(TAG, LoggingMetaTags.ads) { "prebid disable, no config" }
        }
        if(eumConfig == null) {
            // Unlike the other fallbacks, this uses the predefined EumConfig.FALLBACK value rather
            // than an instance built here with enabled = false.
            eumConfig = EumConfig.FALLBACK
            logger.d(TAG, LoggingMetaTags.ads) { "newRelicAdConfig enable, no config" }
        }
    }
}
