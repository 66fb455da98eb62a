/*
 * Casts two view data values into one typed pair.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData

internal class AssetsAndMediaCombiner() {
    /**
     * Null passes through, but a non-null value of another type throws ClassCastException.
     */
    suspend operator fun invoke(vd0: ViewData?, vd1: ViewData?) = Pair(vd0 as PersonalizedAssetsViewData?, vd1 as ContentMediaViewData?)
}
