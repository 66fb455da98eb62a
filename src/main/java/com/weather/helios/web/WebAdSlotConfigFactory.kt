/*
 * Derives the inputs of a web ad slot from Helios configuration: an identity fingerprint, bidder
 * flags, the permitted sizes and the ad timeout. webAdSizes filters a slot's configured sizes by
 * screen category and resolves them to SDK sizes through a supplied function. The Context overload
 * exists only to build that function. WebAdSlotConfigFactory puts these together into a prepared
 * slot, its custom targeting and its page URL.
 */
package com.weather.helios.web

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.google.android.gms.ads.AdSize
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.TwcAdSize
import com.weather.helios.mobile.config.EumConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.mobile.webview.WebAdSlotConfig
import com.weather.helios.targeting.AdTargetingParam
import com.weather.helios.targeting.sendablePpid
import com.weather.helios.filterSizesToFit
import java.security.MessageDigest

private const val FINGERPRINT_BYTES = 8
private const val FLUID = "Fluid"

fun identityFields(sentPpid: String?, isRegistered: Boolean): List<String?> {
    return listOf(sentPpid, isRegistered.toString())
}

/** Hex SHA-256 of the identity fields joined by NUL, with null fields as empty strings. */
fun identityFingerprint(fields: List<String?>): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // A null field and an empty string hash the same, so a null ppid gives the same fingerprint as
    // "". For example, ("p", "true") hashes the bytes of "p", NUL, "true".
    val input = fields.joinToString("\u0000") { it ?: "" }.toByteArray(Charsets.UTF_8)
    // Each byte becomes two lowercase hex digits, giving a 64-character string.
    return digest.digest(input).joinToString("") { byte ->
        "%02x".format(byte)
    }
}

/** Compares by postal code, falling back to place id when neither side has a postal code. */
fun isSamePlace(a: HeliosConfig.Location?, b: HeliosConfig.Location?): Boolean =
    if (a?.postalCode.isNullOrEmpty() && b?.postalCode.isNullOrEmpty()) {
        // Two null locations, or two locations without postal code or place id, count as the same
        // place.
        a?.placeId == b?.placeId
    } else {
        // If only one side has a postal code, the comparison is false.
        a?.postalCode == b?.postalCode
    }

fun AdConfigs.webAdBidders(slotName: String, saleOfDataConsent: Boolean): WebAdBidders {
    // Only the first Amazon slot with this name counts; if it is disabled, later entries with the
    // same name are ignored.
    val isAmazonEnabled = saleOfDataConsent &&
        amazonConfig?.enabled == true &&
        amazonConfig?.config?.slots?.firstOrNull { it.slotName == slotName }?.enabled == true
    // Prebid needs only some unit with this name, and neither bidder is enabled without
    // sale-of-data consent.
    val isPrebidEnabled = saleOfDataConsent &&
        prebid?.enabled == true &&
        prebid?.config?.prebidAdUnits?.any { it.slotName == slotName } == true
    return WebAdBidders(isAmazonEnabled, isPrebidEnabled)
}

fun AdSlot.webAdSizes(
    context: Context,
    currentScreenCategory: String?,
    widthInDp: Int,
    heightInDp: Int,
    maxHeight: Dp? = null,
): WebAdSizes =
    webAdSizes(
        currentScreenCategory,
        heightInDp,
        { it.getSdkAdSize(context, properties?.positionType, widthInDp, heightInDp) },
        maxHeight,
    )

fun AdSlot.webAdSizes(
    currentScreenCategory: String?,
    heightInDp: Int,
    sdkSize: (TwcAdSize) -> AdSize,
    maxHeight: Dp? = null,
): WebAdSizes {
    var hasFluid = false
    val sizes = this.sizes
        .filter { size -> size.screenCategory.any { it.equals(currentScreenCategory, ignoreCase = true) } }
        .mapNotNull { size ->
            val twcAdSize = TwcAdSize(size.name)
            // Fluid entries are left out of the list but reported through the hasFluid flag.
            if (twcAdSize.size == FLUID) {
                hasFluid = true
                null
            } else {
                val adSize = sdkSize(twcAdSize)
                if (adSize != AdSize.INVALID && adSize.width > 0) {
                    // Sizes without a fixed height take the configured height or the container's
                    if (adSize.height > 0) {
                        listOf(adSize.width, adSize.height)
                    } else {
                        // For example, an SDK size of 320x0 with no configured height and
                        // heightInDp 250 becomes [320, 250].
                        listOf(adSize.width, twcAdSize.height ?: heightInDp)
                    }
                } else {
                    null
                }
            }
        }
        .distinct()
    // Duplicate [width, height] pairs were removed first; the fit filter uses index 1, the height.
    return WebAdSizes(sizes.filterSizesToFit(maxHeight) { it[1] }, hasFluid)
}

/**
 * Returns null when any level of the config chain is missing.
 */
