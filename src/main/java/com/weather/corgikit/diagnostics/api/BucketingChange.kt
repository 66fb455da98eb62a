/*
 * Records a key, variant and change, each optional and null by default.
 */
package com.weather.corgikit.diagnostics.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucketingChange(val key: String?=null, val variant: String?=null, val change: String?=null)
