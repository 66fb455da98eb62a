/*
 * Holds a feature's child list; with no argument, the list is empty.
 */
package com.weather.Weather.snapshot

import com.ibm.airlock.common.data.Feature

data class SnapshotFeatureChildren(val data: List<Feature> = emptyList())
