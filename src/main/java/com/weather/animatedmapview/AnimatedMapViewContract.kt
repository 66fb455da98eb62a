/*
 * Groups the view and presenter interfaces of the animated map; View covers timestamps, layer
 * choice, animation, the toggle button and button icons, while Presenter declares nothing.
 */
package com.weather.animatedmapview

class AnimatedMapViewContract {
    interface View {
        fun showTimeStamp(timeStamp: String)
        fun showOnlyLayer(productCode: String?)
        fun enableAnimation(frameCount: Int, startTime: Long, endTime: Long)
        fun disableAnimation(validTimes: List<Long>?)
        fun showToggleButton()
        fun hideToggleButton()
        fun hideTimeStamp()
        fun updateButton1ToSelectedState(icon: String)
        fun updateButton2ToSelectedState(icon: String)
        fun updateProductCode1Icon(icon: String)
        /**
         * Unlike the first icon setter, this one accepts a null icon.
         */
        fun updateProductCode2Icon(icon: String?)

    }

    interface Presenter {

    }
}
