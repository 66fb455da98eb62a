/*
 * Resolves the icons, colors, view ids and icon size used by the health activities card's index
 * dials. Most methods return a fixed resource id or look up a fixed color. The allergy color
 * depends on the allergy type and amount, and the run icon is found by name at runtime. Every
 * method is open, and color and size values are read through the injected
 * AndroidResourceLookupUtil.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.weather.Weather.R
import com.weather.Weather.daybreak.util.AndroidResourceLookupUtil
import com.weather.Weather.facade.PollenFacade
import com.weather.Weather.lifestyle.AllergyUtil
import com.weather.Weather.lifestyle.LifestyleUtils
import com.weather.dal2.weatherdata.lifestyle.AllergyTypes
import javax.inject.Inject

open class HealthActivitiesResourceProvider @Inject constructor(private val resourceProvider: AndroidResourceLookupUtil) {

    @DrawableRes
    open fun allergyIcon()= R.drawable.ic_health_activities_allergy

    @ColorInt
    open fun allergyColor(allergy: PollenFacade.AllergyWrapper): Int {
        // toInt truncates, so a scaledAmount of 0.456 gives 45 and any value below 0.01 gives 0.
        val percentage = (allergy.scaledAmount * 100).toInt()

        // Breathing allergies are judged on the raw amount, while every other type uses the 0–100
        // style percentage computed above.
        val maxColor = when (allergy.allergyTypes) {
            AllergyTypes.BREATHING -> AllergyUtil.getMaxColorForBreathing(allergy.amount)
            else -> AllergyUtil.getMaxPollenAndMoldColor(percentage)
        }

        // The chosen value is used as a color resource id and converted here to a color int.
        return resourceProvider.getColor(maxColor)
    }

    @IdRes
    open fun allergyViewId() = R.id.healthActivitiesAllergyIndexView

    @DrawableRes
    open fun boatBeachIcon()= R.drawable.ic_health_activities_boat_and_beach

    @ColorInt
    open fun boatBeachColor() = resourceProvider.getColor(R.color.health_activities_dial_boat_beach)

    @IdRes
    open fun boatBeachViewId() = R.id.healthActivitiesBoatBeachIndexView

    @DrawableRes
    open fun coldFluIcon()= R.drawable.ic_health_activities_cold_and_flu

    /**
     * The caller supplies the color resource, so the risk-level choice is made outside this class.
     */
    @ColorInt
    open fun coldFluColor(colorRes: Int) = resourceProvider.getColor(colorRes)

    @ColorInt
    open fun coldFluEmptyColor() = resourceProvider.getColor(R.color.health_activities_dial_default)

    @IdRes
    open fun coldFluViewId() = R.id.healthActivitiesColdFluIndexView

    @DrawableRes
    open fun runIcon(): Int {
        // The resource name comes from LifestyleUtils and is resolved by name as a drawable. An id
        // is therefore only found if a drawable with that exact name exists.
        val runIconName = LifestyleUtils.getGoRunResourceStringResName("ic_health_activities")
        return resourceProvider.getResId(runIconName, "drawable")
    }

    @IdRes
    open fun runViewId() = R.id.healthActivitiesRunIndexView

    @Dimension
    open fun defaultIconSize(): Int {
        // Returns a size in pixels, converted from the dimension resource for the current display.
        return resourceProvider.getDimensionPixelSize(R.dimen.main_feed_card_dial_icon_size)
    }
}
