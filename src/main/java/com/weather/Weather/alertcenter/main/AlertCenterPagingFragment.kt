/*
 * Hosts a pager of alert center pages with a tab strip, using Current and Manage as the tab
 * positions. The starting tab comes from the arguments written by newInstance. onPause stores the
 * pager's current item and onResume reapplies it, so coming back to the fragment reopens the last
 * viewed tab. onCreateView only inflates the layout and finds the activity's toolbar. The pager,
 * adapter and tabs are wired in onResume, so setSelectedTab works only once the view exists.
 */
package com.weather.Weather.alertcenter.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.weather.Weather.R
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.ui.NonSwipeableViewPager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

class AlertCenterPagingFragment: Fragment() {
    lateinit var adapter: AlertCenterPagerAdapter
    private lateinit var toolBar: Toolbar
    /**
     * Stays TAB_CURRENT when the fragment was created without arguments.
     */
    private var selectedTab:Int = TAB_CURRENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 for a missing key, which matches TAB_CURRENT.
        arguments?.let { args ->
            selectedTab = args.getInt(SELECTED_TAB_ARG)
        }
        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        adapter = AlertCenterPagerAdapter(requireContext(), childFragmentManager)
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onCreate:: selectedTab=%s", selectedTab)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_alert_center_paging, container, false)
        // The toolbar belongs to the activity layout, not this fragment's layout; requireViewById
        // throws if the activity has no such view.
        toolBar = ActivityCompat.requireViewById(requireActivity(), com.weather.Weather.upsx.R.id.toolbar)
        return view
    }

    override fun onPause() {
        // Read before super.onPause while the view still exists, so onResume can restore the same
        // tab.
        selectedTab = requireView().findViewById<NonSwipeableViewPager>(R.id.my_alert_settings_view_pager).currentItem
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onPause:: selectedTab=%s", selectedTab)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        ToolBarUtils.setToolbarTitle(toolBar, getString(R.string.settings_weather_alerts))
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onResume:: selectedTab=%s", selectedTab)

        // setup viewpager with adapter
        requireView().findViewById<NonSwipeableViewPager>(R.id.my_alert_settings_view_pager).apply {
            this.adapter = this@AlertCenterPagingFragment.adapter
            addOnPageChangeListener(this@AlertCenterPagingFragment.adapter)
            val tabLayout = this@AlertCenterPagingFragment.requireView().findViewById<TabLayout>(R.id.my_alert_settings_tablayout)
            // setupWithViewPager rebuilds the tabs from the adapter's pages, so content
            // descriptions must be set after this call.
            tabLayout.setupWithViewPager(this)
            tabLayout.apply {
                // The safe call skips a tab index the adapter does not provide.
                this.getTabAt(TAB_CURRENT)?.contentDescription = getString(R.string.accessibility_settings_tab_current)
                this.getTabAt(TAB_MANAGE)?.contentDescription = getString(R.string.accessibility_settings_tab_manage)
            }
        }

        // Runs after the adapter is attached, since setting currentItem earlier would not select a
        // page.
        setSelectedTab(selectedTab)
    }

    /**
     * requireView throws if called before onCreateView or after the view is destroyed.
     */
    fun setSelectedTab(tab: Int) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "setSelectedTab - $tab")
        requireView().findViewById<NonSwipeableViewPager>(R.id.my_alert_settings_view_pager).currentItem = tab
    }

    companion object {
        const val TAG = "AlertCenterPagingFragment"
        const val TAB_CURRENT: Int = 0
        const val TAB_MANAGE: Int = 1
        private const val SELECTED_TAB_ARG = "selectedTab"

        @JvmStatic
        fun newInstance(selectedTab: Int): AlertCenterPagingFragment{
            // Passing the tab through arguments lets it survive recreation of the fragment, unlike
            // a constructor parameter.
            return  AlertCenterPagingFragment().apply {
                        arguments = Bundle().apply {
                            putInt(SELECTED_TAB_ARG, selectedTab)
                        }
                    }
                }
    }
}
