/*
 * Contract for a supply-side ad source: it can be switched on or off, is initialized from the
 * config and a context, requests bids for an ad model, and is told when the app goes to the
 * background.
 */
package com.weather.helios.ssps

import android.content.Context

import com.weather.helios.AdModel
import com.weather.helios.config.HeliosConfig

interface SSPProvider {
    var isEnabled: Boolean
    val name: String
    suspend fun requestBids(adModel: AdModel)
    suspend fun initialized(heliosConfig: HeliosConfig, context: Context)
    fun setAppInBackground(isBackground: Boolean)
}
