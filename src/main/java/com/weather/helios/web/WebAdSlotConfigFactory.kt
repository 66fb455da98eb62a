/*
 * Derives the inputs of a web ad slot from Helios configuration: an identity fingerprint, bidder
 * flags, the permitted sizes and the ad timeout. webAdSizes filters a slot's configured sizes by
 * screen category and resolves them to SDK sizes through a supplied function. The Context overload
 * exists only to build that function.
 */
package com.weather.helios.web

import android.content.Context
import androidx.compose.ui.unit.Dp
import com.google.android.gms.ads.AdSize
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.config.HeliosConfig
import com.weather.helios.config.TwcAdSize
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
