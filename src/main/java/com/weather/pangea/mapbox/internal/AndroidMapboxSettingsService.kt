/*
 * Writes map language and worldview choices into the persistent Mapbox settings service. Each
 * setter first turns on local localization, so a caller needs no separate enable step. Because the
 * storage is persistent, the values are meant to outlast this instance.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.bindgen.Value
import com.mapbox.common.SettingsServiceFactory
import com.mapbox.common.SettingsServiceStorageType
import com.weather.pangea.map.WorldView
import java.util.Locale

internal class AndroidMapboxSettingsService : MapboxSettingsService {
    private val settingsService = SettingsServiceFactory.getInstance(SettingsServiceStorageType.PERSISTENT)

    override fun setLocale(locale: Locale) {
        enableLocalization()
        // The locale is stored as a BCP 47 tag, for example "en-US".
        val tag = locale.toLanguageTag()
        settingsService.set("com.mapbox.common.i18n.language", Value(tag))
    }

    override fun setWorldView(worldView: WorldView) {
        enableLocalization()
        // getValue throws if worldViewMap has no entry for the given WorldView.
        settingsService.set("com.mapbox.common.i18n.worldview", Value(worldViewMap.getValue(worldView)))
    }

    private fun enableLocalization() {
        settingsService.set("com.mapbox.maps.internal.enable_local_i18n", Value(true))
    }
}
