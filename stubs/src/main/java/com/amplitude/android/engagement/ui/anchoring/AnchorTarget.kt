// Stand-in for the Amplitude Engagement SDK's anchoring modifier (served by no registry): no nudge
// is shown, so there is nothing to anchor and the modifier is returned unchanged.
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.AmplitudeEngagement

/**
 * Marks the element as the engagement target [tag]; [onTrigger] would run when a nudge triggers
 * it.
 */
fun Modifier.amplitudeView(
    engagement: AmplitudeEngagement,
    tag: String?,
    onTrigger: (() -> Unit)?,
): Modifier = this
