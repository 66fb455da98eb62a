/*
 * Answers every page name with a new, empty AdConfig and never returns null.
 */
package com.weather.corgikit.sdui.composer.adconfig

internal class StubbedAdConfigCollator : AdConfigCollator {

    override suspend fun getAdConfig(pageName: String): AdConfig = AdConfig()
}
