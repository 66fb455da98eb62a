/*
 * Holds one RadarFeatureLocks table per radar tier and turns a feature id into a RadarLockState. A
 * tier selects its table, lockFor searches the table's three maps for the id, and radarLockState
 * passes whether a lock was found, together with purchase ability, to premiumFeatureVisibility.
 * Drawer access, ads, lightning and the lotame segment are derived from the tier alone.
 */
package com.weather.corgikit.ui.impl.radar.premium

import com.weather.corgikit.context.PremiumFeatureVisibility
import com.weather.corgikit.context.premiumFeatureVisibility
import com.weather.corgikit.maps.config.FeatureLock
import com.weather.corgikit.maps.config.NoOpFeatureLock
import com.weather.corgikit.maps.config.PushFeatureLock
import com.weather.corgikit.maps.config.RadarFeatureLocks

import kotlinx.collections.immutable.persistentMapOf

/**
 * Free and AdFree share this table: wildfires, windstream, 48-hour snow, 72-hour radar and both
 * 72-hour animations push purchase pages, while lightning and locations use page-less
 * NoOpFeatureLock entries.
 */
private val FreeLocks = RadarFeatureLocks(
    persistentMapOf(
        RadarLockIds.WILDFIRES to PushFeatureLock(RadarUpsellPageKeys.WILDFIRE),
        RadarLockIds.WINDSTREAM to PushFeatureLock(RadarUpsellPageKeys.WINDSTREAM),
        RadarLockIds.PREMIUM_LIGHTNING to NoOpFeatureLock(),
        RadarLockIds.PREMIUM_LOCATIONS to NoOpFeatureLock(),
    ),
    persistentMapOf(
        RadarLockIds.SNOW_48HR_FUTURE to PushFeatureLock(RadarUpsellPageKeys.SNOWFALL_48HR),
        RadarLockIds.RADAR_72HR to PushFeatureLock(RadarUpsellPageKeys.RADAR_72HR),
    ),
    persistentMapOf(
        RadarLockIds.RADAR_CLOUDS_72HRS_ANIMATION to PushFeatureLock(RadarUpsellPageKeys.RADAR_72HR),
        RadarLockIds.RADAR_72HRS_ANIMATION to PushFeatureLock(RadarUpsellPageKeys.RADAR_72HR),
    ),
)

/**
 * Only premium locations and both 72-hour animations stay locked, so every other FreeLocks entry
 * becomes available.
 */
private val LegacyPremiumLocks = RadarFeatureLocks(
    persistentMapOf(
        RadarLockIds.PREMIUM_LOCATIONS to NoOpFeatureLock(),
    ),
    animations = persistentMapOf(
        RadarLockIds.RADAR_72HRS_ANIMATION to PushFeatureLock(RadarUpsellPageKeys.RADAR_72HR),
        RadarLockIds.RADAR_CLOUDS_72HRS_ANIMATION to PushFeatureLock(RadarUpsellPageKeys.RADAR_72HR),
    ),
)

// Premium Pro has nothing locked.
private val PremiumProLocks = RadarFeatureLocks()

// The drawer is only enabled for Premium Pro.
internal val RadarTier.drawerEnabled: Boolean
    get() = this == RadarTier.PremiumPro

/**
 * AdFree only removes ads; its locks are the same as Free.
 */
internal val RadarTier.locks: RadarFeatureLocks
    get() = when (this) {
        RadarTier.Free, RadarTier.AdFree -> FreeLocks
        RadarTier.LegacyPremium -> LegacyPremiumLocks
        RadarTier.PremiumPro -> PremiumProLocks
    }

internal val RadarTier.lotameSegment: String?
    get() = when (this) {
        RadarTier.Free, RadarTier.AdFree -> "map"
        RadarTier.LegacyPremium, RadarTier.PremiumPro -> null
    }

// Premium lightning is available unless the tier locks it as an add-on.
internal val RadarTier.isPremiumLightning: Boolean
    get() = !locks.addOns.containsKey(RadarLockIds.PREMIUM_LIGHTNING)

/**
 * Checks overlays, then add-ons, then animations, and returns the first match; null means the tier
 * does not lock the id.
 */
private fun RadarFeatureLocks.lockFor(id: String): FeatureLock? =
    overlays[id] ?: addOns[id] ?: animations[id]

internal fun radarLockState(
    id: String,
    tier: RadarTier,
    canPurchaseSubscriptions: Boolean,
): RadarLockState {
    val lock = tier.locks.lockFor(id)
    // A locked feature is only shown as an upsell when its lock carries a purchase page key.
    return when (premiumFeatureVisibility(lock == null, canPurchaseSubscriptions)) {
        PremiumFeatureVisibility.Available -> RadarLockState.Available
        // For example, Free with wildfires finds a PushFeatureLock and yields Locked with the
        // wildfire key, while premium_locations finds a NoOpFeatureLock and falls to Hidden.
        PremiumFeatureVisibility.Upsell ->
            (lock as? PushFeatureLock)?.let { RadarLockState.Locked(it.pageKey) } ?: RadarLockState.Hidden
        PremiumFeatureVisibility.Hidden -> RadarLockState.Hidden
    }
}

// Whether the radar app shows ads. Free tier only, and never on a large tablet.
internal fun RadarTier.showsAd(
    isSubscriptionReady: Boolean,
    hasSubscriptions: Boolean,
    isLargeTablet: Boolean,
): Boolean = this == RadarTier.Free && isSubscriptionReady && !hasSubscriptions && !isLargeTablet
