/*
 * Hosts the home-screen anchor, a ViewFlipper that shows either a typical-weather child or an
 * alert child depending on the AnchorViewState given to render. inflateLayout checks that child 0
 * is a TypicalWeatherContentView and child 1 an AlertWeatherContentView. currentViewIndex then
 * decides which child receives the animation and video calls. Sizes are reported to each listener
 * in updateListeners, once after the first global layout with caller 0 and on each non-zero
 * setHeightWidth with caller 1. setPresenter must run before rendering Loading, TypicalWeather or
 * SevereWeather, because their binding helpers use presenter!!.
 */
package com.weather.Weather.daybreak.anchor

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.ViewFlipper

import com.weather.Weather.R
import com.weather.Weather.daybreak.interfaces.DimensionsUpdateView
import com.weather.Weather.daybreak.interfaces.WidthAndHeightUpdateListener
import com.weather.baselib.util.validation.TwcPreconditions
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import com.weather.util.ui.Dimension

import java.util.LinkedHashSet

class HomeScreenAnchorView : RelativeLayout, DimensionsUpdateView, AnchorViewContract.View, AnchorViewContract.StringProvider {

    /**
     * A LinkedHashSet holds no duplicates and keeps insertion order, so alertAllListeners notifies
     * each listener once, in the order it was added.
     */
    private val updateListeners: MutableSet<WidthAndHeightUpdateListener> = LinkedHashSet()
    private lateinit var rootLayout: RelativeLayout
    private lateinit var viewFlipper: ViewFlipper
    /**
     * After an Error render this is VIEW_INDEX_NOT_SET. getViewsToBeAnimated then returns an empty
     * array and the show, clear and video calls do nothing, even though the flipper still displays
     * its previous child.
     */
    private var currentViewIndex: Int = VIEW_INDEX_NOT_SET
    private var presenter: AnchorViewPresenter? = null
    /**
     * This is the last size accepted by setHeightWidth. It starts at 0, and zero sizes are
     * rejected, so the first valid request always resizes.
     */
    private var originalWidth = 0
    private var originalHeight = 0

    /**
     * Every constructor runs inflateLayout, so the lateinit views are set whichever one the
     * framework uses.
     */
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the root passed in, so rootLayout is this view
        // itself.
        rootLayout = inflater.inflate(R.layout.homescreen_anchor_view, this, true) as RelativeLayout
        viewFlipper = TwcPreconditions.checkNotNull(findViewById(R.id.view_flipper))

        // Each child is checked by id and then by position, because the rest of the class casts
        // getChildAt(0) and getChildAt(1) directly. If the layout order differs from the index
        // constants, require throws IllegalArgumentException at construction.
        TwcPreconditions.checkNotNull(viewFlipper.findViewById<TypicalWeatherContentView>(R.id.typical_weather_content_view))
        require(viewFlipper.getChildAt(VIEW_INDEX_TYPICAL_WEATHER_VIEW) is TypicalWeatherContentView)

        TwcPreconditions.checkNotNull(viewFlipper.findViewById<AlertWeatherContentView>(R.id.severe_weather_content_view))
        require(viewFlipper.getChildAt(VIEW_INDEX_ALERT_WEATHER_VIEW) is AlertWeatherContentView)

