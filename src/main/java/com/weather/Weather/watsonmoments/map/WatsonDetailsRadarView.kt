/*
 * Shows a card with an animated flu-risk map, a frame scrubber with tick marks, and a legend for
 * the current frame's risk level. The card adds itself as a lifecycle observer and attaches to the
 * presenter. On start it builds a shared Pangea config, subscribes to its event bus, creates the
 * map once, and adds the flu layer once. When the presenter renders results, the view stores the
 * risk levels, centres the camera, redraws the ticks, and reruns map setup. Animation frame
 * callbacks then update the scrubber position, the legend text and dot colour, and the day label;
 * play and pause swap the two buttons.
 */
package com.weather.Weather.watsonmoments.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.daybreak.cards.healthactivities.FluRiskLevel
import com.weather.Weather.daybreak.cards.watsonmoments.base.ItemType
import com.weather.Weather.daybreak.cards.watsonmoments.base.WatsonDetailsIndexableView
import com.weather.Weather.map.MapStyle
import com.weather.Weather.map.interactive.pangea.AnimationSpeed
import com.weather.Weather.map.interactive.pangea.BaseMapMvp
import com.weather.Weather.map.interactive.pangea.FluStyler
import com.weather.Weather.map.interactive.pangea.LocalyticsController
import com.weather.Weather.map.interactive.pangea.MapAnimationController
import com.weather.Weather.map.interactive.pangea.TimeScope
import com.weather.Weather.map.interactive.pangea.fds.model.FeatureProduct
import com.weather.Weather.ui.ScrubberView
import com.weather.Weather.util.ScreenUtils
import com.weather.Weather.watsonmoments.WatsonBaseCardView
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.dal2.locations.SavedLocation
import com.weather.pangea.PangeaConfig
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.animation.Animator
import com.weather.pangea.event.AnimationStartedEvent
import com.weather.pangea.event.AnimationStoppedEvent
import com.weather.pangea.event.LayerFailureEvent
import com.weather.pangea.event.LayerTimesChangedEvent
import com.weather.pangea.layer.overlay.DefaultFeatureComputer
import com.weather.pangea.layer.overlay.DefaultFeatureSorter
import com.weather.pangea.map.PangeaMap
import com.weather.pangea.mapbox.MapboxLayer
import com.weather.pangea.mapbox.MapboxPangeaMapBuilder
import com.weather.pangea.model.feature.Feature
import com.weather.pangea.model.feature.PointFeature
import com.weather.pangea.model.product.ProductIdentifier
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.Date
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class WatsonDetailsRadarView @Inject constructor(
    @Named("WatsonDetailsFeedContext") context: Context,
    @Named("PangeaHttpClient") val pangeaOkHttpClient: OkHttpClient,
    private val presenter: WatsonDetailsRadarModulePresenter
) : ConstraintLayout(context),
    RadarMvpContract.View,
    WatsonDetailsIndexableView,
    BaseMapMvp.View {

    private var layoutId = R.layout.wmoments_map_module
    /**
     * Wrapper card that switches between the loading, error and content states chosen in render.
     */
    private val main by lazy { view.findViewById<WatsonBaseCardView>(R.id.header) }
    override val type = ItemType.ExtendedForecastCard
    /**
     * Inflates the layout into this ConstraintLayout on first access, which happens in init
     * through headerTitle; View.inflate with a non-null root attaches the layout and returns that
     * root, so every findViewById here searches the inflated layout.
     */
    override val view by lazy { View.inflate(context, layoutId, this) }

    private val headerTitle by lazy { view.findViewById<TextView>(R.id.header_title) as TextView }
    private val watsonHeaderTitle by lazy { view.findViewById<TextView>(R.id.watson_header_title_text_view) as TextView }
    private val watsonLogo by lazy { view.findViewById<ImageView>(R.id.watson_ibm_img_view) as ImageView }
    private val subHeaderTitle by lazy { view.findViewById<TextView>(R.id.header_sub_title) as TextView }
    private val mapLegendIndex by lazy { view.findViewById<TextView>(R.id.map_legend_index) as TextView }
    private val mapLegendDayOfTheWeek by lazy { view.findViewById<TextView>(R.id.map_legend_day_of_the_week) as TextView }
    private val mapLegendMidDayOfData by lazy { view.findViewById<TextView>(R.id.map_legend_middle_day_of_data) as TextView }
    private val mapLegendLastDayOfData by lazy { view.findViewById<TextView>(R.id.map_legend_last_day_of_data) as TextView }
    private val tickContainer by lazy { view.findViewById<LinearLayout>(R.id.tick_container) as LinearLayout }
    /**
     * Width left for the tick row: the screen width minus one right_now_module_value_row_margintop
     * and two watson_detail_margin_bottom dimensions, each truncated to Int before subtracting.
     */
    private val totalWidth by lazy {
        ScreenUtils.getScreenWidth(context) - (resources.getDimension(R.dimen.right_now_module_value_row_margintop).toInt() + (resources.getDimension(R.dimen.watson_detail_margin_bottom).toInt() + resources.getDimension(
            R.dimen.watson_detail_margin_bottom
        ).toInt()))
    }
    /**
     * The legend dot's drawable must be a GradientDrawable; the cast lets init set its alpha and
     * updateAnimationSlider recolour it.
     */
    private val legendDotBackground by lazy { (mapLegendDot.drawable as GradientDrawable) }
    private val drawableMiddleTick by lazy { ContextCompat.getDrawable(context, R.drawable.ic_middle_tick) }

    private val drawableMainTick by lazy { ContextCompat.getDrawable(context, R.drawable.ic_main_tick) }
    /**
     * One LayoutParams instance is shared by every middle tick, and another by every main tick, so
     * the margins set in createAndAddTickBelowScrubber apply to each tick of that kind.
     */
    private val tickParamsMiddle by lazy {
        LinearLayout.LayoutParams(
            (resources.getDimension(R.dimen.watson_moments_middle_tick_width)).toInt(),
            (resources.getDimension(R.dimen.watson_moments_middle_tick_height)).toInt()
        )
    }
    private val tickParamsMain by lazy {
        LinearLayout.LayoutParams(
            (resources.getDimension(R.dimen.watson_moments_main_tick_width)).toInt(),
            (resources.getDimension(R.dimen.watson_moments_main_tick_height)).toInt()
        )
    }

    /**
     * Built at most once in renderMap, and only after onStartListener has created pangeaConfig;
     * while it is null, renderMap and setFluLayerOnMap do nothing.
     */
    var pangeaMap: PangeaMap? = null

    var pangeaConfig: PangeaConfig? = null

    val moduleName: String = this::class.java.simpleName
    private val animateMap by lazy { view.findViewById<MapView>(R.id.animationMapboxMap) }
    private var animationController: MapAnimationController? = null
    private var animator: Animator? = null
    /**
     * Risk levels for the animation frames, indexed by frame number; they drive the tick count,
     * the scrubber contents and the legend.
     */
    private var coldAndFlu: ArrayList<FluRiskLevel>? = null
    private val mapLegendDot by lazy { view.findViewById<ImageView>(R.id.map_legend_dot) as ImageView }
    /**
     * Counts how many times updateAnimationSlider reached frame 14 while frameCount was not
     * positive; used to stop playback after repeated loops.
     */
    private var animationCount = 0
    /**
     * Keeps setFluLayerOnMap from adding the flu layers, resetting the style, or starting playback
     * more than once.
     */
    private var fluLayerAdded = false

    init {
        headerTitle.visibility = View.INVISIBLE
        watsonHeaderTitle.visibility = View.VISIBLE
        watsonLogo.visibility = View.VISIBLE
        subHeaderTitle.text = context.getString(R.string.extended_details_flu_forecast_sub_header)
        // Alpha 165 of 255 gives the legend dot a partly transparent fill.
        legendDotBackground.alpha = 165

    }

    override fun onScreenSettle(context: Context) {
        super<WatsonDetailsIndexableView>.onScreenSettle(context)
    }

    override fun attach(lifecycle: Lifecycle) {
        // Registering as an observer is what makes the ON_START and ON_STOP handlers below run.
        lifecycle.addObserver(this)
        this.presenter.attach(this)
    }

    override fun onAttachedToWindow() {
        Glide.with(this@WatsonDetailsRadarView).asGif().load(R.raw.watson_ibm_logo).into(watsonLogo)
        super.onAttachedToWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartListener(lifecycleOwner: LifecycleOwner) {
        // The config is kept across stop/start so the same event bus instance is registered and
        // unregistered each time.
        if (pangeaConfig == null) {
            this.pangeaConfig = PangeaConfigBuilder(context)
                .setHttpClient(this.pangeaOkHttpClient)
                .setLifecycleOwner(lifecycleOwner)
                .build()
        }
        // Registers only if not already registered, so repeated ON_START events do not register
        // twice.
        pangeaConfig?.eventBus?.let {
            if (!it.isRegistered(this)) pangeaConfig?.eventBus?.register(this)
        }
        // The map may already exist; renderMap then only reinitialises the animation and calls
        // presenter.init again.
        renderMap()
        setFluLayerOnMap()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopListener(lifecycleOwner: LifecycleOwner) {
        // Unregistering on stop stops the @Subscribe handlers from receiving events until the next
        // start.
        pangeaConfig?.eventBus?.let {
            if (it.isRegistered(this)) pangeaConfig?.eventBus?.unregister(this)
        }

    }

    override fun detach(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
        presenter.detach()
    }

    override fun render(viewStateWatsonDetails: WatsonRadarViewState) {
        when (viewStateWatsonDetails) {
            is WatsonRadarViewState.Loading -> main.showLoading()
            is WatsonRadarViewState.Error -> main.showError()

            is WatsonRadarViewState.Results -> {
                main.showContent()
                renderResults(viewStateWatsonDetails)
            }
        }
    }

    private fun renderResults(viewState: WatsonRadarViewState.Results?) {
        // Missing data falls back to an empty title, and a missing location falls back to the
        // fixed coordinates below.
        watsonHeaderTitle.text = viewState?.data?.title ?: ""
        coldAndFlu = FluRiskLevel.convertToFluRiskLevel(viewState?.data?.coldAndFlu?.riskLevel)
        // Legend end labels come from the presenter's median and last day, formatted as month and
        // day.
        mapLegendMidDayOfData.text = TwcDateFormatter.formatMMMd(presenter.medianDayInMillis, null)
        mapLegendLastDayOfData.text = TwcDateFormatter.formatMMMd(presenter.lastDayInMillis, null)
        // The scrubber is only given a new list, and redrawn, when conversion produced a non-null
        // list.
        coldAndFlu?.let {
            findViewById<ScrubberView>(R.id.animation_seekbar).list = it
            findViewById<ScrubberView>(R.id.animation_seekbar).invalidate()
        }
        val lat = viewState?.data?.location?.lat ?: 33.91
        val lng = viewState?.data?.location?.lng ?: -84.34
        // The camera is set asynchronously once Mapbox is ready, centred on the location at zoom
        // 7.
        animateMap.getMapAsync {
            it.cameraPosition = CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(7.0)
                .build()
        }
        createAndAddTickBelowScrubber()
        renderMap()
        setFluLayerOnMap()

    }

    private fun createAndAddTickBelowScrubber() {
        // Clears old ticks first, so repeated results do not stack up rows.
        tickContainer.removeAllViews()
        val size = coldAndFlu?.size ?: 0
        // Nothing to draw; also avoids dividing by zero below
        if (size == 0) return
        val mainTickWidth = (resources.getDimension(R.dimen.watson_moments_main_tick_width)).toInt()
        // Splits the free width evenly into a start and an end margin per tick. Example:
        // totalWidth 1000, main tick width 4 and 15 ticks give (1000 − 60) / 30 = 31 after integer
        // division. Middle ticks also use the main tick width in this calculation.
        val marginLeftRight = (totalWidth - mainTickWidth * size) / (size * 2)
        for (i in 0 until size) {
            val tick = LinearLayout(context)
            var layoutParams = tickParamsMiddle
            var drawable = drawableMiddleTick
            // Frames 0, 7 and 14 get the larger main tick; for 15 levels that marks the first,
            // middle and last frame.
            if (i == 0 || i == 7 || i == 14) {
                layoutParams = tickParamsMain
                drawable = drawableMainTick
            }
            layoutParams.setMarginStart(marginLeftRight)
            layoutParams.setMarginEnd(marginLeftRight)
            tick.background = drawable
            tick.layoutParams = layoutParams
            tickContainer.addView(tick)
        }

    }


    private fun renderMap() {
        if (pangeaMap == null) {
            // Needs pangeaConfig; before onStartListener has run, the map stays null and the rest
            // of this method is skipped.
            pangeaMap = pangeaConfig?.let { MapboxPangeaMapBuilder(it, this.animateMap).build() }
            // Scroll gestures are turned off so the map stays at the centre chosen in
            // renderResults.
            pangeaMap?.uiSettings?.setScrollGesturesEnabled(false)
            setFluLayerOnMap()
        }

        pangeaMap?.let {
            // Runs on every call while the map exists, replacing animationController and the seek
            // bar and button listeners each time.
            initAnimation(pangeaMap = it)
            presenter.init()
        }

    }

    private fun initAnimation(pangeaMap: PangeaMap) {
        this.animationController =
            MapAnimationController(this, pangeaMap, LocalyticsController(LocalyticsHandler.getInstance()))
        this.animator = pangeaMap.animator
        // Playback uses the FLU_SLOW rate from AnimationSpeed.
        this.animator?.playRate = AnimationSpeed.FLU_SLOW.value

        // TODO: Consolidate below logic and the action listeners to AnimationController
        val seekBar = findViewById<ScrubberView>(R.id.animation_seekbar)
        // The scrubber range is 0 to frameCount − 1, and becomes 0 when there is no animator.
        // Progress starts at the last frame.
        seekBar.max = animator?.let { it.frameCount - 1 } ?: 0
        seekBar.progress = seekBar.max
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags stop playback and jump to the chosen frame; the progress set by
                // updateAnimationSlider has fromUser false and is ignored here.
                if (fromUser) {
                    animationController?.stopAnimation()
                    animationController?.onProgressChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        findViewById<Button>(R.id.play_button).setOnClickListener {
            // The buttons call the same handlers as the event bus subscriptions, so the button
            // state and playback change the same way whether the Pangea animator or the user
            // starts or stops playback.
            onAnimationStarted(AnimationStartedEvent.INSTANCE)
        }

        findViewById<Button>(R.id.pause_button).setOnClickListener {
            onAnimationStopped(AnimationStoppedEvent.INSTANCE)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimationStarted(event: AnimationStartedEvent) {
        findViewById<Button>(R.id.play_button).visibility = View.GONE
        findViewById<Button>(R.id.pause_button).visibility = View.VISIBLE
        // Plays only when not already playing, so a started event sent after play() does not
        // restart it.
        animator?.run {
            if (!this.isPlaying) {
                this.play()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimationStopped(event: AnimationStoppedEvent) {
        findViewById<Button>(R.id.play_button).visibility = View.VISIBLE
        findViewById<Button>(R.id.pause_button).visibility = View.GONE
        animator?.run {
            if (this.isPlaying) {
                this.stop()
            }
        }
    }

    private fun setFluLayerOnMap() {
        pangeaMap?.run {
            // A destroyed map must not get layers added or its style reset; layers are added once.
            if (!this.isDestroyed && !fluLayerAdded) {
                fluLayerAdded = true
                // The style is applied asynchronously on the Mapbox map, while the layers below
                // are added right away through Pangea.
                animateMap?.getMapAsync {
                    it.setStyle(Style.Builder().fromUri("mapbox://styles/example/STYLE_ID_PLACEHOLDER"))
                }
                // The flu product pairs the "flu-risk" product id with FluStyler and the default
                // feature computer and sorter; the presenter builds the animating layer from it
                // for this map.
                this.addLayer(
                    presenter.createAnimatingFeatureLayer(
                        FeatureProduct(
                            "flu",
                            ProductIdentifier("flu-risk"),
                            FluStyler(context),
                            DefaultFeatureComputer(),
                            DefaultFeatureSorter()
                        ), this
                    )
                )
                // Adds the Mapbox style layer with id "aeroway-polygon" to the Pangea map.
                this.addLayer(MapboxLayer("aeroway-polygon"))
                this.animator.run {
                    if (!this.isPlaying) this.play()
                }

            }
        }

    }

    override fun onDetachedFromWindow() {
        // The presenter is detached here as well as in detach, so it is released when the view
        // leaves the window even without a lifecycle detach.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLayerError(event: LayerFailureEvent) {
        // Layer failures are only logged; the card's displayed state is not changed here.
        LogUtil.d(moduleName, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW, "Radar rendering error state")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLayerTimesChanged(change: LayerTimesChangedEvent) {

        // The presenter handles layer time changes, and renderResults reads medianDayInMillis and
        // lastDayInMillis from it.
        presenter.handleOnLayerTimesChanged(change)
    }

    override fun centerMapOnBounds(bounds: LatLngBounds) {
    }

    override fun changeLocation(newLocation: SavedLocation) {
    }

    fun getAdSlotName(): String? {
        return null
    }

    override fun getMapView(): MapView {
        return animateMap
    }

    override fun initAnimationController(
        pangeaMap: PangeaMap,
        localyticsController: LocalyticsController
    ): MapAnimationController {
        // Replaces any controller that initAnimation created, so later seek bar events go to this
        // one.
        this.animationController = MapAnimationController(this, pangeaMap, localyticsController)

        return this.animationController as MapAnimationController
    }

    override fun onMapZoomOperation() {

    }

    override fun openMapSettings() {

    }

    override fun refreshAdIfNeeded() {

    }

    override fun resetAnimationControls(timeScope: TimeScope) {
        // With no time scope the scrubber is hidden; otherwise it is shown with pause disabled and
        // neither button activated.
        if (timeScope == TimeScope.NONE) {
            findViewById<ScrubberView>(R.id.animation_seekbar)?.visibility = View.INVISIBLE
        } else {
            findViewById<ScrubberView>(R.id.animation_seekbar)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.pause_button).isEnabled = false
            findViewById<Button>(R.id.pause_button).isActivated = false
            findViewById<Button>(R.id.play_button).isActivated = false


        }
    }

    override fun resetTimeLabel() {

    }

    override fun setAdTargetParams(targetParam: String) {

    }

    override fun setMapLegend(mapLegendResourceId: Int) {

    }

    override fun setMapStyle(style: MapStyle) {

    }

    override fun showAlertsList(alertsData: List<Feature>) {

    }

    override fun showControls() {
        findViewById<ScrubberView>(R.id.animation_seekbar)?.visibility = View.VISIBLE
    }

    override fun showStormCellDetails(stormCell: PointFeature) {

    }

    override fun showTropicalDetails(tropicalTrackPoint: PointFeature) {

    }

    override fun showTutorial(imageResourceId: Int) {

    }

    override fun updateAnimationControls(timeScope: TimeScope, isPlaying: Boolean) {
        // The activated flag marks play while the animation runs and pause while it is stopped.
        if (isPlaying) {
            findViewById<Button>(R.id.play_button).isActivated = true
            findViewById<Button>(R.id.pause_button).isActivated = false
        } else {
            findViewById<Button>(R.id.pause_button).isActivated = true
            findViewById<Button>(R.id.play_button).isActivated = false
        }
    }

    override fun updateAnimationSlider(frameCount: Int, frame: Int) {
        // frame must be a valid index into coldAndFlu; the label string and dot colour come from
        // that frame's risk level, and both stay unchanged while coldAndFlu is null.
        val frameDescription = coldAndFlu?.get(frame)?.levelLabel?.let { resources.getString(it) }
        mapLegendIndex.text = frameDescription
        coldAndFlu?.get(frame)?.colorRes?.let { legendDotBackground.setColor(ContextCompat.getColor(context, it)) }
        // A positive frameCount only resizes the scrubber. Otherwise frame 14 counts a loop.
        // animationCount is 0 and then 1 on the first two arrivals, so the animator stops on the
        // third arrival if it is playing.
        if (frameCount > 0) {
            findViewById<ScrubberView>(R.id.animation_seekbar)?.max = frameCount - 1
        } else if (frame == 14 ) {
            if (animator != null && animator!!.isPlaying && animationCount > 1) {
                animator!!.stop()
            }
            animationCount += 1
        }
        // The progress is set in either case; the seek bar listener ignores it because fromUser is
        // false.
        findViewById<ScrubberView>(R.id.animation_seekbar)?.progress = frame

    }

    override fun updateObservedButton(enabled: Boolean) {
        // The pause button's enabled state follows the observed flag, and the play button's
        // follows the future flag below.
        findViewById<Button>(R.id.pause_button).isEnabled = enabled
    }

    override fun updateFutureButton(enabled: Boolean) {
        findViewById<Button>(R.id.play_button).isEnabled = enabled
    }

    override fun updateTimeLabel(timeScope: TimeScope, time: Long, timeZone: TimeZone) {
        // Shows the frame time as weekday, month and day in the given time zone.
        mapLegendDayOfTheWeek.text = TwcDateFormatter.format(Date(time), timeZone, TwcDateFormatter.EEEMMMd)
    }
}
