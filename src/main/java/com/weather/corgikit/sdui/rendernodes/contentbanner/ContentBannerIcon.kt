package com.weather.corgikit.sdui.rendernodes.contentbanner

import androidx.annotation.DrawableRes
import com.weather.corgikit.R

/**
 * The icons a content banner can lead with. [key] is the icon name the banner's data gives
 * (matched ignoring case); [drawableRes] is the drawable shown.
 */
enum class ContentBannerIcon(val key: String, @DrawableRes val drawableRes: Int) {
    Warning("warning", R.drawable.ic_warning),
    Run("run", R.drawable.ic_hero_running),
    Hurricane("hurricane", R.drawable.ic_notification_hurricane),
    Calendar("calendar", R.drawable.ic_calendar),
    LiveStream("livestream", R.drawable.ic_live),
    Grass("grass", R.drawable.ic_pollen_grass),
}
