/*
 * Finds layer configurations by id across overlays, other layers and add-ons. Picks a basemap
 * style URL from country and language overrides, then falls back to the basemap's general style
 * URL and finally to the basemap default. The AppState overload supplies the geo-IP country and
 * map language.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

public class RadarConfiguration(
  public val overlays: ImmutableList<OverlayConfiguration> = persistentListOf(),
  public val addOns: ImmutableList<AddOnLayerConfiguration> = persistentListOf(),
  public val others: ImmutableList<LayerConfiguration> = persistentListOf(),
  public val styles: ImmutableMap<MapBasemap, BasemapStyleConfig> = persistentMapOf(),
  /** The static asset shown under the layers in the map preview for the roads. */
  public val roadPreview: String? = null,
  /** The legends the layers name, by legend id. */
  public val legends: ImmutableMap<String, Legend> = persistentMapOf(),
) {
  public companion object {
    public const val COLD_AND_FLU: String = "coldAndFlu"
    public const val BREATHING: String = "breathing"
    /**
     * Wildcard language key within a country's style URLs.
     */
    public const val ANY_LANGUAGE: String = "*"
  }

  public fun findLayer(id: String): LayerConfiguration? {
    // A matching overlay resolves to its first animation only, never falling back to other layers
    val overlay = overlays.firstOrNull { it.id == id }
    if (overlay != null) {
      val animation = overlay.animations.firstOrNull()
      // The past layer wins over the future one, and an overlay without animations yields null.
      return animation?.past ?: animation?.future
    }
    return others.firstOrNull { it.id == id }
      ?: addOns.firstOrNull { it.id == id }
  }

  public fun getBasemapConfig(
    basemap: MapBasemap,
    geoIPCountry: String,
    languageCode: String,
  ): MapBasemapConfig {
    // For language es, a non-blank es entry wins, then a non-blank * entry, then
    // nonRegionalStyleUrl. An unknown country or basemap goes straight to that fallback.
    val regionalConfig = styles[basemap]?.regionalStyleUrls?.get(geoIPCountry)
    val styleUrl =
      listOfNotNull(
        regionalConfig?.get(languageCode),
        regionalConfig?.get(ANY_LANGUAGE),
      ).firstOrNull { it.isNotBlank() } ?: nonRegionalStyleUrl(basemap)

    return MapBasemapConfig(styleUrl)
  }

  public fun nonRegionalStyleUrl(basemap: MapBasemap): String =
    styles[basemap]?.styleUrl ?: basemap.defaultStyleUrl

  public fun getBasemapConfig(basemap: MapBasemap, appState: AppState): MapBasemapConfig =
    getBasemapConfig(basemap, appState.geoIPCountry, appState.mapLanguageCode())
}
