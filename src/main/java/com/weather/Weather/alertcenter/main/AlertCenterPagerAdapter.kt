/*
 * Supplies the two pages of the alert center pager, current alerts and alert management, along
 * with their tab titles. AlertCenterActivity also uses the position constants to choose the
 * starting tab. It implements the page-change listener, but every callback does nothing.
 */
package com.weather.Weather.alertcenter.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.weather.Weather.R
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. The other page stays
 * started.
 */
class AlertCenterPagerAdapter(val context: Context, val fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ViewPager.OnPageChangeListener {

    override fun getCount() = PAGE_COUNT

    /**
     * Returns a new fragment on each call. FragmentPagerAdapter asks only for positions it has no
     * attached fragment for, and any position other than 0 or 1 throws.
     */
    override fun getItem(position: Int): Fragment {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "getItem: position=%s", position)
        return when (position) {
            CURRENT_TAB -> CurrentAlertsFragment()
            MANAGE_TAB -> ManageAlertsFragment()
            else -> throw IllegalArgumentException("position $position is not supported")
        }
    }

    override fun getPageTitle(position: Int): String =
        when (position) {
            CURRENT_TAB -> context.getString(R.string.alert_center_current_tab)
            MANAGE_TAB -> context.getString(R.string.alert_center_manage_tab)
            else -> throw IllegalArgumentException("position $position is not supported")
        }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    init {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "init: fragmentManager=%s", fragmentManager)
    }

    companion object {
        const val TAG = "AlertCenterPagerAdapter"

        const val CURRENT_TAB = 0
        const val MANAGE_TAB = 1
        /**
         * Must match the number of positions that getItem and getPageTitle handle.
         */
        private const val PAGE_COUNT = 2
    }
}
