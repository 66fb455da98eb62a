package com.weather.corgikit.ui.stateless.navigator

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.IntRect

/** Registry of on-screen navigator target rectangles, each stored with its tag. */
class NavigatorRegistry {
	/**
	 * Keyed per modifier instance, so two targets sharing a tag coexist.
	 */
	internal val targets: SnapshotStateMap<Any, Pair<String, IntRect>> = mutableStateMapOf()
}
