/*
 * Maps an air quality category index on a given scale to a dial color from resources and to a dial
 * fill fraction.
 */
package com.weather.Weather.daybreak.cards.airquality

import androidx.annotation.ColorInt
import com.weather.Weather.daybreak.util.ResourceLookupUtil
import com.weather.dal2.weatherdata.AirQualityScale
import dagger.Reusable
import javax.inject.Inject

@Reusable
open class AirQualityScalePresenter @Inject constructor(private val colorLookupUtil: ResourceLookupUtil) {

    @ColorInt
    fun getIndexColor(categoryIndex: Int, scale: AirQualityScale): Int {
        val colorName = AirQualityScale.getColorResName(scale)
        // The color resource name is built from the scale's color name and the index, then
        // resolved as a color resource by name.
        val name = String.format("air_quality_%s_%s", colorName, categoryIndex)

        val resId = colorLookupUtil.getResId(name, "color")
        return colorLookupUtil.getColor(resId)
    }

    /**
     * Return the category index as a fraction of the scale's maximum category index.
     */
    fun getIndexRatio(categoryIndex: Int, scale: AirQualityScale): Float {
        val max = AirQualityScale.getMaxCategoryIndex(scale)
        // Float division: an index of 3 with a maximum of 6 gives 0.5. An index above the maximum
        // gives more than 1, and a maximum of 0 gives Infinity or NaN instead of throwing.
        return categoryIndex.toFloat() / max
    }

}