fun AdConfigs.webAdTimeoutMs(): Int? = heliosGeneralConfig?.config?.webConfig?.adTimeoutMs

/**
 * Builds a web slot's prepared request, its custom targeting and its page URL from what
 * [heliosCoreService] holds at call time.
 */
class WebAdSlotConfigFactory(private val heliosCoreService: HeliosCoreService) {

    /**
     * The prepared request for [adParameters]' slot, or null while the ad configs, the slot's
     * config or its page URL are missing.
     */
    suspend fun prepare(
        adParameters: AdParameters,
        context: Context,
        deferRender: Boolean,
        requestOnReveal: Boolean,
    ): WebAdPrepared? {
        val adConfigs = heliosCoreService.getAdConfigs() ?: return null
        val slotName = adParameters.adUnit.slotName
        val adSlot = adConfigs.adConfig?.getAdSlot(slotName) ?: return null
        val properties = adSlot.properties
        val config = heliosCoreService.getHeliosConfig()
        val baseUrl = baseUrl(slotName) ?: return null
        val sod = config.privacyConfig.saleOfDataConsent == true
        // The ad unit id is resolved as for a native ad request.
        val adModel = AdModel(slotName)
        heliosCoreService.adParametersRepo?.getAllSizes(adParameters.adUnit, adModel, context)
        val ppid = heliosCoreService.adParametersRepo?.fetchWebViewTargetingParams(context)?.ppid.sendablePpid()
        val sizes = adSlot.webAdSizes(
            context,
            config.generalConfig.screenLogicalSize,
            config.generalConfig.screenWidth,
            config.generalConfig.screenHeight,
            properties?.maxHeight?.dp,
        )
        val page = deferredPage(deferRender, requestOnReveal)
        val slotConfig = WebAdSlotConfig(
            slotName = slotName,
            divId = properties?.divId.orEmpty(),
            adWidth = sizes.sizes.maxOfOrNull { it[0] } ?: 0,
            adHeight = sizes.sizes.maxOfOrNull { it[1] } ?: 0,
            gamAdUnitId = adModel.adUnitId.orEmpty(),
            sizes = sizes.sizes,
            fluid = sizes.fluid,
            custParams = custParams(adParameters, context),
            ppid = ppid,
            sod = sod,
            gpid = properties?.gpId,
            bidEarly = properties?.webBidEarly ?: page.bidEarly,
            bidEarlyMaxAgeMs = properties?.webBidEarlyMaxAgeMs,
            deferRender = page.deferRender,
            ortb2 = adConfigs.prebid?.config?.webAdOrtb2(),
        )
        return WebAdPrepared(
            slotConfig = slotConfig,
            adConfigJson = adConfigs.rawJson ?: "null",
            baseUrl = baseUrl,
            refreshSeconds = properties?.refreshTime?.toLongOrNull() ?: 0L,
            positionType = properties?.positionType,
            userAgentSuffix = "",
            eumConfig = adConfigs.eumConfig ?: EumConfig.FALLBACK,
            bidders = adConfigs.webAdBidders(slotName, sod),
            identityFingerprint = identityFingerprint(identityFields(ppid, config.generalConfig.isRegisteredUser)),
            deferred = deferRender,
            preloadPlanned = slotName in webPreloadSlots(adConfigs),
        )
    }

    /**
     * The slot's custom targeting: the targeting modules' key-values, the slot name, the
     * sale-of-data flag and the page's extra parameters; null before the ad parameters repository
     * exists.
     */
    suspend fun custParams(adParameters: AdParameters, context: Context): Map<String, String>? {
        val repository = heliosCoreService.adParametersRepo ?: return null
        val sod = heliosCoreService.getHeliosConfig().privacyConfig.saleOfDataConsent == true
        val targeting = repository.fetchWebViewTargetingParams(context)
        return targeting.weatherFxParams + targeting.wxAdParams +
            mapOf(
                AdTargetingParam.SLOT_NAME.key to adParameters.adUnit.slotName,
                AdTargetingParam.SOD.key to if (sod) "yes" else "no",
            ) + adParameters.extraCustomParams.orEmpty()
    }

    /** The slot's page URL for the viewed place, or null when unconfigured or without a place. */
    suspend fun baseUrl(slotName: String): String? {
        val properties = heliosCoreService.getAdConfigs()?.adConfig?.getAdSlot(slotName)?.properties ?: return null
        val config = heliosCoreService.getHeliosConfig()
        return properties.resolvedWebPageUrl(config.viewedLocation?.placeId, config.generalConfig.locale)
            ?.let(::withTwcSource)
    }

    /** Whether the targeting still belongs to a place other than the viewed one. */
    suspend fun isForPreviousPlace(): Boolean =
        !isSamePlace(heliosCoreService.targetingLocation, heliosCoreService.getHeliosConfig().viewedLocation)
}
