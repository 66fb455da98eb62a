package com.weather.pangea.mapbox

import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.feature.ClusterStyler
import com.weather.pangea.layer.feature.FeatureFilterer
import com.weather.pangea.layer.feature.FeatureStyler
import com.weather.pangea.network.HttpClient
import java.util.Comparator

/**
 * Builder-style settings for an import; every with* method mutates and returns this same instance
 * for chaining.
 */
@ExperimentalPangeaApi
class ImportContext {
  var httpClient: HttpClient? = null
  var sunApiKey: String? = null
  /**
   * Defaults to 1.0 when withDensity is never called.
   */
  var density: Double = 1.0

  /**
   * A map from formatting ID to FeatureStyler
   */
  var featureStylerLookup: (String) -> FeatureStyler? = { null }

  /**
   * A map from formatting ID to FeatureComparator
   */
  var featureComparatorLookup: (String) -> Comparator<Feature>? = { null }

  /**
   * A map from cluster formatting ID to ClusterStyler
   */
  var clusterStylerLookup: (String) -> ClusterStyler? = { null }

  /**
   * Lookup map for custom feature filtering
   */
  var featureFiltererLookup: (String) -> FeatureFilterer? = { null }

  /**
   * Allows specifying a custom filter or sort for the frame times of a source.
   */
  var filterTimesLookup: (String) -> ((List<DataTime>) -> List<DataTime>)? = { null }

  /**
   * Replaces any previously set client; the property stays null unless this is called.
   */
  fun withHttpClient(httpClient: HttpClient) = apply {
    this.httpClient = httpClient
  }

  fun withSunApiKey(apiKey: String) = apply {
    this.sunApiKey = apiKey
  }

  fun withDensity(density: Double) = apply { this.density = density }

  fun withFeatureStylerLookup(lookup: (String) -> FeatureStyler?) = apply {
    featureStylerLookup = lookup
  }

  fun withFeatureComparatorLookup(lookup: (String) -> Comparator<Feature>?) = apply {
    featureComparatorLookup = lookup
  }

  fun withClusterStylerLookup(lookup: (String) -> ClusterStyler?) = apply {
    clusterStylerLookup = lookup
  }

  /**
   * The lookup itself may return null for an ID, meaning no function for that source.
   */
  fun withFilterTimesLookup(lookup: (String) -> ((List<DataTime>) -> List<DataTime>)?) = apply {
    filterTimesLookup = lookup
  }

  fun withFeatureFiltererLookup(lookup: (String) -> FeatureFilterer?) = apply {
    featureFiltererLookup = lookup
  }
}
