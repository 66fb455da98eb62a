/*
 * Casts three view-data values to their specific types and bundles them into a Triple in argument
 * order. Each cast allows null, but a non-null value of another type throws ClassCastException.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.SmartContentViewData
import com.weather.corgikit.sdui.viewdata.ViewData

suspend fun combineViewData(
    smartContentViewData: ViewData?,
    personalizedAssetsViewData: ViewData?,
    contentMediaViewData: ViewData?,
): Triple<SmartContentViewData?, PersonalizedAssetsViewData?, ContentMediaViewData?> {
    return Triple(
        smartContentViewData as SmartContentViewData?,
        personalizedAssetsViewData as PersonalizedAssetsViewData?,
        contentMediaViewData as ContentMediaViewData?
    )
}
