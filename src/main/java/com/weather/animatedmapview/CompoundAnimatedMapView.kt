/*
 * Hosts a map image with up to two switchable product layers, an animated time stamp and a layer
 * selector, and acts as the view side of a presenter that holds the configuration. Construction
 * reads XML attributes into the presenter's config, inflates the layout and wires both selector
 * buttons to the presenter. The map is built lazily on first use. Building it also creates the
 * tile and product info clients and subscribes this view to map events, which it forwards to the
 * presenter. Once a Lifecycle is assigned, its callbacks resume, pause and destroy the map, while
 * the presenter drives layers, animation and the time stamp through the overridden view methods.
 */
package com.weather.animatedmapview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.animation.TimeMode
import com.weather.pangea.aux.map.canvas.animating.CanvasRasterLayer
import com.weather.pangea.aux.map.canvas.animating.StaticPangeaMapBuilder
import com.weather.pangea.aux.rx.ProductInfoApi
import com.weather.pangea.aux.rx.TileApi
import com.weather.pangea.dal.HttpProductInfoRetriever
import com.weather.pangea.dal.HttpTileRetriever
import com.weather.pangea.dal.ssds.tileserver.TileServerProductInfoParser
import com.weather.pangea.dal.ssds.tileserver.TileServerUrlBuilder
import com.weather.pangea.event.LayerTimeChangeEvent
import com.weather.pangea.event.LayerTimesChangedEvent
import com.weather.pangea.map.PangeaMap
import com.weather.pangea.map.camera.CameraPosition
import com.weather.pangea.model.tile.ProductIdentifier

import org.greenrobot.eventbus.Subscribe

class CompoundAnimatedMapView : FrameLayout, LifecycleObserver, AnimatedMapViewContract.View, AnimatedMapView {
    /**
     * Resolved once at construction: white marks the selected layer button, blue the unselected
     * one.
     */
    private val colorWhite = ContextCompat.getColor(context, R.color.white)
    private val colorBlue = ContextCompat.getColor(context, R.color.layer_selector_blue)

    /**
     * Property initializers run before secondary constructor bodies, so the presenter exists by
     * the time init writes its config.
     */
    var presenter = CompoundAnimatedMapViewPresenter(this)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    var lifeCycle: Lifecycle? = null
        set(value) {
            field = value
            value?.addObserver(this)
        }

    private val timeStampGroup: Group by lazy { findViewById<Group>(R.id.time_stamp_group) }

