/*
 * Lets shared UI code mask a Compose element in Amplitude session replay by adding ampMask to the
 * given modifier.
 */
package com.weather.Weather.sessionreplay

import androidx.compose.ui.Modifier
import com.amplitude.android.sessionreplay.compose.ampMask
import com.weather.util.ui.SessionReplayMaskHook

class AmpSessionReplayMaskHook : SessionReplayMaskHook{
    override fun apply(modifier: Modifier): Modifier {
        return modifier.ampMask()
    }
}
