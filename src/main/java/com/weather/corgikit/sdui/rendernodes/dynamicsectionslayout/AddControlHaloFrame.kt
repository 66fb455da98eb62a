package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

/**
 * One frame of the Add-control halo animation.
 *
 * @property outsetFraction Halo outset as a fraction of the control's size.
 * @property alpha Halo overlay opacity.
 */
internal data class AddControlHaloFrame(
    val outsetFraction: Float,
    val alpha: Float,
)
