package com.weather.pangea.visual

/**
 * Represent an image scale.
 * @property scale If the image will be also scaled by a factor of [scale].
 * Images may be scaled for several reasons. e.g.: Make them larger during animations
 * and return to its original scale after. When UI scale is changed, images are scaled also.
 */
data class ImageScale(
    val scale: CalculatedDouble = DoubleLiteral.ONE,
) {
    
    constructor(options: ImageScaleOptions) : this(
        scale = options.scale
    )
    
    /**
     * Built through default options, so scale is DoubleLiteral.ONE.
     */
    constructor() : this(ImageScaleOptions())
    
    /** Create a new [ImageScale] with changes defined by [update]. */
    fun copy(update: ImageScaleOptions.() -> Unit): ImageScale {
        // The update runs on a fresh builder, so this instance stays unchanged.
        val options = toOptions()
        update(options)
        return ImageScale(options)
    }
    
    /** Convert this object into a [ImageScaleOptions] instance. */
    fun toOptions(): ImageScaleOptions {
        val result = ImageScaleOptions()
        result.scale = scale
        return result
    }
    
    companion object {
        /** The default instance of ImageScale. */
        val DEFAULT = ImageScale()
    }
}
