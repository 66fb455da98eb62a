/*
 * Builds what an ad request carries for a slot: the ad unit id, sizes and position from the slot's
 * ad config, and the targeting from the targeting modules (weather and WeatherFX), the consent
 * flag and the page's extra parameters. WebView ads read the same module targeting through
 * fetchWebViewTargetingParams.
 */
package com.weather.helios

import android.content.Context
import com.weather.helios.config.AdPositionType
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.sunTargeting.WxAdTargeting
import com.weather.helios.module.weatherfx.WeatherFx
import com.weather.helios.targeting.AdTargetingParam
import com.weather.helios.targeting.UserIdQueriers
import com.weather.helios.utils.AdUtils
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.CoroutineScope

class AdParametersRepository(
    private val logger: Logger,
    val heliosCoreService: HeliosCoreService,
    private val userIdQueriers: UserIdQueriers,
    private val scope: CoroutineScope,
    private val prefs: Prefs?,
) {
    /** The index of the forecast day the page shows (FcndIndexUpdate); -1 until a page sets it. */
    @Volatile
    var fcndIndex: Int = -1
        private set

    fun setFcndIndex(index: Int) {
        fcndIndex = index
    }

    /**
     * Sets [adModel]'s ad unit id, sizes and position type from the ad config of [adUnit]'s slot.
     * A slot missing from the config leaves the model unchanged.
     */
    suspend fun getAllSizes(adUnit: AdUnit, adModel: AdModel, context: Context) {
        val adConfigs = heliosCoreService.getAdConfigs() ?: return
        val adSlot = adConfigs.adConfig?.getAdSlot(adUnit.slotName) ?: run {
            logger.d(TAG, LoggingMetaTags.ads) { "[${adUnit.slotName}] no ad slot config" }
            return
        }
        var suffix = adSlot.adUnitSuffix
        // The same placeholders PrebidManager.getAdUnitId resolves.
        if (suffix.contains("%%DayofWeek%%")) {
            val weekDayIdx = Regex("daily(\\d+)").find(adSlot.name)?.groupValues?.get(1)?.toIntOrNull() ?: 0
            suffix = suffix.replace("%%DayofWeek%%", AdUtils.getDailySuffix(dayOfWeek = weekDayIdx, adTargeting = null))
        } else if (suffix.contains("%%video%%")) {
            suffix = suffix.replace("%%video%%", "video")
        }
        adModel.adUnitId = adUnit.adUnitOverride ?: (adConfigs.accp?.adUnitPrefix.orEmpty() + suffix + adUnit.suffix.orEmpty())
        adModel.adSizes = adSlot.allAdSizes
        adModel.positionType = AdPositionType.fromKey(adSlot.properties?.positionType)
    }

    /**
     * Fills [adModel]'s targeting for one request: the slot's unit and sizes if not set yet, the
     * targeting modules' key-values, the slot name, the sale-of-data flag and the page's extra
     * custom parameters.
     */
    suspend fun initAdModel(
        adModel: AdModel,
        adParameters: AdParameters,
        context: Context,
        wxAdTargeting: WxAdTargeting?,
        weatherFx: WeatherFx?,
    ) {
        if (adModel.adUnitId == null || adModel.adSizes == null) {
            getAllSizes(adParameters.adUnit, adModel, context)
        }
        adModel.targetingParameters.putAll(moduleTargeting(wxAdTargeting, weatherFx))
        adModel.targetingParameters[AdTargetingParam.SLOT_NAME.key] = adModel.slotName
        adModel.targetingParameters[AdTargetingParam.SOD.key] = if (adModel.sod) "yes" else "no"
        adParameters.extraCustomParams?.let { adModel.customTargetingParameters.putAll(it) }
        logger.d(TAG, LoggingMetaTags.ads) {
            "[${adModel.slotName}] ad model targeting set: ${adModel.targetingParameters.keys}"
        }
    }

    /**
     * The IMA (VAST) ad tag of a video ad: Ad Manager's video ad URL for the prepared [adModel]'s
     * ad unit, with its targeting, the page's extra parameters and the video's values as custom
     * parameters.
     */
    fun startRequestIMAFlow(
        adParameters: AdParameters,
        adModel: AdModel,
        url: String?,
        uuid: String,
        collectionId: String?,
        categoryId: String?,
        iab: Iab,
        videoLength: String?,
        cf: String?,
        breakingNewsAlertTag: String,
        breakingNewsEnabled: String,
        providerName: String?,
        isVerticalVideo: Boolean,
    ): String? {
        val adUnitId = adModel.adUnitId ?: return null
        adParameters.extraCustomParams?.let { adModel.customTargetingParameters.putAll(it) }
        val video = mapOf(
            "uuid" to uuid, "collection_id" to collectionId, "category_id" to categoryId, "video_length" to videoLength,
            "cf" to cf, "bna" to breakingNewsAlertTag, AdTargetingParam.BREAKING_NEWS.key to breakingNewsEnabled,
            "provider" to providerName, "iab_v1" to iab.v1?.joinToString(","), "iab_v2" to iab.v2?.joinToString(","),
            "iab_v3" to iab.v3?.joinToString(","),
        ).mapNotNull { (key, value) -> value?.let { key to it } }
        val custParams = (adModel.allTargetingParams + video).entries.joinToString("&") { (k, v) -> "$k=${encode(v)}" }
        val size = if (isVerticalVideo) "1080x1920" else "640x480"
        logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] IMA tag for $adUnitId" }
        return "https://pubads.g.doubleclick.net/gampad/ads?iu=${encode(adUnitId)}&sz=$size&gdfp_req=1&env=vp" +
            "&output=vast&unviewed_position_start=1&url=${encode(url.orEmpty())}" +
            "&correlator=${System.currentTimeMillis()}&cust_params=${encode(custParams)}"
    }

    private fun encode(value: String): String = java.net.URLEncoder.encode(value, "UTF-8")

    /** The targeting a WebView ad page gets: WeatherFX's params, the weather targeting and the PPID. */
    suspend fun fetchWebViewTargetingParams(context: Context): WebViewTargetingParams {
        val weatherFx = heliosCoreService.weatherFx
        val ppid = weatherFx?.getAaIdData()?.ids?.GAM.orEmpty()
        val wxAdParams = wxTargeting(heliosCoreService.wxAdTargeting).toMutableMap()
        if (ppid.isNotEmpty()) wxAdParams[AdTargetingParam.PPID.key] = ppid
        return WebViewTargetingParams(
            weatherFxParams = weatherFx?.getData().orEmpty(),
            wxAdParams = wxAdParams,
            ppid = ppid,
        )
    }

    private suspend fun moduleTargeting(wxAdTargeting: WxAdTargeting?, weatherFx: WeatherFx?): Map<String, String> =
        weatherFx?.getData().orEmpty() + wxTargeting(wxAdTargeting)

    // Keys whose value is null are left out.
    private suspend fun wxTargeting(wxAdTargeting: WxAdTargeting?): Map<String, String> =
        wxAdTargeting?.getData().orEmpty()
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()

    private companion object {
        const val TAG = "AdParametersRepository"
    }
}
