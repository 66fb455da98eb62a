/*
 * Waits one second, then closes the nudge; cancelling the coroutine during the wait skips the
 * close.
 */
package com.amplitude.android.engagement.ui.formfactors

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import kotlinx.coroutines.delay

internal suspend fun dismissNudgeAfterDelay(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge,
) {
    delay(1000)
    engagement.closeNudge(nudge)
}
