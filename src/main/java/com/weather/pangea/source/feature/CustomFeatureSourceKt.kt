/*
 * Holds a file-private tag constant named for the custom feature source.
 */
package com.weather.pangea.source.feature

private const val TAG = "CustomFeatureSource"
