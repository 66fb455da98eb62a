/*
 * Shows the severe weather alerts for one location in a list, with ads, a share popup and a
 * tornado call-to-action. onCreateSafe injects dependencies, registers this activity as the
 * presenter's view and then hands it the intent. The presenter reaches the screen through the view
 * methods setInitialData, setWeatherAlertsList and setWeatherEmptyAlerts. onStart and onNewIntent
 * pass intent data on, so the intent must be current before they run. A share card is attached
 * straight to the window and tracked in shareRootView so it can be removed before the next one is
 * added and when the activity is destroyed.
 */
package com.weather.Weather.severe

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.NavUtils
import androidx.recyclerview.widget.LinearLayoutManager

import com.weather.Weather.R
import com.weather.Weather.ads.interstitial.InterstitialManager
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.app.getSource
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.PageSharedBeaconSender
import com.weather.Weather.config.ActivitiesConfig
import com.weather.Weather.config.ConfigurationManagers
import com.weather.Weather.facade.WeatherAlertUtil
import com.weather.Weather.feed.UpFromModuleHelper
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.news.ui.ad.AdPresenter
import com.weather.Weather.news.ui.ad.AdView
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.AlertDetails
import com.weather.dal2.weatherdata.AlertText
import com.weather.dal2.weatherdata.severe.SevereRulesProvider
import com.weather.util.android.bundle.BundleFactory
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import kotlinx.android.synthetic.main.severe_weather_alert.*

import javax.inject.Inject

class SevereWeatherAlertActivity : TWCBaseActivity(), SevereWeatherAlertView {
    
    /**
     * Written only by setCentralVisibility; it ends true only when the presenter allows the
     * tornado call-to-action and the highest-priority alert is a tornado alert.
     */
    private var enableTornadoCentral: Boolean = false

    @Inject lateinit var severeRulesProvider: SevereRulesProvider
    @Inject lateinit var presenter: SevereWeatherAlertPresenter
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var configurationManagers: ConfigurationManagers
    /**
     * Set from the intent through the presenter in setInitialData; the learn-more click falls back
     * to the active location when it is still null.
     */
    private var location: SavedLocation? = null
    /**
     * The share card currently attached to the window manager, or null when none is attached; it
     * must be removed explicitly because it is not part of the activity's view tree.
     */
    private var shareRootView: View? = null
    @Inject lateinit var interstitialManager: InterstitialManager
    @Inject lateinit var pageSharedBeacon: PageSharedBeaconSender

