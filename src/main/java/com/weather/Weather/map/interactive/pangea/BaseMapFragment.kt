/*
 * Hosts a Mapbox MapView wrapped in a Pangea map, together with past and future animation buttons,
 * a time slider, a legend, a layers button, a tropical callout and an optional ad slot.
 * onCreateView inflates one of two layouts, binds the views and builds the MapView before the
 * presenter, because the Pangea map builder needs that MapView. Subclasses supply the presenter
 * through createPresenter. The presenter drives the screen through the BaseMapMvp.View overrides,
 * and clicks and slider drags flow back to the presenter and the animation controller. Lifecycle
 * callbacks are forwarded to the presenter, and ad work runs only when enableAds was set in
 * onCreate.
 */
package com.weather.Weather.map.interactive.pangea

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.MapboxMapOptions
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.TWCRotatableBaseActivity
import com.weather.Weather.config.ActivitiesConfig
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.daybreak.navigation.NavigationIntentProvider
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.MapStyle
import com.weather.Weather.map.interactive.pangea.fds.StormCellDetailsActivity
import com.weather.Weather.map.interactive.pangea.prefs.MapGlobalPrefKeys
import com.weather.Weather.map.interactive.pangea.prefs.MapGlobalPrefs
import com.weather.Weather.map.interactive.pangea.prefs.MapGlobalPrefsHelper
import com.weather.Weather.map.interactive.pangea.settings.MapSettingsActivity
import com.weather.ads2.targeting.AdTargetingParam
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.ByTimeAdRefresher
import com.weather.ads2.ui.ByTimeAdRefresherBuilder
import com.weather.ads2.ui.DfpAd
import com.weather.ads2.ui.NullByTimeAdRefresher
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.SavedLocation
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.event.LayerTimesChangedEvent
import com.weather.pangea.map.PangeaMap
import com.weather.pangea.mapbox.MapboxPangeaMap
import com.weather.pangea.mapbox.MapboxPangeaMapBuilder
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.util.date.DateUtil
import com.weather.util.device.LocaleUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.io.Serializable
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

/**
 * Base class for fragments that display a Pangea map.
 */
abstract class BaseMapFragment : Fragment(), BaseMapMvp.View {

    //UI elements
    private lateinit var mapView: MapView
    /**
     * Nullable because the layout may lack it; its text comes from the "title_key" extra or falls
     * back to the default radar title.
     */
    private var locationName: TextView? = null
    private var mapLegend: ImageView? = null
    /**
     * Assigned in onCreateView; any view callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var animationControls: View
    private lateinit var pastButton: View
    private lateinit var pastButtonText: TextView
    private lateinit var futureButton: View
    private lateinit var futureButtonText: TextView
    private var adSpace: View? = null
    private var animationSlider: SeekBar? = null
    private var labelTime: TextView? = null
    /**
     * Loaded only when an activity is attached; if they stay null, the button text simply shows no
     * icon.
     */
    private var playIcon: Drawable? = null
    private var pauseIcon: Drawable? = null
    /**
     * Root of the inflated layout; initMap, initFab and the findViewById calls all depend on it
     * being assigned first.
     */
    private lateinit var internalView: View

    private lateinit var tropicalCallout: TropicalCallout

    /**
     * A non-blank "AD_SLOT_NAME" extra wins; trimming drops spaces and control characters, so an
     * extra of "  " falls back to the configured "map" slot.
     */
    open val adSlotName: String
        get() {
            val activity = activity
            val extras = activity?.intent?.extras
            val slotName = extras?.getString("AD_SLOT_NAME")
            if (slotName != null && slotName.trim { it <= ' ' }.isNotEmpty()) {
                return slotName
            }
            return ActivitiesConfig.getInstance().getAdSlot("map")
        }

