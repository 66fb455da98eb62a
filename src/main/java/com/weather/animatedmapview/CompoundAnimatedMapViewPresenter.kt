/*
 * Keeps the map's settings in a shared mapConfig object and turns setter calls, layer-button
 * clicks and layer time events into calls on the view. Every method reads or writes mapConfig, so
 * it must be assigned first. Most setters only store a value, while the icon setters and turning a
 * flag off also update the view at once. A time-change event drives the timestamp label, and a
 * times-changed event chooses between animating the latest frames and showing static times.
 */
package com.weather.animatedmapview

import com.weather.pangea.event.LayerTimeChangeEvent
import com.weather.pangea.event.LayerTimesChangedEvent

import java.text.DateFormat
import java.util.Date
import java.util.Locale

class CompoundAnimatedMapViewPresenter(private val view: AnimatedMapViewContract.View) : AnimatedMapViewContract.Presenter {

    lateinit var mapConfig: AnimatedMapViewConfig
    /**
     * Short, locale-dependent time format used for the timestamp label.
     */
    private val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())

    override fun hideLayerToggle() {
        // Does nothing unless toggling is allowed.
        if (mapConfig.allowToggle) {
            view.hideToggleButton()
        }
    }

    override fun showLayerToggle() {
        if (mapConfig.allowToggle) {
            view.showToggleButton()
        }
    }

    override fun layerSelectorButton1Clicked() {
        // A click does nothing while product code 1 is unset.
        mapConfig.productCode1?.let {
            view.updateButton1ToSelectedState(it)
            view.showOnlyLayer(it)
        }
    }

    override fun layerSelectorButton2Clicked() {
        mapConfig.productCode2?.let {
            view.updateButton2ToSelectedState(it)
            view.showOnlyLayer(it)
        }
    }

    /**
     * The product-code and toggle setters never call this, so call it again after changing them.
     */
    fun showLayerSelectorIfNeeded() {
        //show layer selector view only if toggling is allowed and both product code 1 and product code 2 are set
        if (mapConfig.allowToggle && mapConfig.productCode1 != null && mapConfig.productCode2 != null) {
            showLayerToggle()
        } else {
            hideLayerToggle()
        }
    }

    override fun setStyleUrl(style: String) {
        mapConfig.urlStyle = style
    }

    override fun handleOnLayerTimeChange(event: LayerTimeChangeEvent) {
        val time = event.getTime()
        if (mapConfig.allowTimeStamp) {
            // A null time hides the label, and a non-null time is read as epoch milliseconds.
            if (time == null) {
                view.hideTimeStamp()
            } else {
                view.showTimeStamp(dateFormat.format(Date(time)))
            }
        }
    }

    override fun handleOnLayerTimesChanged(event: LayerTimesChangedEvent) {
        val times = event.observedValidTimes

        val willDoAnimation = times.size > 1 && mapConfig.animated
        if (willDoAnimation) {
            // With 10 times and desiredFrameCount 6, frameCount is 6, start is times[4] and end is
            // times[9], so the newest frames play.
            val frameCount = Math.min(mapConfig.desiredFrameCount, times.size)
            val startTime = times[times.size - frameCount]
            val endTime = times[times.size - 1]

            view.enableAnimation(frameCount, startTime, endTime)
        } else {
            // Runs for zero or one time, or when animation is off.
            view.disableAnimation(times)
        }
    }

    override fun handleSetProductCode1(productCode: String) {
        mapConfig.productCode1 = productCode
    }

    override fun handleSetProductCode1Icon(productCodeIcon: String) {
        mapConfig.productCodeIcon1 = productCodeIcon
        view.updateProductCode1Icon(mapConfig.productCodeIcon1)
    }

    override fun handleSetProductCode2(productCode: String) {
        mapConfig.productCode2 = productCode
    }

    override fun handleSetProductCode2Icon(productCodeIcon: String) {
        mapConfig.productCodeIcon2 = productCodeIcon
        view.updateProductCode2Icon(mapConfig.productCodeIcon2)
    }

    override fun handleSetFrameCount(count: Int) {
        mapConfig.desiredFrameCount = count
    }

    override fun handleSetAnimated(flag: Boolean) {
        mapConfig.animated = flag
    }

    override fun handleSetAllowTimeStamp(flag: Boolean) {
        mapConfig.allowTimeStamp = flag
        // Turning on shows nothing until the next time-change event.
        if (!flag) {
            view.hideTimeStamp()
        }
    }

    override fun handleSetAllowToggle(flag: Boolean) {
        mapConfig.allowToggle = flag
        if (!flag) {
            view.hideToggleButton()
        }
    }
}
