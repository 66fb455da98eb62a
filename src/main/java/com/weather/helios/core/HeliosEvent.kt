/*
 * Defines the closed set of events that the Helios core exchanges. Each event carries a string
 * name and, in most cases, a payload. Events without data are singleton data objects. Events with
 * data are data classes, so two instances with equal fields compare equal. Each data-carrying
 * event also exposes its name as a companion NAME constant, which lets code match or log the name
 * without building an instance. Locations is the one nested type that is not an event: it only
 * groups the payload of LocationUpdate.
 */
package com.weather.helios.core

import com.google.android.gms.ads.AdSize
import com.weather.helios.AdModel
import com.weather.helios.AdsState
import com.weather.helios.ads.HeliosLoadAdError
import com.weather.helios.config.HeliosConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The name string is fixed per subtype through the constructor argument, so a `when` over the
 * sealed type and a comparison on name pick out the same case. Because the class is sealed, adding
 * a subtype forces every exhaustive `when` over it to handle the new case.
 */
sealed class HeliosEvent(val name: String) {
    /**
     * As data objects, these payload-free events are single instances, which gives them a stable
     * equals and a readable toString.
     */
    data object AdServerReady : HeliosEvent("AD_SERVER_READY")
    data object HeliosCoreReady : HeliosEvent("HELIOS_CORE_READY")
    data object DeviceLocaleChanged : HeliosEvent("DEVICE_LOCALE_CHANGED")
    data object AdCacheCleared : HeliosEvent("AD_CACHE_CLEARED")
    data object PageRefresh : HeliosEvent("PAGE_REFRESH")
    data object PullToRefresh : HeliosEvent("PULL_TO_REFRESH")

    /**
     * Asks for the ad config to be requested again (sent when a new session starts).
     */
    class RequestAdConfig : HeliosEvent(NAME) {
        companion object {
            const val NAME = "REQUEST_AD_CONFIG"
        }
    }

