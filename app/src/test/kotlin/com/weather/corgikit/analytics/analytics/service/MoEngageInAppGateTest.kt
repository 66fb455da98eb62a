package com.weather.corgikit.analytics.analytics.service

import com.weather.helios.AdsState
import org.junit.Assert.assertEquals
import org.junit.Test

/** J35 in-app messages: a MoEngage in-app message is held back while an interstitial shows, after one was shown this session, or once an in-app was shown; the first of these reasons is given. */
class MoEngageInAppGateTest {

    @Test
    fun inAppMessagesYieldToInterstitialsAndShowOnce() {
        assertEquals(null, inAppBlockedReason(AdsState()))
        assertEquals("interstitial-showing", inAppBlockedReason(AdsState(isShowingInterstitial = true, interstitialsShownThisSession = 1, moEngageInAppMessage = true)))
        assertEquals("interstitial-shown-this-session", inAppBlockedReason(AdsState(interstitialsShownThisSession = 1, moEngageInAppMessage = true)))
        assertEquals("in-app-already-shown", inAppBlockedReason(AdsState(moEngageInAppMessage = true)))
    }
}
