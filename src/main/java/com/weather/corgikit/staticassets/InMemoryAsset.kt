/*
 * Turns bundled raw resources and assets into typed values, each object getting its
 * ResourceProvider through Koin injection. Each read falls back when the resource text is null: an
 * empty string, a default WeatherConditions, or an empty list. Licenses are parsed with the
 * injected adapters and then filtered before being returned.
 */
package com.weather.corgikit.staticassets

import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses.LicenseItem
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.serialization.StaticAssetsJson
import com.weather.util.ui.ResourceProvider
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * In process asset that the app can read.
 *
 * Each asset should be detached from the rest, so this interface doesn't take parameters.
 */
sealed interface InMemoryAsset<AssetType> {
  @Throws(IOException::class)
  suspend fun read(): AssetType

  /**
   * JSON describing the default loading animation.
   */
  data object DefaultLoadingAnimationAsset : InMemoryAsset<String>, KoinComponent {
    private val resourceProvider: ResourceProvider by inject()
    override suspend fun read(): String = resourceProvider.rawString(R.raw.loading_animation) ?: ""
  }

  /**
   * Description of the backgrounds used in the app.
   */
  data object DefaultWeatherConditionsAsset : InMemoryAsset<WeatherConditions>, KoinComponent {
    private val adapters: Adapters by inject()
    private val resourceProvider: ResourceProvider by inject()

    @OptIn(ExperimentalSerializationApi::class)
    override suspend fun read(): WeatherConditions =
      resourceProvider.rawString(R.raw.static_asset_headerbackgrounds)?.let {
        // A null resource falls back to WeatherConditions(), but malformed JSON throws from
        // decodeFromString.
        StaticAssetsJson.decodeFromString<WeatherConditions>(it)
      } ?: WeatherConditions()
  }

  /**
   * Bundled open source licenses.
   */
  data object LicensesAsset : InMemoryAsset<List<LicenseItem>>, KoinComponent {
    private val adapters: Adapters by inject()
    private val resourceProvider: ResourceProvider by inject()

    /**
     * Keeps an item only if its first license has a non-empty name and URL, its dependency is
     * non-null and does not start with "androidx.", and its project differs from the item just
     * before it in the input. A null dependency makes the comparison null == false, so that item
     * is dropped.
     */
    private fun List<LicenseItem>.getFilteredLicenses(): List<LicenseItem> {
      return if (this.isEmpty()) {
        this
      } else {
        val filteredList = mutableListOf<LicenseItem>()
        var prevLicenseItem: LicenseItem? = null

        this.forEach { licenseItem ->
          if (
            licenseItem.licenses.isNotEmpty() &&
            !licenseItem.licenses[0].license.isNullOrEmpty() &&
            !licenseItem.licenses[0].licenseUrl.isNullOrEmpty() &&
            prevLicenseItem?.project != licenseItem.project &&
            licenseItem.dependency?.startsWith("androidx.") == false
          ) {
            filteredList.add(licenseItem)
          }
          // Updated for every item, kept or not, so for projects A, A the second A is always
          // dropped, even when the first A failed another check.
          prevLicenseItem = licenseItem
        }

        filteredList
      }
    }

    /**
     * Missing asset text is passed on as "", and a null parse result becomes an empty list before
     * filtering.
     */
    @Throws(IOException::class)
    override suspend fun read(): List<LicenseItem> =
      (adapters.licenses.fromJson(resourceProvider.assetString("open_source_licenses.json") ?: "")
        ?: emptyList()).getFilteredLicenses()
  }
}
