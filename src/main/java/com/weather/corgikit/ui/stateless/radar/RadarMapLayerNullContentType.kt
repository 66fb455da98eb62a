/*
 * Gives every radar layer item a null content type.
 */
package com.weather.corgikit.ui.stateless.radar

/**
 * Stateless content-type function for reorderable radar layer ids.
 */
object RadarMapLayerNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