    /**
     * Read from the activities config on every access, not cached.
     */
    private val adSlotName: String
        get() = ActivitiesConfig.getInstance().getAdSlot("severe_weather_alert")

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        // Injection must come first because every lateinit field below is used during the rest of
        // this method.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        setContentView(R.layout.severe_weather_alert)
        ToolBarUtils.initializeToolbar(this, toolbar, true, true, title)
        ToolBarUtils.setToolbarBackArrowToWhite(this)
        // The view and ad presenter are both set before handleIntent, so the presenter can already
        // update the screen when it processes the intent.
        presenter.setView(this)
        presenter.setAdPresenter(
            AdPresenter(
                BundleFactory.create(intent),
                adSlotName,
                AdView(severe_frame, R.id.severe_list_view),
                true
            )
        )
        tornado_central_learn_more.setOnClickListener {
            // The location is resolved lazily and then kept, so later clicks reuse the same
            // location.
            if (location == null) {
                location = locationManager.activeLocation
            }
            try {
                val url = presenter.getWebViewUrl(location)
                // A null or blank URL makes the click do nothing.
                if (url != null && url.isNotBlank()) {
                    val browserIntent = Intent(Intent.ACTION_VIEW)
                    browserIntent.data = Uri.parse(url)
                    startActivity(browserIntent)
                }
            } catch (e: ActivityNotFoundException) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Url for location=%s is bad %s", location?.displayName, e.message)
            }
        }
        activityAnalyticsName = PAGE_ID
        presenter.handleIntent(intent)
        initAdFreePurchased()
        // Uses the same "weather.alerts" value that AD_SLOT_NAME holds.
        interstitialManager.register(
            this,
            "weather.interstitial",
            "AdsConfiguration.weather.interstitial",
            "weather.alerts",
            false
        ).start()
    }

    override fun onDestroySafe() {
        super.onDestroySafe()
        // Detaches a share card left in the window; without this it would stay attached after the
        // activity is gone.
        shareRootView?.let { windowManager.removeViewImmediate(it) }
        shareRootView = null
        // presenter is lateinit, so if creation stopped before injection, reading it here would
        // throw UninitializedPropertyAccessException.
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because onStart and setInitialData read `intent`
        // later, not this parameter.
        setIntent(intent)
        presenter.handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the helper says so, any menu item is handled as a plain back press and the
        // home-navigation branch is skipped.
        if (UpFromModuleHelper.shouldCallDefaultOnBackPressed(this)) {
            super.onBackPressed()
            return true
        }
        when (item.itemId) {
            android.R.id.home -> {
                // The parent intent can be null; in that case the activity just finishes.
                val appIntent = NavUtils.getParentActivityIntent(this)
                onReturnToMainFeed()
                if (appIntent != null) {
                    // CLEAR_TOP brings back an existing parent instance and drops the activities
                    // above it instead of stacking a new copy.
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(appIntent)
                }
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Holds a list only when the activity was started with navigateFromMapScreen; for
        // getIntent it is null.
        val alertIdList = intent?.extras?.getStringArrayList(ALERT_ID_LIST_EXTRAS_KEY)
        presenter.onStart(alertIdList)
    }

    override fun onStop() {
        // The presenter is stopped before the superclass stop runs.
        presenter.onStop()
        super.onStop()
    }

    override fun setInitialData() {
        location = presenter.setupLocation(intent)
    }

    override fun setWeatherAlertsList(
        alertDetails: List<AlertDetails>,
        shareConfig: ShareConfig
    ) {
        progress_bar.visibility = View.GONE
        no_alert.visibility = View.GONE
        // Tapping an alert row opens the detail screen with a view model the presenter builds from
        // that row's text and details.
        val adapter = SevereWeatherRecycleViewAdapter(alertDetails, severeRulesProvider) { alertText: AlertText?, alertDetail: AlertDetails ->
            val createIntent: Intent = SevereWeatherAlertDetailActivity.createIntent(this@SevereWeatherAlertActivity,
                presenter.convertToViewModel(alertText, alertDetail),
                PAGE_ID)
            startActivity(createIntent)
        }
        // The location label is hidden when the presenter has no name, either null or empty.
        severe_location.visibility = if (presenter.currentLocationName.isNullOrEmpty()) View.GONE else View.VISIBLE
        severe_location.text = presenter.currentLocationName

        severe_list_view.adapter = adapter
        severe_list_view.layoutManager = LinearLayoutManager(this)
        severe_list_view.visibility = View.VISIBLE
        more.visibility = View.VISIBLE
        // Each tap builds a new share card, which replaces the one attached before it.
        more.setOnClickListener { view ->
            val context = view.context
            val severeShareView = getSevereShareView(context, shareConfig)
            val pageName = resources.getString(R.string.share_severe_page_url_segment_full)
            more.showPopup(severeShareView, more, pageName, location?.getLatLong(), location?.getActiveName(false),
                R.string.share_message_severe,
                AugmentedAlertProductType.PRODUCT_NATIONAL_WEATHER_SERVICE)
            presenter.shareClicked(PAGE_ID, getSource(intent))
        }
        // The tornado call-to-action is worked out again on every list update from the alerts just
        // shown.
        setCentralVisibility(alertDetails)
    }


    /**
     * The empty state hides the list, the tornado call-to-action and the share button, so nothing
     * from an earlier list stays clickable.
     */
    override fun setWeatherEmptyAlerts() {
        progress_bar.visibility = View.GONE
        no_alert.visibility = View.VISIBLE
        severe_list_view.visibility = View.GONE
        central_cta_container.visibility = View.GONE
        tornado_central_learn_more.visibility = View.GONE
        more.visibility = View.GONE
    }

    // Builds an invisible share card attached to the window so it can be captured for sharing.
    private fun getSevereShareView(context: Context, shareConfig: ShareConfig): View {
        // Inflated with no parent, so its layout params are set by hand below.
        val rootView = LayoutInflater.from(context).inflate(R.layout.severe_weather_alert_share, null, false)
        val lp = WindowManager.LayoutParams()
        // The card stays invisible; it is attached only so it gets laid out and can be captured
        // for sharing.
        rootView.visibility = View.INVISIBLE
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The previous card is removed before the new one is added, so at most one share card is
        // attached at a time.
        shareRootView?.let { wm.removeViewImmediate(it) }
        wm.addView(rootView, lp)
        shareRootView = rootView
        val severeContentBackground = rootView.findViewById<CardView>(R.id.severe_alert_container)
        val severeContentTitle = rootView.findViewById<TextView>(R.id.severe_alert_detail_title)
        val severeContentTime = rootView.findViewById<TextView>(R.id.severe_alert_detail_time)
        setAlertDetail(shareConfig, severeContentBackground, severeContentTitle, severeContentTime)
        // Returns the inner card, not the inflated root, so only the card is captured.
        return severeContentBackground
    }

    private fun setAlertDetail(
        shareConfig: ShareConfig,
        severeContentBackground: CardView,
        severeContentTitle: TextView,
        severeContentTime: TextView
    ) {

        severeContentTitle.text = shareConfig.description
        severeContentTime.text = shareConfig.headline
        severeContentBackground.setCardBackgroundColor(shareConfig.color)
    }

    /**
     * For example, if the presenter reports tornado central as enabled but the highest-priority
     * alert is not a tornado alert, both the container and the learn-more button end up GONE.
     */
    private fun setCentralVisibility(alertDetails: List<AlertDetails>) {
        enableTornadoCentral = presenter.getTornadoCentralStatus(alertDetails)
        if (enableTornadoCentral) {
            // Only the single highest-priority alert decides; tornado alerts lower in the list do
            // not turn the call-to-action on.
            val severeAlertType = WeatherAlertUtil.getHighestPriorityAlert(alertDetails)
            enableTornadoCentral = WeatherAlertUtil.isForTornado(severeAlertType.getPhenomenaCode(),
                severeAlertType.getSignificanceCode())
        }
        central_cta_container.visibility = if (enableTornadoCentral) View.VISIBLE else View.GONE
        tornado_central_learn_more.visibility = if (enableTornadoCentral) View.VISIBLE else View.GONE
    }

    companion object {
        const val AD_SLOT_NAME = "weather.alerts"
        private const val ALERT_ID_LIST_EXTRAS_KEY = "alert_id_list_extras_key"
        private val PAGE_ID = BeaconAttributeValue.SEVERE_ALERT_LIST.value
        /**
         * Sets only the source extra and no alert ids, so onStart passes null to the presenter.
         */
        fun getIntent(context: Context, navigationSource: String): Intent {
            val intent = Intent(context, SevereWeatherAlertActivity::class.java)
            intent.putExtra("source", navigationSource)
            return intent
        }

        fun navigateFromMapScreen(context: Context, alertIds: List<String>): Intent {
            val intent = Intent(context, SevereWeatherAlertActivity::class.java)
            intent.putExtra("source", BeaconAttributeValue.MAPS.value)
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            intent.putStringArrayListExtra(ALERT_ID_LIST_EXTRAS_KEY, ArrayList(alertIds))
            return intent
        }
    }
}
