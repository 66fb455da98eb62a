package com.weather.pangea.visual

/**
 * Mutable [ImageScale] builder.
 * @property scale If the image will be also scaled by a factor of [scale].
 * Images may be scaled for several reasons. e.g.: Make them larger during animations
 * and return to its original scale after. When UI scale is changed, images are scaled also.
 */
class ImageScaleOptions {
    var scale: CalculatedDouble = DoubleLiteral.ONE
    
    /** Set [scale] value and returns this. */
    fun withScale(scale: CalculatedDouble): ImageScaleOptions {
        // Returns this so calls can be chained.
        this.scale = scale
        return this
    }
}
