package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.constants.MoEngageContextResolution
import com.weather.corgikit.analytics.constants.MoEngageScreenContext
import com.weather.corgikit.analytics.constants.resolveMoEngageContext
import org.junit.Assert.assertEquals
import org.junit.Test

/** J33 analytics: MoEngage gets the screen context of the visible page (owner first, shell pages and no key ignored, page keys matched whatever their case, spacing or suffix, unknown keys reported as they came) and the app version as major * 10000 + minor. */
class MoEngageContextTest {

    private fun resolve(pageKey: String?, subTabPageKey: String? = null, owner: MoEngageScreenContext? = null) =
        resolveMoEngageContext(owner, ownedContext = null, pageKey = pageKey, subTabPageKey = subTabPageKey, selectedSubTabId = "tab")

    @Test
    fun screenContextFollowsOwnerShellAndPageKeyRules() {
        assertEquals(MoEngageContextResolution.Context(MoEngageScreenContext.PROFILE.key), resolve("Video Page", owner = MoEngageScreenContext.PROFILE))
        assertEquals(MoEngageContextResolution.Ignore, resolve(null))
        assertEquals(MoEngageContextResolution.Ignore, resolve("Home  Tabs Page (x)"))
        assertEquals(MoEngageContextResolution.Context(MoEngageScreenContext.VIDEO.key), resolve(" video   PAGE | promo"))
        assertEquals(MoEngageContextResolution.Context("${MoEngageScreenContext.ACTIVITY_HUB.key}_golf"), resolve("ActivityHub Golf Subtab Page"))
        assertEquals(MoEngageContextResolution.Unknown("Mystery Page", "tab"), resolve("Video Page", subTabPageKey = "Mystery Page"))
    }

    @Test
    fun appVersionBecomesANumber() {
        assertEquals(listOf(150099, 10002, 160000, null), listOf("15.99", "1.2.3", "16", "x.1").map { it.toNumericVersion() })
    }
}
