package com.weather.helios.ui.backfill

import com.weather.helios.config.AdSlot
import com.weather.helios.config.Properties
import org.junit.Assert.assertEquals
import org.junit.Test

/** J31 ads backfill: which path (web or native) a backfill ad takes, and the slot it requests: the override's ad unit is cut to a suffix of the app's ad unit prefix (another top level of the same network is re-homed under it), and the web path marks the slot web-rendered. */
class BackfillSlotTest {

    private val prefix = "/7646/app_android_us/"
    private val slot = AdSlot(
        adUnitSuffix = "own/unit",
        properties = Properties(refreshTime = null, positionType = null, sessionsDelay = null, parameters = mapOf("pos" to "1")),
        name = "feed_1",
    )

    @Test
    fun theOverrideDecidesBeforeTheMewRenderTypeAndWebNeedsAHostThatCanRenderIt() {
        assertEquals(BackfillPath.Web, resolveBackfillPath(mewRenderType = "native", override = "WEB", canRenderWebAds = true))
        assertEquals(BackfillPath.Native, resolveBackfillPath(mewRenderType = "native", override = "web", canRenderWebAds = false))
        assertEquals(BackfillPath.Web, resolveBackfillPath(mewRenderType = "web", override = "banner", canRenderWebAds = true))
        assertEquals(BackfillPath.Native, resolveBackfillPath(mewRenderType = null, override = null, canRenderWebAds = true))
    }

    @Test
    fun theNativePathTakesTheOverridesSuffixOrKeepsTheSlotsOwn() {
        assertEquals("weather/today", backfillSlot(slot, BackfillPath.Native, "/7646/app_android_us/weather/today", prefix).adUnitSuffix)
        assertEquals("weather/today", backfillSlot(slot, BackfillPath.Native, "/7646/web_us/weather/today", prefix).adUnitSuffix)
        assertEquals("/9999/other/weather/today", backfillSlot(slot, BackfillPath.Native, "/9999/other/weather/today", prefix).adUnitSuffix)
        assertEquals(slot, backfillSlot(slot, BackfillPath.Native, null, prefix))
    }

    @Test
    fun theWebPathMarksTheSlotWebRenderedAndKeepsItsParameters() {
        val web = backfillSlot(slot, BackfillPath.Web, "/7646/app_android_us/weather/today", prefix)
        val webWithoutOverride = backfillSlot(slot, BackfillPath.Web, null, prefix)

        assertEquals("weather/today", web.adUnitSuffix)
        assertEquals(true, web.properties!!.isWebRendered())
        assertEquals(mapOf("pos" to "1"), web.properties!!.parameters)
        assertEquals("own/unit", webWithoutOverride.adUnitSuffix)
        assertEquals(true, webWithoutOverride.properties!!.isWebRendered())
    }
}
