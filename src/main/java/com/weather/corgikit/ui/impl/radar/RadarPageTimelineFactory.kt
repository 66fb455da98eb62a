/*
 * The caller of create supplies the timeline's coroutine scope and its initial autoplay flag.
 */
package com.weather.corgikit.ui.impl.radar

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a [RadarPageTimeline] for a radar page.
 */
interface RadarPageTimelineFactory {
    fun create(scope: CoroutineScope, autoplay: Boolean): RadarPageTimeline
}
