/*
 * Identifies a skeleton source by its key; equality compares sourceKey only.
 */
package com.weather.corgikit.view

data class SkeletonSource(val sourceKey: String)