    data class AppInBackground(val isAppInBackground: Boolean) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "APP_IN_BACKGROUND"
        }
    }

    data class LaunchTypeUpdate(val isColdLaunchOrFromBackground: Boolean) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "LAUNCH_TYPE_UPDATE"
        }
    }

    /**
     * A null email is allowed, so handlers must accept an update that carries no address.
     */
    data class OnUserUpdate(val email: String?) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_USER_UPDATE"
        }
    }

    data class OnPremiumUpdate(val isPremium: Boolean) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_PREMIUM_UPDATE"
        }
    }

    data class UpdateLotame(
        val lotameSegmentId: String?
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "UPDATE_LOTAME"
        }
    }

    data class PendingPageRedirect(val willRedirect: Boolean) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "PENDING_PAGE_REDIRECT"
        }
    }

    data class PrivacyUpdate(
        val privacyConfig: HeliosConfig.PrivacyConfig
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "PRIVACY_UPDATE"
        }
    }

    /**
     * Every field has a default, so OnNewPage() is valid and means no page key, no codes and all
     * flags false. As a data class, two pages with the same fields are equal, which matters to any
     * consumer that drops repeated events by equality.
     */
    data class OnNewPage(
        val pageKey: String? = null,
        val evaCode: String? = null,
        val evaAdUnit: String? = null,
        val isBreakingNews: Boolean = false,
        val isSubtab: Boolean = false,
        val isLandingPage: Boolean = false,
        val shouldSkipRefresh: Boolean = false,
        val isBottomNavPage: Boolean = false,
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_NEW_PAGE"
        }
    }

    data class OnViewModelCleared(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_VIEW_MODEL_CLEARED"
        }
    }

    /**
     * triggerRefreshTimer defaults to false, so a refresh timer is only asked for when a sender
     * sets it to true.
     */
    data class OnAdRequested(
        val adModel: AdModel,
        val triggerRefreshTimer: Boolean = false
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_REQUESTED"
        }
    }

    data class OnAdLoaded(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_LOADED"
        }
    }

    // isNoFill tells a no-fill apart from other load errors; isMediaFilterBlocked marks an ad the
    // media filter blocked
    data class OnAdFailedToLoad(
        val adModel: AdModel,
        val error: HeliosLoadAdError,
        val isNoFill: Boolean,
        val isMediaFilterBlocked: Boolean = false,
    ) : HeliosEvent(NAME) {
        companion object {
            /**
             * This NAME uses a different casing from the upper-case names around it, so code that
             * matches by string should use this constant rather than retype the text.
             */
            const val NAME = "AdFailedToLoad"
        }
    }

    data class OnAdClicked(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_CLICKED"
        }
    }

    data class OnAdImpression(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_IMPRESSION"
        }
    }

    data class OnAdAppEvent(
        val adModel: AdModel,
        val eventKey: String,
        val eventValue: String
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_APP_EVENT"
        }
    }

    data class OnAdRendered(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_AD_RENDERED"
        }
    }

    data class OnBidRequested(val adModel: AdModel, val bidder: String) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_BID_REQUESTED"
        }
    }

    data class OnBidResponse(val adModel: AdModel, val bidder: String) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_BID_RESPONSE"
        }
    }

    /**
     * A null sizes list is distinct from an empty one and reaches the handler as it was sent,
     * together with the slot it belongs to.
     */
    data class AdSizeReady(
        val sizes: List<AdSize>?,
        val slotName: String
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_SIZE_READY"
        }
    }

    data class AdCreativeFatalError(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_CREATIVE_FATAL_ERROR"
        }
    }

    data class OnNativeAdLoaded(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "NATIVE_AD_LOADED"
        }
    }

    data class MParticleInit(
        val mpid: String
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "MPARTICLE_INIT"
        }
    }

    data class OnDailyTabSelected(
        val slotName: String
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_DAILY_TAB_SELECTED"
        }
    }

    /**
     * With the default, OnInterstitialBlocked() reports not blocked, so a sender must pass true to
     * signal a block.
     */
    data class OnInterstitialBlocked(
        val isBlocked: Boolean = false
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "INTERSTITIAL_BLOCKED"
        }
    }

    data class AdModelCreated(val adModel: AdModel) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "AD_MODEL_CREATED"
        }
    }

    /**
     * Only selectedIndex is required. For example, OnTabSelected(2) means index 2, no tab id, a
     * default tab index of 0, and a selection that did not come from a tap.
     */
    data class OnTabSelected(
        val selectedIndex: Int,
        val selectedTabId: String? = null,
        val defaultTabIndex: Int = 0,
        val isFromTap: Boolean = false
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "ON_TAB_SELECTED"
        }
    }

    /**
     * All fields are optional. A null adModel leaves the event without a specific ad, and force
     * and eventName default to false and null.
     */
    data class RefreshAd(
        val adModel: AdModel? = null,
        val force: Boolean = false,
        val eventName: String? = null
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "REFRESH_AD"
        }
    }

    data class UpdateAdsState(
        val adsState: AdsState? = null
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "UPDATE_ADSSTATE"
        }
    }

    /**
     * This type does not extend HeliosEvent, so it cannot be sent on its own. The recent and saved
     * lists default to empty immutable lists, and equality compares their contents element by
     * element.
     */
    data class Locations(
        val viewedLocation: HeliosConfig.Location,
        val currentLocation: HeliosConfig.Location? = null,
        val recentLocations: ImmutableList<HeliosConfig.Location> = emptyList<HeliosConfig.Location>().toImmutableList(),
        val savedLocations: ImmutableList<HeliosConfig.Location> = emptyList<HeliosConfig.Location>().toImmutableList(),
    )

    data class LocationUpdate(
        val locations: Locations
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "LOCATION_UPDATE"
        }
    }

    /**
     * fcndIndex defaults to -1 when the sender gives no index.
     */
    data class FcndIndexUpdate(
        val fcndIndex: Int = -1
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "FCND_INDEX_UPDATE"
        }
    }

    /**
     * attributes is typed Map<String, Any>, so values cannot be null, while the key and value
     * types are left open. LOG_AD_INTERACTION_TYPE is a ready-made eventType string kept in the
     * companion next to NAME.
     */
    data class LogAnalyticsEvent(
        val eventType: String,
        val attributes: Map<String, Any>
    ) : HeliosEvent(NAME) {
        companion object {
            const val NAME = "LOG_ANALYTICS_EVENT"
            const val LOG_AD_INTERACTION_TYPE = "logAdInteraction"
        }
    }
}
