/*
 * Bundles an airport row's display data (icon resource id, texts, RiskIndex, optional countdown)
 * and its identifiers and location codes into one immutable value.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclist

import androidx.annotation.DrawableRes
import com.weather.corgikit.sdui.rendernodes.travel.shared.RiskIndex

/**
 * Only countDown and selectedDate may be null; trackDate and trackDateText stay non-null Strings
 * whatever hasTrackDate holds.
 */
@Suppress("unused")
data class AirportUiItem(@DrawableRes val iconId: Int,
                         val title: String,
                         val iataCode: String,
                         val hasTrackDate: Boolean,
                         val trackDateText: String,
                         val trackDate: String,
                         val countDown: String?,
                         val risk: RiskIndex,

                         val id: Long,
                         val placeId: String,
                         val geoCode: String,
                         val icaoCode: String,
                         val city: String,
                         val adminDistrictCode: String,
                         val selectedDate: Long?)
