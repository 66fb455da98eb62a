/*
 * Maps each landing tab to bundled drawable resources for its selected and unselected icons. These
 * icons serve as fallbacks. Both when expressions cover every constant, so adding a tab means
 * adding an entry to each.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.annotation.DrawableRes
import com.weather.corgikit.R

@DrawableRes
fun LandingTabId.fallbackIconSelected(): Int =
    when (this) {
        LandingTabId.Home -> R.drawable.home_selected
        // You uses the same calendar drawable in both states, so its icon does not change when the
        // tab is selected.
        LandingTabId.You -> R.drawable.ic_calendar
        LandingTabId.Radar -> R.drawable.radar_selected
        LandingTabId.Subscriptions -> R.drawable.upgrade_selected
        LandingTabId.Video -> R.drawable.news_selected
    }

@DrawableRes
fun LandingTabId.fallbackIconUnselected(): Int =
    when (this) {
        LandingTabId.Home -> R.drawable.home_deselected
        LandingTabId.You -> R.drawable.ic_calendar
        LandingTabId.Radar -> R.drawable.radar_deselected
        LandingTabId.Subscriptions -> R.drawable.upgrade_deselected
        LandingTabId.Video -> R.drawable.news_deselected
    }
