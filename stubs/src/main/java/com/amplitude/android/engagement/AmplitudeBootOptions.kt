// Stand-in for the Amplitude Engagement SDK's boot options (served by no registry), with only the
// members the app calls.
package com.amplitude.android.engagement

import com.amplitude.core.events.BaseEvent

/**
 * The user and device the SDK boots for, and the callbacks it calls with each event it sends.
 */
class AmplitudeBootOptions(
    val userId: String,
    val deviceId: String? = null,
    val eventCallbackOnSend: Array<(BaseEvent) -> Unit> = emptyArray(),
)
