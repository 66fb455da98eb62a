package com.weather.helios.targeting

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.net.Uri

import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdSlot
import com.weather.helios.config.HeliosConfig
import com.weather.helios.utils.AdUtils
import com.weather.util.persistance.preferences.Prefs

/**
 * Starting point for querying the core ad targeting parameters used by our ad serving systems.
 *
 */
class WxRuntimeAdTargeting(
    private var adConfigs: AdConfigs?,
    private val userIdQueriers: UserIdQueriers,
    private val prefs: Prefs?
) {
    companion object {
        private const val MIN_ENV_VALUE = 1
        private const val MAX_ENV_VALUE = 1001
        private var envNumber: BoundedRandomNumber? = null
        const val VALUE_NL: String = "nl"
        const val USA_CCPA = "usa-ccpa"

        val envBoundedRandomNumber: BoundedRandomNumber?
            get() {
                // Created once and shared by every instance until resetEnvNumber(), so all
                // requests in between send the same ENV value.
                envNumber =
                    if (envNumber == null) BoundedRandomNumber(MIN_ENV_VALUE, MAX_ENV_VALUE) else envNumber
                return envNumber
            }

        fun resetEnvNumber() {
            envNumber = null
        }
    }

    /**
     * Encode an appropriate value for many of the targeting paramaters. Null or empty
     * strings need to instead show as 'nl'
     */
    private fun encode(value: String?): String {
        // Non-empty values are percent-encoded with Uri.encode, and null or empty values become
        // "nl".
        return if (value == null || value.isEmpty()) VALUE_NL else Uri.encode(value)
    }

    /**
     * Get the VW value that indicates whether or not this is a user's first-view of the app.
     *
     * @param allTimeLaunches The number of launches of the app
     * @return 1 if the the first-launch, 2 if the second-launch or -1 for more than 2 launches
     */
    private fun getVwValue(allTimeLaunches: Int): String {
        return when {
            // Zero or negative launch counts are also treated as a first view.
            allTimeLaunches <= 1 -> "1"
            allTimeLaunches == 2 -> "2"
            else -> "-1"
        }
    }

    /**
     * Preload and launch partner parameters.
     */
    private fun partner(kv: MutableMap<String, String>, heliosConfig: HeliosConfig) {
        kv.put(AdTargetingParam.PRELOAD_PARTNER.key, VALUE_NL)
        kv.put(AdTargetingParam.LAUNCH_PARTNER.key, VALUE_NL)
        var partner = heliosConfig.generalConfig.partner
        if (partner == null) partner = VALUE_NL
        kv.put(AdTargetingParam.PARTNER.key, partner)
    }

    /**
     * Adds the ad, user id, slot and consent related targeting parameters.
     */
    suspend fun ads(
        mutableMap: MutableMap<String, String>,
        heliosConfig: HeliosConfig,
        adSlot: AdSlot?,
        adConfigs: AdConfigs?
    ) {
        val generalConfig = heliosConfig.generalConfig
        mutableMap.put(AdTargetingParam.BREAKING_NEWS.key, "n")
        val env = envBoundedRandomNumber
        mutableMap.put(AdTargetingParam.ENV.key, env?.value.toString())
        mutableMap.put(
            AdTargetingParam.VIEW.key,
            getVwValue(generalConfig.launchCountAllTime)
        )
        val adIdQuerier = userIdQueriers.getQuerier(heliosConfig)
        val adIdSha1 = adIdQuerier.getSha1Id(generalConfig.adId)
        if (adIdSha1 != null) {
            mutableMap.put(AdTargetingParam.ADID.key, adIdSha1)
        } else {
            mutableMap.put(AdTargetingParam.ADID.key, VALUE_NL)
        }
        val barnyardHashIdQuerier = userIdQueriers.getQuerier(heliosConfig)
        val barnyardId = barnyardHashIdQuerier.getObfuscatedId(generalConfig.adId)
        if (barnyardId != null) {
            mutableMap.put(AdTargetingParam.AID.key, barnyardId)
        } else {
            mutableMap.put(AdTargetingParam.AID.key, VALUE_NL)
        }
        mutableMap.put(AdTargetingParam.VER.key, generalConfig.appVersion)
        mutableMap.put(AdTargetingParam.LAYER.key, "nl")
        mutableMap.put(AdTargetingParam.ORD.key, encode(AdUtils.randomString))
        mutableMap.put(AdTargetingParam.SLOT_NAME.key, encode(adSlot?.name))
        mutableMap.put(
            AdTargetingParam.ALERT.key, generalConfig.alertTitle ?: VALUE_NL
        )

        /* check if the customer has overridden the RDP setting (enabled = true or false) in his app configs
         * Set the RDP parameter only if gad_rdp key is set and consent string indicates we're in a non-consent state
         */adConfigs?.let {
            // RDP is sent only when the feature is enabled, consent is explicitly false (null does
            // not count) and the regime is usa-ccpa, ignoring case. Otherwise the stored GAD_RDP
            // is removed. If adConfigs or rdp is null, the stored value is left untouched.
            it.rdp?.let { rdpFeature ->
                if (rdpFeature.enabled
                    && heliosConfig.privacyConfig.saleOfDataConsent == false
                    && heliosConfig.privacyConfig.privacyRegime.equals(USA_CCPA, ignoreCase = true)
                ) {
                    /* set RDP value and store it in shared prefs as well */
                    rdpFeature.config?.rdp?.let { rdpValue ->
                        prefs?.edit {
                            // rdpValue must be an integer string, or toInt() throws
                            // NumberFormatException.
                            putInt(AdTargetingDataRepository.Key.GAD_RDP, rdpValue.toInt())
                        }
                        mutableMap.put(AdTargetingParam.RDP.key, rdpValue)
                    }
                } else {
                    prefs?.edit { remove(AdTargetingDataRepository.Key.GAD_RDP) }
                }
            }
        }

        /**
         * Send Non-Personalized Ads flag (NPA).
         */
        adConfigs?.let {
            it.npa?.let { npaFeature ->
                if (npaFeature.enabled) {
                    npaFeature.config?.npa?.let { npaValue ->
                        mutableMap.put(AdTargetingParam.NPA.key, npaValue)
                    }
                }
            }
        }

        /**
         * Send width_param to ad targeting request based on devices screen width.
         *
         */
        val position: String? = adSlot?.properties?.positionType
        // widthValue is null when the slot has no positionType, and -1 when the width is outside
        // 320..430. WIDTH_PARAM is omitted in both cases. For example, a width of 390 sends "2".
        val widthValue = position?.let {
            when (generalConfig.screenWidth) {
                in 320..359 -> 0
                in 360..375 -> 1
                in 376..409 -> 2
                in 410..420 -> 3
                in 421..430 -> 4
                else -> -1
            }
        }

        if (widthValue != null) {
            if (widthValue != -1) {
                mutableMap.put(AdTargetingParam.WIDTH_PARAM.key, widthValue.toString())
            }
        }

        // Slot parameters override the default targeting values set above
        adSlot?.properties?.parameters?.let {
            // Slot parameters replace every default set above except R, which is assigned
            // afterwards. Empty strings are sent as "nl", matching encode().
            mutableMap.putAll(it.mapValues { item ->
                if (item.value == "") VALUE_NL else item.value
            })
        }
        // Set after the slot overrides, so a slot cannot change R. A non-null email takes
        // precedence over isRegisteredUser.
        mutableMap[AdTargetingParam.R.key] =
            when {
                heliosConfig.generalConfig.email != null -> RegisteredUserParams.REGISTERED_USER.key
                heliosConfig.generalConfig.isRegisteredUser -> RegisteredUserParams.REGISTERED_USER_NOT_LOGGED_IN.key
                else -> RegisteredUserParams.NOT_REGISTERED_USER.key
            }
    }


    /**
     * Show any targeting information pertaining to the privacy of the user.
     */
    private fun privacy(kv: MutableMap<String, String>, heliosConfig: HeliosConfig) {
        // Falls back to "1---" when prefs is null or the key is not stored.
        val iabString = prefs?.getStringOrNull(
            AdTargetingDataRepository.Key.IABUSPRIVACY_STRING
        ) ?: "1---"

        kv[AdTargetingParam.SOD.key] =
            if (heliosConfig.privacyConfig.saleOfDataConsent == false) "no" else "yes"
        kv[AdTargetingParam.DNT.key] =
            if (heliosConfig.generalConfig.adId != null) "y" else "n"
        kv[AdTargetingParam.US_PRIVACY.key] = iabString
    }

    /**
     * Get ad targeting details pertaining to the systems configuration.
     */
    private fun systems(kv: MutableMap<String, String>, context: Context, heliosConfig: HeliosConfig) {
        kv.put(AdTargetingParam.FTL.key, "false")
        // "d" for night mode and "l" otherwise. Retro mode appends ",r", giving for example "d,r".
        val mode = if (context.resources.configuration.run {
                uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
            }) "d" else "l"
        val mode2 = if(heliosConfig.generalConfig.retroModeEnabled) {
            "$mode,r"
        } else {
            mode
        }
        kv.put(AdTargetingParam.MODE.key, mode2)
    }

    /**
     * Return all ad parameters as a key-value map. Keys will be [AdTargetingParam]
     * components.
     *
     * @param slotName the ad slot name used to add details about any explicit ad
     * slot properties overrides for that slot
     */
    suspend fun request(heliosConfig: HeliosConfig, context: Context, slotName: String): Map<String, String> {
        val keyValues = mutableMapOf<String, String>()

        // Order matters because later puts win. Slot parameters applied inside ads() can replace
        // the privacy keys set here, but partner(), systems() and TWCGB run afterwards and always
        // overwrite any slot value with the same key.
        privacy(keyValues, heliosConfig)
        ads(keyValues, heliosConfig, adConfigs?.adConfig?.getAdSlot(slotName), adConfigs)
        partner(keyValues, heliosConfig)
        systems(keyValues, context, heliosConfig)
        keyValues.put(AdTargetingParam.TWCGB.key, heliosConfig.experimentsKV ?: VALUE_NL)
        // toMap() returns a separate read-only copy, so later changes to keyValues are not visible
        // to callers.
        return keyValues.toMap()
    }

}
