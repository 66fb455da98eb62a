/*
 * Defines a suspending per-page lookup that returns an AdConfig or null.
 */
package com.weather.corgikit.sdui.composer.adconfig

internal interface AdConfigCollator {
    suspend fun getAdConfig(pageName: String): AdConfig?
}
