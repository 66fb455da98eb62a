/*
 * Declares one method returning a flow of nullable skin health values.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth.data

import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth

import kotlinx.coroutines.flow.Flow

interface SkinHealthInsightsProvider {
    fun insights(): Flow<SkinHealth?>
}
