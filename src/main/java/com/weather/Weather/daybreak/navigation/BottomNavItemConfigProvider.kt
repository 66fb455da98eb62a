/*
 * Builds the bottom navigation tabs from the Airlock BottomNavBar feature, either once on demand
 * or on each emission of the Airlock manager stream. When that feature is on and at least four of
 * its children are on, each enabled child with a configuration becomes a tab through
 * BottomNavConfig. Otherwise a fixed list of hourly, daily, maps and video tabs is used. Either
 * list then gets a Home tab inserted near its middle. Only after that is every intent tagged with
 * its position, so the stored indices match the final layout.
 */
package com.weather.Weather.daybreak.navigation

import android.content.Intent
import android.graphics.Color
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.R
import com.weather.Weather.airlock.AirlockManagerInteractor
import com.weather.Weather.util.AndroidResourceLookupUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_UI
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Provides the configuration of each navigation item, or provides default configurations in the case of failures.
 */
open class BottomNavItemConfigProvider @Inject constructor(
    private val intentProvider: NavigationIntentProvider,
    private val stringProvider: NavigationStringProvider,
    private val resourceLookupUtil: AndroidResourceLookupUtil,
    private val configurationProvider: AirlockManager,
    private val configurationStreamProvider: AirlockManagerInteractor
) {

    companion object {
        private const val TAG: String = "BottomNavItemConfigProvider"
        private const val BOTTOM_NAV_BAR: String = "BottomNavBar.BottomNavigationBar"
        /**
         * With fewer enabled children than this, the whole configured list is dropped for the
         * defaults.
         */
        private const val MIN_FEATURE_COUNT: Int = 4
    }

    /**
     * Fetch a list of feature configs from the Airlock Bottom Nav Feature
     */
    open fun observeBottomNavConfigUpdates(): Observable<List<BottomNavItem>> {
        // Each manager the stream emits is rebuilt into a fresh tab list, so configuration changes
        // reach subscribers without subscribing again.
        return configurationStreamProvider.airlockManager.map(::getBottomNavItemList)
    }

    /**
     * With no argument, the injected manager is read; the stream path passes the manager it just
     * emitted.
     */
    open fun getBottomNavItemList(config: AirlockManager = configurationProvider): List<BottomNavItem> {
        LogUtil.d(TAG, TWC_UI, "Fetching configuration for the bottom nav")

        val bottomNavFeature = config.getFeature(BOTTOM_NAV_BAR)
        val navItemList = if (isAvailable(bottomNavFeature)) {
            getConfiguredList(bottomNavFeature.children)
                    .also {
                        LogUtil.d(TAG, TWC_UI, "Bottom navigation configuration success %s", it.map { tab -> tab.titleText })
                    }
        } else {
            getDefaultNavList()
                    .also {
                        LogUtil.d(TAG, TWC_UI, "Bottom navigation configuration failure, falling back to default nav list.")
                    }
        }
        // Home must be inserted before the extras are added. For example, four configured tabs
        // become five, with Home at index 2 and EXTRA_SELECTED_POSITION values 0 to 4.
        return addBottomNavIntentExtras(addCenterPositionHomeNavItem(navItemList))
    }

    private fun isAvailable(feature: Feature): Boolean {
        // For example, three enabled children out of five fail this check and send the caller to
        // the default list.
        return feature.isOn
                && feature.children.isNotEmpty()
                && feature.children.filter { it.isOn }.size >= MIN_FEATURE_COUNT
    }

    //get data from airlock
    private fun getConfiguredList(list: List<Feature>): List<BottomNavItem> {
        // Children whose configuration is null are skipped here after the count check has passed.
        // Four enabled children with one null configuration therefore yield three tabs.
        return list.asSequence()
                .filter { it.isOn } //only on features
                .map { Pair(it.name, it.configuration) }
                .filter { it.second != null }
                .map { convertConfigToNavItem(BottomNavConfig(it.first, it.second!!)) }
                .toList()
    }

    private fun convertConfigToNavItem(config: BottomNavConfig): BottomNavItem {
        val title: String = config.descriptor
        val icon = IconProvider(null, config.iconResourceName, config.iconResourceUrl)
        val contentDescriptionId = config.destination.destinationId
        // A hex value that parseColor rejects falls back to red for the selected state instead of
        // failing the whole list.
        val selectedTabColor = try {
            Color.parseColor(config.selectedHexColor)
        } catch (e: IllegalArgumentException) {
            resourceLookupUtil.getColor(R.color.red)
        } catch (e: StringIndexOutOfBoundsException) {
            resourceLookupUtil.getColor(R.color.red)
        }
        // A rejected deselected value falls back to inactive_blue, the same color the default tabs
        // use when unselected.
        val unselectedTabColor = try {
            Color.parseColor(config.deselectedHexColor)
        } catch (e: IllegalArgumentException) {
            resourceLookupUtil.getColor(R.color.inactive_blue)
        } catch (e: StringIndexOutOfBoundsException) {
            resourceLookupUtil.getColor(R.color.inactive_blue)
        }
        // The provider receives every routing value from the config at once, whatever the
        // destination.
        val navIntent = intentProvider.getDestinationIntent(
            config.destination,
            config.mapLayerId,
            config.videoRefValue,
            config.launchPlaylist,
            config.urlAirlockFeature,
            config.urlConfigPath
        )
        // The destination's id is used as the content description id, so tabs with the same
        // destination share it.
        return BottomNavItem(title, icon, selectedTabColor, unselectedTabColor, contentDescriptionId, navIntent)
    }

    private fun getDefaultNavList(): List<BottomNavItem> {
        // The four defaults share one selected and one unselected color and differ only in title,
        // icon and destination.
        return listOf(
            BottomNavItem(stringProvider.hourlyDefaultTitle(),
                IconProvider(NavIconDrawable.HOURLY),
                resourceLookupUtil.getColor(R.color.dodger_blue),
                resourceLookupUtil.getColor(R.color.inactive_blue),
                NavDestination.HOURLY.destinationId,
                intentProvider.getDestinationIntent(NavDestination.HOURLY)),

            BottomNavItem(stringProvider.dailyDefaultTitle(),
                IconProvider(NavIconDrawable.DAILY),
                resourceLookupUtil.getColor(R.color.dodger_blue),
                resourceLookupUtil.getColor(R.color.inactive_blue),
                NavDestination.DAILY.destinationId,
                intentProvider.getDestinationIntent(NavDestination.DAILY)),

            BottomNavItem(stringProvider.mapDefaultTitle(),
                IconProvider(NavIconDrawable.MAPS),
                resourceLookupUtil.getColor(R.color.dodger_blue),
                resourceLookupUtil.getColor(R.color.inactive_blue),
                NavDestination.MAPS.destinationId,
                intentProvider.getDestinationIntent(NavDestination.MAPS)),

            BottomNavItem(
                stringProvider.videoDefaultTitle(),
                IconProvider(NavIconDrawable.VIDEO),
                resourceLookupUtil.getColor(R.color.dodger_blue),
                resourceLookupUtil.getColor(R.color.inactive_blue),
                NavDestination.VIDEO.destinationId,
                intentProvider.getDestinationIntent(NavDestination.VIDEO))
        )
    }

    private fun addBottomNavIntentExtras(list: List<BottomNavItem>): List<BottomNavItem> {
        // The extras and the flag are written into each item's existing intent, so the list is
        // returned unchanged. FLAG_ACTIVITY_NO_ANIMATION suppresses the activity transition when a
        // tab is opened.
        list.forEachIndexed { index, bottomNavItem ->
            bottomNavItem.navIntent.putExtra("com.weather.Weather.daybreak.navigation.EXTRA_SELECTED_POSITION", index)
                .putExtra("com.weather.Weather.daybreak.navigation.EXTRA_FROM_BOTTOM_NAV", true)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        return list
    }

    // TODO can we pre-add the center position to the json list?
    private fun addCenterPositionHomeNavItem(list: List<BottomNavItem>): List<BottomNavItem> {
        // The list is copied first so that the list passed in is left unmodified.
        val bottomNavItems = list.toMutableList()
        // Index 2 puts Home in the middle of four tabs: positions 0 and 1, Home, then 3 and 4. A
        // list with fewer than two items gets Home at its end instead. Its empty title
        // and zero colors mark it as an icon-only tab.
        bottomNavItems.add(minOf(2, bottomNavItems.size), BottomNavItem(
            "",
            IconProvider(NavIconDrawable.WEATHER_CHANNEL),
            0,
            0,
            NavDestination.HOME.destinationId,
            intentProvider.getDestinationIntent(NavDestination.HOME)))
        return bottomNavItems
    }
}
