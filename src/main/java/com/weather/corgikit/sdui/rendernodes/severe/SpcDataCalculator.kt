/*
 * Derives a list of SpcData from an optional severe storm supplement, and may return null.
 */
package com.weather.corgikit.sdui.rendernodes.severe

import com.weather.corgikit.sdui.viewdata.SevereStormSupplement

interface SpcDataCalculator {
    fun getSpcData(supplementData: SevereStormSupplement?): List<SpcData>?
}