    /**
     * Built whether or not ads are enabled, but initialized with the ad cell only when enableAds
     * is true.
     */
    protected val dfpAd: DfpAd = DfpAd.builder().build()
    private val adHolder =  AdHolder(dfpAd)
    /**
     * Starts as a NullByTimeAdRefresher instance and is replaced only when ads are enabled, so
     * onStop and refreshAdIfNeeded can call it without a null check.
     */
    private var byTimeAdRefresher: ByTimeAdRefresher = NullByTimeAdRefresher()
    /**
     * Set by initAnimationController; until the presenter calls that, slider drags and
     * openMapSettings skip stopping the animation.
     */
    private var animationController: MapAnimationController? = null

    var layersFab: FloatingActionButton? = null
    /**
     * Stays null if no activity was attached in initPresenter, so every presenter call uses ?.
     */
    private var presenter: BaseMapPresenter? = null
    /**
     * While true, the ad refreshes in updateAnimationControls, refreshAdIfNeeded and
     * onMapZoomOperation are skipped.
     */
    private var isFullScreen: Boolean = false
    private var enableAds: Boolean = false
    private var isActivityStartedFromBottomNav = false

    /**
     * Pixel margins in left, top, right, bottom order, converted from dp; at density 2.0 this
     * gives [0, 32, 80, 0].
     */
    private val logoMargins: IntArray
        get() {
            val res = resources
            return intArrayOf(0,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOP_MARGIN.toFloat(), res.displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, END_MARGIN.toFloat(), res.displayMetrics).toInt(),
                    0)
        }
    /**
     * Injected fields are filled by the inject call in onCreate and must not be read before it.
     */
    @Inject
    lateinit var airlockManager: AirlockManager

    @Inject
    lateinit var locationManager: LocationManager

    @Inject
    @Named("PangeaHttpClient")
    lateinit var pangeaOkHttpClient: OkHttpClient

    private val prefs: MapGlobalPrefsHelper = MapGlobalPrefs.getInstance()

    /**
     * Called from initMap during onCreateView, after onCreate has injected locationManager;
     * subclasses may override it to start elsewhere.
     */
    protected open fun getInitialCameraPosition(): CameraPosition =
        CameraPosition.Builder().target(currentLocation).zoom(INITIAL_ZOOM).build()

    /**
     * With no saved location, the default coordinates of LatLng() are returned unchanged.
     */
    private val currentLocation: LatLng
        get() {
            val currentLocation = LatLng()
            val savedLocation = locationManager.currentLocation
            if (savedLocation != null) {
                currentLocation.setLatitude(savedLocation.lat)
                currentLocation.setLongitude(savedLocation.lng)
            }
            return currentLocation
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, since the camera position and lifecycle methods read injected fields.
        FlagshipApplication.getInstance().appDiComponent.inject(this)

        // Ads are shown only when the ad-free premium config is disabled.
        enableAds = !ConfigProviderFactory.getConfigProvider().premium.adFreeConfig.isEnabled

        // Entering the map clears the new badge and raises the entry count by one on each
        // onCreate, for example from 3 to 4.
        prefs.putBoolean(MapGlobalPrefKeys.SHOW_NEW_BADGE, false)
        val mapEnterCount = prefs.getInt(MapGlobalPrefKeys.MAP_ENTRY_COUNT, 0)
        prefs.putInt(MapGlobalPrefKeys.MAP_ENTRY_COUNT, mapEnterCount + 1)

        setHasOptionsMenu(true)
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = activity
        if (activity != null) {
            // The bottom-navigation entry uses its own layout; every other entry uses
            // map_fragment.
            isActivityStartedFromBottomNav = NavigationIntentProvider.isActivityStartedFromBottomNav(activity)
        }
        internalView = if (isActivityStartedFromBottomNav) {
            inflater.inflate(R.layout.map_navigation_fragment, container, false)
        } else {
            inflater.inflate(R.layout.map_fragment, container, false)
        }

        locationName = internalView.findViewById(R.id.radar_location)
        mapLegend = internalView.findViewById(R.id.map_legend)
        animationControls = internalView.findViewById(R.id.animation_controls)
        pastButton = internalView.findViewById(R.id.animationPastButton)
        // Listeners are set before initPresenter runs later in this method, so they use
        // presenter?. and do nothing if no presenter was built.
        pastButton.setOnClickListener { presenter?.handleOnClickListenerForObservedProduct() }
        pastButtonText = internalView.findViewById(R.id.animationPastButtonText)
        // Dimmed until updateObservedButton reports the button enabled and sets the alpha to 1.
        pastButtonText.alpha = .5f
        futureButton = internalView.findViewById(R.id.animationFutureButton)
        futureButton.setOnClickListener { presenter?.handleOnClickListenerForFutureProduct() }
        futureButtonText = internalView.findViewById(R.id.animationFutureButtonText)
        futureButtonText.alpha = .5f
        if (activity != null) {
            playIcon = ContextCompat.getDrawable(activity, R.drawable.ic_map_animation_play)
            pauseIcon = ContextCompat.getDrawable(activity, R.drawable.ic_map_animation_pause)
        }
        labelTime = internalView.findViewById(R.id.animation_label_time)
        animationSlider = internalView.findViewById(R.id.animation_slider)
        // The slider starts at its last position; a null slider leaves the progress untouched.
        animationSlider?.progress = animationSlider?.max ?: 0
        animationSlider?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user stop playback and seek, so the progress set in
                // updateAnimationSlider does not feed back into the controller.
                if (fromUser) {
                    animationController?.stopAnimation()
                    animationController?.onProgressChanged(progress)
                }
            }
        })

        // The toolbar is optional; when it is present, the activity is cast to AppCompatActivity,
        // and that cast throws for any other activity type.
        val toolbar = internalView.findViewById<Toolbar>(com.amazon.device.ads.R.id.toolbar)
        if (activity != null && null != toolbar) {
            toolbar.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            initToolbar()
        }

        // initMap must come before mapView.onCreate and initPresenter, which both use mapView;
        // with no activity, mapView stays unassigned and the next line throws.
        initMap()
        mapView.onCreate(savedInstanceState)

        val adCell = internalView.findViewById<View>(R.id.ad_cell)
        // The ad cell, the slot and the timed refresher are set up only when ads are enabled.
        if (enableAds) {
            dfpAd.initialize(adCell)
            adHolder.initialize(adSlotName)
            byTimeAdRefresher = ByTimeAdRefresherBuilder(adHolder, dfpAd).build()
        }

        // The presenter must exist before checkMapLayerExtra, which forwards the requested layer
        // to it.
        initPresenter()
        initFab()
        adSpace = internalView.findViewById(R.id.ad_space)
        tropicalCallout = TropicalCallout(internalView.findViewById(R.id.tropical_callout))

        tropicalCallout.setVisibilityListener(VisibilityListener(this))

        val extras = activity?.intent?.extras
        // Reads the same extras used for the title below.
        checkMapLayerExtra(extras)
        activity?.intent?.let { TWCRotatableBaseActivity.addInitialTargetingToAd(dfpAd, it) }

        locationName?.let {
            if (extras != null && extras.containsKey("title_key")) {
                it.text = extras.getString("title_key")
            } else {
                it.text = resources.getString(R.string.radar_card_radar_title)
            }
        }

        return internalView
    }

    /**
     * Selects the map layer named in the extras, if there is one.
     */
    private fun checkMapLayerExtra(extras: Bundle?) {
        // Forwards the "map_layer_key" extra; with no presenter, the request is dropped.
        if (extras != null && extras.containsKey("map_layer_key")) {
            presenter?.setLayerTo(extras.getString("map_layer_key"))
        }
    }

    /**
     * For the given scope, the other button always shows play. When playing, the active button is
     * activated with a pause icon and the other is deactivated; when paused, only the icon reverts
     * and the activation stays. For example, OBSERVED_PRODUCT while playing activates the past
     * button with pause and shows play on the future one. NONE changes nothing here, though the ad
     * refresh still happens.
     */
    override fun updateAnimationControls(timeScope: TimeScope, isPlaying: Boolean) {
        if (!isFullScreen && enableAds) {
            adHolder.refreshAfterUserInteraction()
        }
        when {
            timeScope === TimeScope.OBSERVED_PRODUCT -> {
                futureButtonText.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null)
                if (isPlaying) {
                    pastButton.isActivated = true
                    pastButtonText.setCompoundDrawablesWithIntrinsicBounds(pauseIcon, null, null, null)
                    futureButton.isActivated = false
                } else {
                    pastButtonText.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null)
                }
            }
            timeScope === TimeScope.FUTURE_PRODUCT -> {
                pastButtonText.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null)
                if (isPlaying) {
                    futureButton.isActivated = true
                    futureButtonText.setCompoundDrawablesWithIntrinsicBounds(pauseIcon, null, null, null)
                    pastButton.isActivated = false
                } else {
                    futureButtonText.setCompoundDrawablesWithIntrinsicBounds(playIcon, null, null, null)
                }
            }
        }
    }

    /**
     * Hides the animation controls when there is no time scope, otherwise shows them
     * and resets the state of the past and future buttons.
     */
    override fun resetAnimationControls(timeScope: TimeScope) {
        if (timeScope === TimeScope.NONE) {
            animationControls.visibility = View.INVISIBLE
            animationSlider?.visibility = View.INVISIBLE
        } else {
            animationControls.visibility = View.VISIBLE
            animationSlider?.visibility = View.VISIBLE
            // Only the past button is disabled here; it waits for updateObservedButton, and the
            // future button keeps its enabled state.
            pastButton.isEnabled = false
            pastButton.isActivated = false
            futureButton.isActivated = false
        }
    }

    override fun showControls() {
        animationControls.visibility = View.VISIBLE
        animationSlider?.visibility = View.VISIBLE
    }


    /**
     * A count of 12 frames gives a max of 11, so frames 0 to 11 map to slider positions; a count
     * of 0 keeps the old max but still sets the progress.
     */
    override fun updateAnimationSlider(frameCount: Int, frame: Int) {
        if (frameCount > 0) {
            animationSlider?.max = frameCount - 1
        }
        animationSlider?.progress = frame
    }

    /**
     * update the time label for past or future products
     * @param ignored the time scope, not used.
     * @param time   the time to set in the label.
     * @param timeZone the time zone used to format the time.
     */
    override fun updateTimeLabel(ignored: TimeScope, time: Long, timeZone: TimeZone) {
        // When the fragment is detached the context is null and the label keeps its old text.
        val context = context
        if (context != null) {
            val formatted = DateUtil.getFormattedWeekdayHour(Date(time), timeZone, context)
            labelTime?.text = formatted
        }
    }

    /**
     * clear the time label back to a default
     */
    override fun resetTimeLabel() {
        labelTime?.text = resources.getString(R.string.animation_label_now)
    }

    override fun getMapView(): MapView = mapView

    /**
     * Only the REFERRAL key is sent, as a single-use parameter for the next ad request.
     */
    override fun setAdTargetParams(targetParam: String) {
        val params = HashMap<String, String>()
        params["mlayer"] = targetParam
        if (enableAds) {
            val currentAdTargetingMap = HashMap<String, String>()
            currentAdTargetingMap[AdTargetingParam.REFERRAL.parameterKey] = targetParam
            dfpAd.setSingleUseAdParameters(currentAdTargetingMap)
        }
    }

    fun changeDefaultReferalValue(str: String) {
        presenter?.changeDefaultReferralValue(str)
    }

    private fun initToolbar() {
        // Reached only after the toolbar was set as the support action bar, which enables the up
        // arrow.
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initMap() {
        val container = internalView.findViewById<ViewGroup>(R.id.map_container)
        // Rotation, tilt and the compass are disabled, and the Mapbox logo and attribution sit at
        // the top right, offset by logoMargins.
        val options = MapboxMapOptions()
                .camera(getInitialCameraPosition())
                .rotateGesturesEnabled(false)
                .compassEnabled(false)
                .tiltGesturesEnabled(false)
                .logoGravity(Gravity.TOP or Gravity.RIGHT)
                .logoMargins(logoMargins)
                .attributionGravity(Gravity.TOP or Gravity.RIGHT)

        val activity = activity

        // With no activity, no MapView is created or added to the container.
        if (activity != null) {
            mapView = MapView(activity, options)
            container.addView(mapView)
        }
    }

    private fun setMapLocationMarker(mapboxMap: MapboxMap) {
        // The callback runs once the style is loaded; the location puck is enabled only if coarse
        // location is already granted, and no permission is requested here.
        mapboxMap.getStyle { context?.let { context ->
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mapboxMap.getLocationComponent()
                        .activateLocationComponent(LocationComponentActivationOptions
                                .Builder(context, it)
                                .build())
                val locationComponent = mapboxMap.getLocationComponent()
                locationComponent.setLocationComponentEnabled(true)
            }
        } }
    }

    private fun initPresenter() {
        val activity = activity
        if (activity != null) {
            // The Pangea config uses the injected HTTP client and is bound to the view lifecycle
            // rather than the fragment lifecycle.
            val pangeaConfig = PangeaConfigBuilder(activity)
                    .setHttpClient(pangeaOkHttpClient)
                    .setLifecycleOwner(this.viewLifecycleOwner)
                    .build()
            // Wraps the MapView created in initMap, so this must run after initMap.
            val pangeaMap = MapboxPangeaMapBuilder(pangeaConfig, mapView).build()
            presenter = createPresenter(pangeaMap)
        } else {
            LogUtil.w(TAG, LoggingMetaTags.TWC_RADAR_VIEW, "null activity when initializing presenter")
        }
    }

    /**
     * Subclasses build their presenter from the Pangea map; it is called once per onCreateView
     * when an activity is attached.
     */
    protected abstract fun createPresenter(pangeaMap: MapboxPangeaMap) : BaseMapPresenter

    /**
     * Stores the new controller for slider and settings handling, and returns it to the caller.
     */
    override fun initAnimationController(pangeaMap : PangeaMap, localyticsController: LocalyticsController) =
            MapAnimationController(this, pangeaMap, localyticsController).also {
                animationController = it
            }

    private fun initFab() {
        layersFab = internalView.findViewById(R.id.layers_fab)
        layersFab?.setOnClickListener {
            presenter?.onFabClicked()
        }
    }

    /**
     * The presenter starts before ads resume and before the event bus registration, which onStop
     * undoes in reverse order.
     */
    override fun onStart() {
        super.onStart()
        presenter?.onStart()

        if (enableAds) {
            adHolder.resume()
        }

        val toolbar = activity as AppCompatActivity?
        val actionBar = toolbar?.supportActionBar

        // The timed ad refresh starts only when there is no action bar or it is showing, and ads
        // are enabled.
        if ((actionBar == null || actionBar.isShowing) && enableAds) {
            adHolder.setByTimeAdRefresher(byTimeAdRefresher)
            byTimeAdRefresher.start()
        }

        locationManager.enableLbs()

        DataAccessLayer.BUS.register(this)
    }

    /**
     * Unregisters from the bus first so no events arrive while the presenter stops; the refresher
     * stop and ad pause run even when ads are disabled.
     */
    override fun onStop() {
        DataAccessLayer.BUS.unregister(this)

        presenter?.onStop()
        byTimeAdRefresher.stop()
        adHolder.pause()

        super.onStop()
    }

    override fun onDestroyView() {
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The ad holder is destroyed only if it was initialized, that is, when ads are enabled.
        presenter?.onDestroy()
        if (enableAds) {
            adHolder.destroy()
        }
        super.onDestroy()
    }


    override fun setMapStyle(style: MapStyle?) {
        style?.let {
            val localeUtil = LocaleUtil.getLocale()
            // India gets the "india" style variant; any other locale uses its language code, for
            // example "en" for en_US.
            var styleStringURL = it.getUrl(if (localeUtil.country == "IN") "india" else localeUtil.language)
            mapView.getMapAsync(object: OnMapReadyCallback {
                override fun onMapReady(mapboxMap: MapboxMap) {
                    val s = mapboxMap.style
                    // The style is reloaded only when the URL differs from the loaded one, but the
                    // location marker is set on every call.
                    if (s == null || styleStringURL != s.url) {
                        mapboxMap.setStyle(Style.Builder().fromUrl(styleStringURL))
                    }
                    setMapLocationMarker(mapboxMap)
                }
            })
        }
    }

    override fun setMapLegend(mapLegendResourceId: Int) {
        mapLegend?.let {
            // A resource id of 0 means no legend, so the view is hidden instead of loaded.
            if (mapLegendResourceId != 0) {
                it.visibility = View.VISIBLE
                it.setImageResource(mapLegendResourceId)
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun openMapSettings() {
        animationController?.stopAnimation()
        // Playback stops before settings open, and the settings entry count goes up by one.
        val settingsEntryCount = prefs.getInt(MapGlobalPrefKeys.SETTINGS_ENTRY_COUNT, 0)
        prefs.putInt(MapGlobalPrefKeys.SETTINGS_ENTRY_COUNT, settingsEntryCount + 1)

        val intent = Intent(activity, MapSettingsActivity::class.java)
        // Passes the presenter's prefs type; with no presenter, the extra is null.
        intent.putExtra("prefsType", presenter?.mapPrefsType)

        startActivity(intent)
    }

    override fun changeLocation(newLocation: SavedLocation) {
        val latLng = LatLng(newLocation.lat, newLocation.lng)
        // Posted to the UI thread so callers on other threads can move the camera; with no
        // activity, the move is dropped.
        activity?.runOnUiThread { centerMapOnLocation(latLng) }
    }

    /**
     * A user-driven move also asks for an ad refresh when ads are enabled.
     */
    private fun centerMapOnLocation(location: LatLng, zoomLevel: Double) {
        if (enableAds) {
            adHolder.refreshAfterUserInteraction()
        }
        mapView.getMapAsync(CenterMapOnLocationCallback(location, zoomLevel))
    }

    /**
     * Uses INITIAL_ZOOM, so recentering always returns to zoom 8.0.
     */
    open fun centerMapOnLocation(location: LatLng) {
        centerMapOnLocation(location, INITIAL_ZOOM)
    }

    override fun centerMapOnBounds(bounds: LatLngBounds) {
        mapView.getMapAsync(CenterMapOnBoundsCallback(bounds))
    }

    /**
     * Enabling restores full opacity; disabling leaves the alpha as it is.
     */
    override fun updateObservedButton(enabled: Boolean) {
        pastButton.isEnabled = enabled
        if (pastButton.isEnabled) {
            pastButtonText.alpha = 1f
        }
    }

    override fun updateFutureButton(enabled: Boolean) {
        futureButton.isEnabled = enabled
        if (futureButton.isEnabled) {
            futureButtonText.alpha = 1f
        }
    }

    /**
     * Refreshes the ad now and restarts the timer so the next timed refresh counts from this one.
     */
    override fun refreshAdIfNeeded() {
        if (!isFullScreen && enableAds) {
            adHolder.refresh()
            byTimeAdRefresher.restart()
        }
    }

    /**
     * Subclasses may override this to handle the event before or instead of the presenter.
     */
    protected open fun onLayerTimesChanged(change: LayerTimesChangedEvent) {
        presenter?.handleOnLayerTimesChanged(change)
    }

    /**
     * Any dialog already under the tag is removed in the same back-stack transaction before the
     * new one is shown; with no fragment manager, nothing is shown.
     */
    override fun showAlertsList(alertsData: List<Feature>) {
        val fm = fragmentManager
        if (fm != null) {
            val ft = fm.beginTransaction()
            val prev = fm . findFragmentByTag (ALERTS_DIALOG_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            val dialogFragment = StackedAlertsDialogFragment.newInstance(alertsData)
            dialogFragment.show(ft, "stackedAlerts")
        }
    }

    override fun showStormCellDetails(stormCell: PointFeature) {
        val intent = Intent(activity, StormCellDetailsActivity::class.java)
        val extras = Bundle()
        // The properties are cast to Serializable for the bundle, and that cast throws if they are
        // not serializable.
        extras.putSerializable("StormProperties", stormCell.properties as Serializable)
        intent.putExtras(extras)
        startActivity(intent)
    }

    override fun showTropicalDetails(tropicalTrackPoint: PointFeature) {
        val geoPoint = tropicalTrackPoint.geoPoint
        // A track point without a geo point throws NullPointerException here.
        val lat = geoPoint!!.latitude
        val long = geoPoint.longitude
        val trackPointLocation = LatLng(lat, long)

        // Recenters on the track point while keeping the current zoom level.
        mapView.getMapAsync { mapboxMap ->
            centerMapOnLocation(trackPointLocation, mapboxMap.cameraPosition.zoom)
        }

        // Showing the callout hides the legend through VisibilityListener.
        tropicalCallout.show(tropicalTrackPoint.properties)
    }

    override fun onMapZoomOperation() {
        if (!isFullScreen && enableAds) {
            adHolder.refreshAfterUserInteraction()
        }
    }

    /**
     * Copies the current camera position so that fields other than target and zoom, such as
     * bearing and tilt, are kept.
     */
    private class CenterMapOnLocationCallback(val location: LatLng,
                                              val zoomLevel: Double) : OnMapReadyCallback {

        override fun onMapReady(mapboxMap: MapboxMap) {
            mapboxMap.cameraPosition = CameraPosition.Builder(mapboxMap.cameraPosition)
                    .target(location)
                    .zoom(zoomLevel)
                    .build()
        }
    }

    private class CenterMapOnBoundsCallback(private val bounds: LatLngBounds) : OnMapReadyCallback {

        override fun onMapReady(mapboxMap: MapboxMap) {
            // Fits the bounds with 10 pixels of padding, easing over 1000 ms.
            mapboxMap.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds,  10),1000)
        }
    }

    /**
     * Hiding the legend when the callout shows is one-way: closing the callout does nothing, so
     * the legend stays hidden until setMapLegend shows it again.
     */
    private inner class VisibilityListener internal constructor(val baseMapFragment: BaseMapFragment) : TropicalCallout.IVisibilityListener {

        override fun onShowTropicalCallout() {
            baseMapFragment.mapLegend?.visibility = View.GONE
        }

        override fun onCloseTropicalCallout() {
        }
    }

    companion object {
        /**
         * Log tag for the warning written when the presenter cannot be built.
         */
        private const val TAG = "baseMapFragment"

        /**
         * Margins, in dp, of the mapbox logo from the top and right edges of the map.
         */
        private const val TOP_MARGIN = 16
        /**
         * Right-edge logo margin in dp; with TOP_MARGIN it feeds logoMargins.
         */
        private const val END_MARGIN = 40

        /**
         * Zoom for the initial camera and for every centerMapOnLocation call without an explicit
         * zoom.
         */
        private const val INITIAL_ZOOM = 8.0

        /**
         * Tag used to find and remove an existing alerts dialog; it matches the tag passed to
         * show.
         */
        private const val ALERTS_DIALOG_TAG = "stackedAlerts"
    }
}
