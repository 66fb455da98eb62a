/*
 * Converts Version to and from its JSON string form, writing an empty string for a null version.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.weather.util.android.Version

class VersionsAdapter {

  @FromJson
  fun fromJson(version: String?): Version = Version(version)

  @ToJson
  fun toJson(version: Version?) = version?.version.orEmpty()
}