    /**
     * Lazy, so the factory and the 100 ms fade animations are installed before the first setText.
     * The factory gives each of the switcher's text views the time stamp style.
     */
    private val timeStampTextView: TextSwitcher by lazy {
        findViewById<TextSwitcher>(R.id.time_stamp).also { timeStampView ->
            timeStampView.setFactory {
                TextView(ContextThemeWrapper(this.context, R.style.AnimatedMapView_TimeStamp))
            }
            timeStampView.inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).also {
                it.duration = 100
            }
            timeStampView.outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).also {
                it.duration = 100
            }
        }
    }

    private lateinit var mapView: ImageView
    /**
     * Built by whichever member touches it first, such as onStart, moveCameraTo, showOnlyLayer or
     * enableAnimation. Building it fills productInfoApi and tileApi, lets the presenter show the
     * layer selector, and reads the config the presenter holds at that moment.
     */
    private val pangeaMap by lazy { initPangea(context, presenter.mapConfig).also { presenter.showLayerSelectorIfNeeded() } }
    /**
     * Remembers whether playback is wanted, so onStart can restart the animator after a stop.
     */
    private var animationEnabled = false
    private lateinit var layerSelector: View
    /**
     * Set only inside initPangea. showOnlyLayer reads them after touching pangeaMap, which
     * guarantees they are initialized by then.
     */
    private lateinit var productInfoApi: ProductInfoApi
    private lateinit var tileApi: TileApi<Bitmap>

    private fun init(context: Context, attrs: AttributeSet?) {
        // The config must exist before the button setup below reads its icon names.
        presenter.mapConfig = readAttributesIntoAnimatedMapConfig(attrs)
        View.inflate(context, R.layout.animated_map_view, this)

        mapView = findViewById(R.id.map_image_view)
        layerSelector = findViewById(R.id.layer_selector)

        //set initial values for product code 1 and the corresponding state of its associated button
        findViewById<AppCompatImageButton>(R.id.layer_selector_upper_button).run {
            setOnClickListener { presenter.layerSelectorButton1Clicked() }
            // A button with no configured icon keeps the layout's image and gets no color filter,
            // while a configured one starts unselected in blue.
            presenter.mapConfig.productCodeIcon1?.let { productCode1Icon ->
                updateProductCode1Icon(productCode1Icon)
                isSelected = false
                setColorFilter(colorBlue)
            }
        }
        //set initial values for product code 2 and the corresponding state of its associated button
        findViewById<AppCompatImageButton>(R.id.layer_selector_lower_button).run {
            setOnClickListener { presenter.layerSelectorButton2Clicked() }
            presenter.mapConfig.productCodeIcon2?.let { productCode2Icon ->
                updateProductCode2Icon(productCode2Icon)
                isSelected = false
                setColorFilter(colorBlue)
            }
        }
    }

    private fun readAttributesIntoAnimatedMapConfig(attrs: AttributeSet?): AnimatedMapViewConfig {
        // Values missing from the XML fall back to the AnimatedMapView style, then to the literal
        // defaults below: not toggled, animated, time stamp allowed, 24 frames.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CompoundAnimatedMapView, 0, R.style.AnimatedMapView)
        return try {
            val apiKey = typedArray.getString(R.styleable.CompoundAnimatedMapView_api_key)
            val productCode1 = typedArray.getString(R.styleable.CompoundAnimatedMapView_product_code_1)
            val productCode1Icon = typedArray.getString(R.styleable.CompoundAnimatedMapView_product_code_1_icon)
            val productCode2 = typedArray.getString(R.styleable.CompoundAnimatedMapView_product_code_2)
            val productCode2Icon = typedArray.getString(R.styleable.CompoundAnimatedMapView_product_code_2_icon)
            val urlStyle = typedArray.getString(R.styleable.CompoundAnimatedMapView_url_style) ?: "mapbox://styles/example-user/ciovnwqic0020awm3k8yve2vt"
            val toggle = typedArray.getBoolean(R.styleable.CompoundAnimatedMapView_toggle, false)
            val animated = typedArray.getBoolean(R.styleable.CompoundAnimatedMapView_animated, true)
            val allowTimeStamp = typedArray.getBoolean(R.styleable.CompoundAnimatedMapView_allow_time_stamp, true)
            val frameCount = typedArray.getInteger(R.styleable.CompoundAnimatedMapView_frame_count, 24)
            return AnimatedMapViewConfig(apiKey, productCode1, productCode1Icon, productCode2, productCode2Icon, urlStyle, toggle, animated, allowTimeStamp, frameCount)
        } finally {
            // Recycled whether or not building the config throws.
            typedArray.recycle()
        }
    }

    private fun convertStringToDrawable(iconString: String?): Drawable? {
        // Looks the name up as a drawable in the app package. getIdentifier yields 0 for an
        // unknown name, so a null or unmatched name returns null, and setImageDrawable then clears
        // the button image.
        return if (iconString != null) {
            val resources = context.resources
            val resourceId = resources.getIdentifier(iconString, "drawable",
                    context.packageName)
            if (resourceId != 0) {
                ContextCompat.getDrawable(context, resourceId)
            } else {
                null
            }
        } else {
            null
        }
    }

    @SuppressLint("CheckResult")
    @NonNull
    internal fun initPangea(@NonNull context: Context, @NonNull mapConfig: AnimatedMapViewConfig): PangeaMap {
        // A missing api_key attribute makes the first access to pangeaMap throw
        // IllegalStateException.
        val apiKey: String = mapConfig.apiKey ?: throw IllegalStateException("Required value was null.")

        val config = PangeaConfigBuilder(context).build()
        // Registers this view on the config's event bus so the @Subscribe methods below receive
        // layer time events.
        config.eventBus.register(this)

        val styleUrl = mapConfig.urlStyle
        // The cast requires mapView's parent to be a FrameLayout; any other parent throws
        // ClassCastException here.
        val map = StaticPangeaMapBuilder(config, mapView, styleUrl).setFrameLayout(mapView.parent as FrameLayout).build()
        map.register()
        // The clock starts stopped, and playback begins only when enableAnimation or onStart calls
        // play.
        map.clock.stopSliding()

        val animator = map.animator
        animator.timeMode = TimeMode.ABSOLUTE

        // One URL builder is shared by the product info and tile retrievers, and both use the
        // config's HTTP client.
        val tileServerUrlBuilder = TileServerUrlBuilder(apiKey, "pangea")
        val productInfoRetriever = HttpProductInfoRetriever(config.httpClient, tileServerUrlBuilder, TileServerProductInfoParser())
        productInfoApi = ProductInfoApi(productInfoRetriever)
        val tileRetriever = HttpTileRetriever(config.httpClient, tileServerUrlBuilder, BitmapTileParser())
        tileApi = TileApi(tileRetriever)
        // Only product code 1 gets an initial layer. With no code, the map starts empty until
        // showOnlyLayer is called.
        mapConfig.productCode1?.let {
            val layerProductIdentifier = ProductIdentifier(it)
            map.addLayer(CanvasRasterLayer(mapView, layerProductIdentifier, productInfoApi, tileApi))
        }
        return map
    }

    /**
     * Like the other public setters, this only hands the value to the presenter.
     */
    fun setStyleUrl(styleUrl: String) {
        presenter.setStyleUrl(styleUrl)
    }

    fun setProductCode1(productCode: String) {
        presenter.handleSetProductCode1(productCode)
    }

    fun setProductCode1Icon(productCodeIcon: String) {
        presenter.handleSetProductCode1Icon(productCodeIcon)
    }

    /**
     * Called from init and by the presenter, with the icon name resolved through
     * convertStringToDrawable.
     */
    override fun updateProductCode1Icon(productCode1Icon: String) {
        findViewById<AppCompatImageButton>(R.id.layer_selector_upper_button).run {
            setImageDrawable(convertStringToDrawable(productCode1Icon))
        }
    }

    override fun updateProductCode2Icon(productCode2Icon: String) {
        findViewById<AppCompatImageButton>(R.id.layer_selector_lower_button).run {
            setImageDrawable(convertStringToDrawable(productCode2Icon))
        }
    }

    /**
     * Keeps the two buttons mutually exclusive: the chosen one becomes selected and white, the
     * other unselected and blue.
     */
    override fun updateButton1ToSelectedState(productCode1Icon: String) {
        findViewById<AppCompatImageButton>(R.id.layer_selector_upper_button).run {
            isSelected = true
            setColorFilter(colorWhite)
        }

        findViewById<AppCompatImageButton>(R.id.layer_selector_lower_button).run {
            isSelected = false
            setColorFilter(colorBlue)
        }
    }

    override fun updateButton2ToSelectedState(productCode2Icon: String) {
        findViewById<AppCompatImageButton>(R.id.layer_selector_lower_button).run {
            isSelected = true
            setColorFilter(colorWhite)
        }
        findViewById<AppCompatImageButton>(R.id.layer_selector_upper_button).run {
            isSelected = false
            setColorFilter(colorBlue)
        }
    }

    fun setProductCode2(productCode: String) {
        presenter.handleSetProductCode2(productCode)
    }

    fun setProductCode2Icon(productCodeIcon: String) {
        presenter.handleSetProductCode2Icon(productCodeIcon)
    }

    fun setFrameCount(frameCount: Int) {
        presenter.handleSetFrameCount(frameCount)
    }

    fun setAnimated(animated: Boolean) {
        presenter.handleSetAnimated(animated)
    }

    fun setAllowTimeStamp(allowTimeStamp: Boolean) {
        presenter.handleSetAllowTimeStamp(allowTimeStamp)
    }

    fun setAllowToggle(toggle: Boolean) {
        presenter.handleSetAllowToggle(toggle)
    }

    fun moveCameraTo(position: CameraPosition) {
        pangeaMap.camera.move(position)
    }

    override fun showOnlyLayer(productCode: String) {
        // Replaces all layers with a single one for the given product. Touching pangeaMap first
        // ensures productInfoApi and tileApi exist before the layer is built.
        pangeaMap.clearLayers()
        val layerProductIdentifier = ProductIdentifier(productCode)
        val nextLayer = CanvasRasterLayer(mapView, layerProductIdentifier, productInfoApi, tileApi)
        pangeaMap.addLayer(nextLayer)
    }

    override fun hideToggleButton() {
        // INVISIBLE rather than GONE, so the selector still takes up its space in the layout.
        layerSelector.visibility = View.INVISIBLE
    }

    override fun showToggleButton() {
        layerSelector.visibility = View.VISIBLE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Resumes rendering, and restarts playback only if animation was enabled before the stop.
        pangeaMap.resume()
        if (animationEnabled) {
            pangeaMap.animator.play()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Halts the clock as well as the map, the same state initPangea leaves it in.
        pangeaMap.pause()
        pangeaMap.clock.stopSliding()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Releases the map; if nothing touched pangeaMap earlier, this access builds it first.
        pangeaMap.destroy()
    }

    override fun hideTimeStamp() {
        // GONE hides every view in the group and frees its space.
        timeStampGroup.visibility = View.GONE
    }

    override fun showTimeStamp(timeStamp: String) {
        timeStampGroup.visibility = View.VISIBLE
        timeStampTextView.setText(timeStamp)
    }

    override fun enableAnimation(frameCount: Int, startTime: Long, endTime: Long) {
        // Sets the window and frame count, then skips to the clock's current time so playback
        // continues from there. Playback starts at once only if the lifecycle is at least STARTED;
        // otherwise animationEnabled lets onStart start it, and with no lifecycle assigned nothing
        // plays.
        pangeaMap.animator.modifyInterval(startTime, endTime)
        pangeaMap.animator.frameCount = frameCount
        pangeaMap.animator.skipToTime(pangeaMap.clock.time)
        animationEnabled = true
        if (this.lifeCycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            pangeaMap.animator.play()
        }
    }

    override fun disableAnimation(timeStamps: List<Long>) {
        animationEnabled = false
        pangeaMap.animator.stop()
        pangeaMap.clock.stopSliding()
        // A single time stamp pins the clock to it, so listOf(t) sets the clock time to t. An
        // empty or longer list leaves the clock where it stopped.
        if (timeStamps.size == 1) {
            pangeaMap.clock.time = timeStamps[0]
        }
    }

    @Subscribe
    fun onLayerTimeChange(event: LayerTimeChangeEvent) {
        // Both subscribers forward the event unchanged to the presenter.
        presenter.handleOnLayerTimeChange(event)
    }

    @Subscribe
    fun onLayerTimesChanged(event: LayerTimesChangedEvent) {
        presenter.handleOnLayerTimesChanged(event)
    }

    companion object
}
