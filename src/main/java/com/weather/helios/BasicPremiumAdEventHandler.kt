package com.weather.helios

import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.json.JSONException

/**
 * This handler class is used to parse the incoming app events for premium ads.
 * The Premium Ads keys are defined as constants in the companion object.
 */
class BasicPremiumAdEventHandler(private val logger: Logger,
                                 private var handler: PremiumAdEvent) {

    companion object {
        const val IMAGE_ID = "imgID"
        const val IMAGE_ID_DAY = "imgIDDay"
        const val IMAGE_ID_NIGHT = "imgIDNight"
        const val VID_URL = "vidURL"
        const val BASE_URL = "baseURL"
        const val VID_LOOP = "loop"
        const val VID_LOGICAL_WIDTH = "vidLogicalWidth"
        const val VID_LOGICAL_HEIGHT = "vidLogicalHeight"
        const val AD_PANO = "adPANO"
        const val AD_BG_VIDEO = "adBgVid"
        const val AD_BG_BACKGROUND = "adBg"
        const val WIDTH_IN_DP = "widthDP"
        const val HEIGHT_IN_DP = "heightDP"
        const val AD_INTERACTION_EVENT = "adInteraction"
        const val AD_IM = "adIM"
        const val AD_IDD = "adIDD"
        const val TAG = "BPAEH"
    }

    /**
     * Logs the event, then marks adModel premium unless handling threw a JSONException.
     */
    fun onAppEvent(eventKey: String, eventValue: String, adModel: AdModel) {
        val ads = LoggingMetaTags.ads
        // The debug message is only built when some adapter accepts it
        if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            // Only the model's hash code is logged, not its contents.
            val message = "Received eventKey=$eventKey, eventValue=$eventValue adModel=${adModel.hashCode()}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ads)) {
                    adapter.d(TAG, ads.distinct(), message)
                }
            }
        }
        // If onAppEvent processed an incoming app event correctly, set premium field in the adModel, otherwise don't set it
        if (onAppEvent(eventKey, eventValue)) {
            adModel.isPremium = true
        }
    }

    /**
     * Keys matching no branch still return true, so the caller marks the model premium for them
     * too.
     */
    fun onAppEvent(eventKey: String, eventValue: String): Boolean {
        try {
            when (eventKey) {
                // AD_PANO and AD_BG_BACKGROUND call the same handler method. The eventKey passed
                // lets the handler tell them apart.
                AD_PANO -> {
                    //this is used for loading a static image panorama
                    handler.handleAdBackgroundPicture(eventKey, eventValue)
                }

                AD_BG_VIDEO -> {
                    //this is used for loading a video as the background.
                    handler.handleAdVideo(eventKey, eventValue)
                }

                AD_BG_BACKGROUND -> {
                    //this is used for loading a static image background.
                    handler.handleAdBackgroundPicture(eventKey, eventValue)
                }

                AD_IM -> {
                    // Integrated marquee ad
                    handler.handleIntegratedMarqueeAd()
                }

                AD_IDD -> {
                    // Integrated daily details ad
                    handler.handleIntegratedDailyDetails()
                }

                AD_INTERACTION_EVENT -> {
                    //this is used for interacting with an ad.
                    handler.handleAdInteractionEvent(eventKey, eventValue)
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here. Any other exception from a handler reaches the
            // caller.
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.w(TAG, ads) }) {
                val message = "Exception ${e.message} in parsing AppEvent: eventKey=$eventKey, eventValue=$eventValue"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(TAG, ads)) {
                        adapter.w(TAG, ads.distinct(), message)
                    }
                }
            }
            // Returning false leaves adModel.premium unchanged.
            return false
        }
        return true
    }
}