        viewFlipper.displayedChild = VIEW_INDEX_TYPICAL_WEATHER_VIEW
        currentViewIndex = VIEW_INDEX_TYPICAL_WEATHER_VIEW
        // Registered during construction so that the first completed layout is reported to
        // listeners.
        listenForLayoutEvent()
    }

    override fun getFormattedEventDescription(eventDescription: String): String {
        // Fills the event description into the format argument of the string resource.
        return context.getString(R.string.anchor_content_event_description, eventDescription)
    }

    private fun listenForLayoutEvent() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before doing any work, so only the first layout pass
                // is reported. Later size changes arrive only through setHeightWidth.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Caller 0 marks the initial-layout report and carries the size measured by the
                // layout pass.
                alertAllListeners(0, Dimension(rootLayout.measuredWidth, rootLayout.measuredHeight))
                checkTestMode()
            }
        })
    }

    /**
     * Example: (1080, 0) only logs a warning and notifies no one. Calling (1080, 600) twice
     * resizes the container on the first call only, but notifies listeners with caller 1 on both
     * calls.
     */
    override fun setHeightWidth(width: Int, height: Int) {
        // Runs before validation, so test tinting is queued even when the size is rejected.
        checkTestMode()
        if (width == 0 || height == 0) {
            LogUtil.w(TAG, LoggingMetaTags.TWC_UI, "Anchor container cannot have a width or height of zero.")
        } else {
            // The container is resized only when the request differs from the stored size. The
            // stored values are the requested size of the last resize.
            if (originalWidth != width || originalHeight != height) {
                originalWidth = width
                originalHeight = height

                HomescreenViewUtil.updateContainerDimensions(rootLayout, width, height)
            }

            // Listeners are notified even when the size equals the stored one.
            alertAllListeners(1, Dimension(width, height))
        }
    }

    private fun alertAllListeners(caller: Int, newDimens: Dimension) {
        for (listener in updateListeners) {
            listener.onViewWidthAndHeightUpdate(caller, newDimens)
        }
    }

    /**
     * Loading and Error change no child content. Error also leaves displayedChild unchanged, so
     * the last child stays visible.
     */
    override fun render(viewState: AnchorViewState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Rendering state: %s", viewState)
        when (viewState) {
            is AnchorViewState.Loading -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Render AnchorViewState.Loading")
                currentViewIndex = VIEW_INDEX_TYPICAL_WEATHER_VIEW
                setLoadingWeatherConditions()
            }
            is AnchorViewState.Error -> {
                LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Render AnchorViewState.Error")
                currentViewIndex = VIEW_INDEX_NOT_SET
            }
            is AnchorViewState.TypicalWeather -> {
                // The index is assigned after binding. If binding throws because no presenter is
                // set, the previous index remains.
                setTypicalWeatherConditions(viewState)
                currentViewIndex = VIEW_INDEX_TYPICAL_WEATHER_VIEW
            }
            is AnchorViewState.SevereWeather -> {
                setAlertWeatherConditions(viewState)
                currentViewIndex = VIEW_INDEX_ALERT_WEATHER_VIEW
            }
        }
        // Re-applied after every render, so tints land on whichever child is now displayed.
        checkTestMode()
    }

    /**
     * Example: after a SevereWeather render this returns the alert child's viewsToBeAnimated.
     * After an Error render it returns an empty array.
     */
    override fun getViewsToBeAnimated(): Array<View> {
        val baseWeatherContentView = when (currentViewIndex) {
            VIEW_INDEX_TYPICAL_WEATHER_VIEW -> viewFlipper.getChildAt(currentViewIndex) as TypicalWeatherContentView
            VIEW_INDEX_ALERT_WEATHER_VIEW -> viewFlipper.getChildAt(currentViewIndex) as AlertWeatherContentView
            else -> null
        }

        // A null child or a null array both give an empty array, so callers never receive null.
        return baseWeatherContentView?.viewsToBeAnimated ?: emptyArray()
    }

    override fun showSnapshotAnimations() {
        when (currentViewIndex) {
            VIEW_INDEX_TYPICAL_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as TypicalWeatherContentView).showAnchorAnimations()
            VIEW_INDEX_ALERT_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as AlertWeatherContentView).showAnchorAnimations()
        }
    }

    override fun clearSnapshotAnimations() {
        when (currentViewIndex) {
            VIEW_INDEX_TYPICAL_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as TypicalWeatherContentView).clearSnapshotAnimations()
            VIEW_INDEX_ALERT_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as AlertWeatherContentView).clearSnapshotAnimations()
        }
    }

     /**
      * When the index is VIEW_INDEX_NOT_SET, the video flags are silently dropped and are not
      * replayed on a later render.
      */
     override fun setLocalVideo(isLocalVideo: Boolean) {
        when (currentViewIndex) {
            VIEW_INDEX_TYPICAL_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as TypicalWeatherContentView).setLocalVideo(isLocalVideo)
            VIEW_INDEX_ALERT_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as AlertWeatherContentView).setLocalVideo(isLocalVideo)
        }
    }

    override fun setNewVideosAvailable(newVideosAvailable: Boolean) {
        when (currentViewIndex) {
            VIEW_INDEX_TYPICAL_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as TypicalWeatherContentView).setNewVideosAvailable(newVideosAvailable)
            VIEW_INDEX_ALERT_WEATHER_VIEW -> (viewFlipper.getChildAt(currentViewIndex) as AlertWeatherContentView).setNewVideosAvailable(newVideosAvailable)
        }
    }

    override fun setPresenter(anchorViewPresenter: AnchorViewPresenter) {
        this.presenter = anchorViewPresenter
    }

    /**
     * Loading reuses the typical child and calls its argument-less bind.
     */
    private fun setLoadingWeatherConditions() {
        viewFlipper.displayedChild = VIEW_INDEX_TYPICAL_WEATHER_VIEW
        val typicalWeatherView = viewFlipper.getChildAt(VIEW_INDEX_TYPICAL_WEATHER_VIEW) as TypicalWeatherContentView
        // Throws NullPointerException if setPresenter has not been called yet.
        typicalWeatherView.setPresenter(presenter!!)
        typicalWeatherView.bind()
    }

    private fun setTypicalWeatherConditions(typicalWeatherViewState: AnchorViewState.TypicalWeather) {
        viewFlipper.displayedChild = VIEW_INDEX_TYPICAL_WEATHER_VIEW
        val typicalWeatherView = viewFlipper.getChildAt(VIEW_INDEX_TYPICAL_WEATHER_VIEW) as TypicalWeatherContentView
        typicalWeatherView.setPresenter(presenter!!)
        typicalWeatherView.bind(typicalWeatherViewState.temp, typicalWeatherViewState.iconResId, typicalWeatherViewState.phrase)
    }

    private fun setAlertWeatherConditions(alertWeatherViewData: AnchorViewState.SevereWeather) {
        viewFlipper.displayedChild = VIEW_INDEX_ALERT_WEATHER_VIEW
        val alertWeatherView = viewFlipper.getChildAt(VIEW_INDEX_ALERT_WEATHER_VIEW) as AlertWeatherContentView
        alertWeatherView.setPresenter(presenter!!)
        alertWeatherView.bind(alertWeatherViewData.isInSevereMode,
                alertWeatherViewData.alertRulePriority,
                alertWeatherViewData.severity,
                alertWeatherViewData.temp,
                alertWeatherViewData.currentCondition,
                alertWeatherViewData.alertRuleIconName,
                alertWeatherViewData.alertHeadline)
    }

    /**
     * The preference is read on every call. The no-argument Handler uses the calling thread's
     * Looper, so this must run on a thread that has one. The tinting is posted to run after the
     * current message finishes.
     */
    fun checkTestMode() {
        if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.TEST_MODE, false)) {
            Handler().post {
                // The displayed child is looked up when the posted block runs, not when
                // checkTestMode was called.
                val view = viewFlipper.getChildAt(viewFlipper.displayedChild)
                // The safe calls are needed because each child contains only some of these ids.
                // Ids that are not found are skipped.
                view.findViewById<View>(R.id.anchor_temp_and_icon_separator)?.setBackgroundResource(R.color.homescreen_test_color_1)
                view.findViewById<View>(R.id.severe_divider)?.setBackgroundResource(R.color.homescreen_test_color_2)
                view.findViewById<View>(R.id.severe_header)?.setBackgroundResource(R.color.homescreen_test_color_default)
                view.findViewById<View>(R.id.anchor_severe_event_header)?.setBackgroundResource(R.color.homescreen_test_color_default)
                view.findViewById<View>(R.id.severe_weather_layout)?.setBackgroundResource(R.color.homescreen_test_color_default)
                view.findViewById<View>(R.id.anchor_severe_event_severity)?.setBackgroundResource(R.color.homescreen_test_color_3)
                view.findViewById<View>(R.id.anchor_severe_event_description)?.setBackgroundResource(R.color.homescreen_test_color_3)
                view.findViewById<View>(R.id.alert_end_time)?.setBackgroundResource(R.color.homescreen_test_color_8)
                view.findViewById<View>(R.id.glance_text)?.setBackgroundResource(R.color.homescreen_test_color_4)
                view.findViewById<View>(R.id.anchor_icon_container)?.setBackgroundResource(R.color.homescreen_test_color_5)
                view.findViewById<View>(R.id.anchor_weather_info)?.setBackgroundResource(R.color.homescreen_test_color_6)
                view.findViewById<View>(R.id.anchor_weather_phrase)?.setBackgroundResource(R.color.homescreen_test_color_4)
                view.findViewById<View>(R.id.anchor_forecast_description)?.setBackgroundResource(R.color.homescreen_test_color_7)
                view.findViewById<View>(R.id.anchor_temp_temp)?.setBackgroundResource(R.color.homescreen_test_color_5)
                view.findViewById<View>(R.id.anchor_temp_icon)?.setBackgroundResource(R.color.homescreen_test_color_9)
                view.findViewById<View>(R.id.anchor_weather_layout)?.setBackgroundResource(R.color.homescreen_test_color_default)
            }
        }
    }

    companion object {
        private const val TAG: String = "HomeScreenAnchorView"

        /**
         * The two child indexes must match the child order that inflateLayout verifies. The value
         * -1 matches neither of them, so the when branches fall through.
         */
        private const val VIEW_INDEX_NOT_SET = -1
        private const val VIEW_INDEX_TYPICAL_WEATHER_VIEW = 0
        private const val VIEW_INDEX_ALERT_WEATHER_VIEW = 1
    }
}
