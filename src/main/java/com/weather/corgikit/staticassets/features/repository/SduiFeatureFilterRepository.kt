/*
 * Declares three string lists for implementations to supply: config names, module types and pages.
 */
package com.weather.corgikit.staticassets.features.repository

interface SduiFeatureFilterRepository {

    val configNames: List<String>

    val moduleTypes: List<String>

    val pages: List<String>
}
