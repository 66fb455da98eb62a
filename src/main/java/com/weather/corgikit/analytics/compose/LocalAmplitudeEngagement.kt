/*
 * Compose modifier that gets the AmplitudeEngagementService from Koin and, when the service holds
 * an engagement instance, anchors the element to it with amplitudeView.
 */
package com.weather.corgikit.analytics.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.amplitude.android.engagement.ui.anchoring.amplitudeView
import com.weather.corgikit.analytics.analytics.service.AmplitudeEngagementService
import org.koin.compose.koinInject

/**
 * Marks this element as an Amplitude Engagement target identified by [tag].
 * The modifier is left unchanged when no engagement instance is available.
 */
fun Modifier.amplitudeTarget(
    tag: String,
    onTrigger: () -> Unit = {},
): Modifier = composed {
    val service: AmplitudeEngagementService = koinInject()
    // Returning the composed receiver adds no element, so the chain is unchanged and onTrigger is
    // never registered.
    val engagement = service.engagement ?: return@composed this
    amplitudeView(engagement, tag, onTrigger)
}
