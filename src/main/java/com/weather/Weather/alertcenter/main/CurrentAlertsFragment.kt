/*
 * Shows the current weather alerts as a swipeable list, or a message when there are none, and
 * places a banner ad and an interstitial ad on the screen. It implements the presenter's view
 * contract, and onData and onNoData switch which group of views is visible. onCreate injects the
 * dependencies and builds the adapter, and onCreateView wires the list, the ad slot and the
 * interstitial. onResume gathers the view groups, attaches the presenter and starts ad refreshing,
 * and onStop undoes these steps in reverse. A view model shared with the activity carries the last
 * page viewed between pages.
 */
package com.weather.Weather.alertcenter.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.ads.interstitial.InterstitialManager
import com.weather.Weather.alertcenter.CurrentAlertsAdapter
import com.weather.Weather.alertcenter.CurrentAlertsMvpContract
import com.weather.Weather.alertcenter.CurrentAlertsViewState
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.ui.addSwipeToDelete
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.ByTimeAdRefresher
import com.weather.ads2.ui.ByTimeAdRefresherBuilder
import com.weather.ads2.ui.DfpAd
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import javax.inject.Inject

class CurrentAlertsFragment : Fragment(), CurrentAlertsMvpContract.View {
    /**
     * The ad and its holder exist for the fragment's whole life, and the holder is destroyed in
     * onDestroy.
     */
    private val dfpAd: DfpAd = DfpAd.builder().build()
    private val adHolder: AdHolder = AdHolder(dfpAd)
    /**
     * The same slot name goes to the ad holder and to the interstitial registration.
     */
    private val adSlotName: String = "weather.alerts.center"
    /**
     * Built in onCreateView, so onResume and onStop must only run after the view exists.
     */
    private lateinit var byTimeAdRefresher: ByTimeAdRefresher

    @Inject
    lateinit var interstitialManager: InterstitialManager

    /**
     * Scoped to the activity, so sibling pages see the same lastPageViewed.
     */
    private val viewModel: AlertCenterViewModel by activityViewModels()

    init {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "init")
    }

    @Inject
    lateinit var currentAlertsPresenter: CurrentAlertsPresenter

    lateinit var adapter: CurrentAlertsAdapter
    /**
     * Assigned in onResume, and the presenter is attached only after both lists are set, so onData
     * and onNoData find them ready.
     */
    private lateinit var noDataViews: List<View>
    private lateinit var newDataViews: List<View>

    private fun setVisibility(views: List<View>, visibility: Int) {
        views.forEach { it.visibility = visibility }
    }

    /**
     * Gives the view's lifecycle, not the fragment's, so anything observing it stops when the view
     * is torn down.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onCreate")
        // Must run before onCreateView, which uses the injected presenter and interstitial
        // manager.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        adapter = CurrentAlertsAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onCreateView")
        val rootView: View = inflater.inflate(R.layout.current_alerts_fragment, container, false)

        rootView.findViewById<RecyclerView>(R.id.alert_center_recycler_view).apply {
            adapter = this@CurrentAlertsFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Both swipe directions delete an item, and the adapter and presenter are both told of
            // every swipe, the adapter first.
            addSwipeToDelete {
                addSwipeDirection(ItemTouchHelper.RIGHT)
                addSwipeDirection(ItemTouchHelper.LEFT)
                addOnItemSwipedListener(this@CurrentAlertsFragment.adapter)
                addSwipeListener(this@CurrentAlertsFragment.adapter)
                addOnItemSwipedListener(currentAlertsPresenter)
            }
        }

        // The presenter follows the fragment's own lifecycle events.
        lifecycle.addObserver(currentAlertsPresenter)

        // checkNotNull throws IllegalStateException if the layout has no current_alerts_root.
        dfpAd.initialize(checkNotNull(rootView.findViewById<RelativeLayout>(R.id.current_alerts_root)))
        adHolder.initialize(adSlotName)

        // With ad-free purchased, only the ad container is hidden, and the ad is still set up.
        if (adHolder.isAdFreePurchased) {
            val adViewHolder = rootView.findViewById<FrameLayout>(R.id.ad_view_holder)
            adViewHolder.visibility = View.GONE
        }

        byTimeAdRefresher = ByTimeAdRefresherBuilder(adHolder, dfpAd).build()
        adHolder.setByTimeAdRefresher(byTimeAdRefresher)

        // A local copy lets the smart cast to AppCompatActivity hold.
        val activity = activity
        // A host that is not an AppCompatActivity gets no interstitial.
        if (activity is AppCompatActivity) {
            val appCompatActivity: AppCompatActivity = activity
            interstitialManager.register(appCompatActivity, "weather.interstitial", "AdsConfiguration.weather.interstitial", adSlotName, false).start()
        }

        return rootView
    }

    /**
     * Shows the list and the detail-page ad container, hides the empty-state views, and gives the
     * rows to the adapter.
     */
    override fun onData(state: List<CurrentAlertsViewState.NewDataState>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onData")
        setVisibility(noDataViews, View.GONE)
        setVisibility(newDataViews, View.VISIBLE)
        requireView().findViewById<View>(R.id.ad_view_holder_ac_detail_page).visibility = View.VISIBLE
        adapter.setState(state)
    }

    override fun onDestroy() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onDestroy")
        // The ad is released before the fragment finishes destroying.
        adHolder.destroy()
        super.onDestroy()
    }

    /**
     * Hides the list and the detail-page ad, then fills the empty-state texts from the state.
     */
    override fun onNoData(state: CurrentAlertsViewState.NoDataState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onNoData")
        setVisibility(newDataViews, View.GONE)
        setVisibility(noDataViews, View.VISIBLE)
        requireView().findViewById<View>(R.id.ad_view_holder_ac_detail_page).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.alert_center_heading_text).text = state.heading
        requireView().findViewById<TextView>(R.id.alert_center_screen_details_text).text = state.screenDetails
        requireView().findViewById<TextView>(R.id.alert_center_link_text).text = state.linkText

        // The link switches the parent pager to its second tab
        requireView().findViewById<TextView>(R.id.alert_center_link_text).setOnClickListener {
            (parentFragment as AlertCenterPagingFragment).setSelectedTab(1)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onResume")
        // Rebuilt on each resume so the lists point at the current view.
        noDataViews = listOf<View>(
            requireView().findViewById<ImageView>(R.id.alert_center_no_data_view_icon),
            requireView().findViewById<TextView>(R.id.alert_center_heading_text),
            requireView().findViewById<TextView>(R.id.alert_center_screen_details_text),
            requireView().findViewById<TextView>(R.id.alert_center_link_text)
        )
        newDataViews = listOf<View>(requireView().findViewById<RecyclerView>(R.id.alert_center_recycler_view))
        // The presenter gets the page viewed before this one, so lastPageViewed is overwritten
        // only after this call.
        currentAlertsPresenter.attach(this, viewModel.lastPageViewed)
        adHolder.resume()
        byTimeAdRefresher.start()
        viewModel.lastPageViewed = BeaconAttributeValue.NOTIFICATIONS_CURRENT.value
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onStart")
    }

    /**
     * Detaches the presenter and stops ad refreshing before super.onStop, mirroring the setup in
     * onResume.
     */
    override fun onStop() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onStop")
        currentAlertsPresenter.detach()
        byTimeAdRefresher.stop()
        adHolder.pause()
        super.onStop()
    }

    companion object {
        const val TAG = "CurrentAlertsFragment"
    }
}
