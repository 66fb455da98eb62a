package com.weather.Weather.dfpp.ads

import android.content.Context
import com.weather.Weather.dfpp.ads.TwcCfgObject.ServerType
import com.weather.Weather.dfpp.ads.TwcCfgObject.TimerKey
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L02 DFP banner (TwcAdView, gen-2 main screen): a slot's ad unit id is the stored ads config's
 * prefix for the device's language and region followed by the slot's suffix, from the production
 * config until the user picks the test server (settings); the first launch after install counts as
 * "new" for the launch beacons until the launch is recorded.
 */
@RunWith(RobolectricTestRunner::class)
class TwcAdViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    private fun adsConfig(prefix: String, minRefreshSeconds: Int) =
        """{"adUnitPrefixes":[{"language":"en","region":"US","adUnitPrefix":"$prefix"}],""" +
            """"adSlots":[{"slotName":"weather.now","adUnitSuffix":"now","requiresAdRefresh":true}],""" +
            """"timers":{"mininumRefreshIntervalSeconds":$minRefreshSeconds,"autoRefreshSeconds":120}}"""

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun adUnitIdComesFromTheChosenServersConfig() {
        val now = System.currentTimeMillis()
        context.getSharedPreferences("apc", Context.MODE_PRIVATE).edit()
            .putString("b", adsConfig("/1/app/", 30)).putLong("u", now).commit()
        context.getSharedPreferences("atc", Context.MODE_PRIVATE).edit()
            .putString("b", adsConfig("/2/test/", 45)).putLong("u", now).commit()

        assertEquals(ServerType.SERVER_PRODUCTION, UserSelectionUtils.getServerType(context))
        assertEquals("/1/app/now", TwcAdView.getDynamicDfpAdUnitId(context, "weather.now"))
        assertEquals("weather.now", TwcAdView.getRecentSlotName())

        UserSelectionUtils.setServerType(context, ServerType.SERVER_TEST)

        assertEquals(ServerType.SERVER_TEST, UserSelectionUtils.getServerType(context))
        assertEquals("/2/test/now", TwcAdView.getDynamicDfpAdUnitId(context, "weather.now"))
        assertEquals(45, TwcCfgAds.getTimer(context, ServerType.SERVER_TEST, TimerKey.MIN_REFRESH_SEC))
    }

    @Test
    fun firstLaunchIsNewUntilRecorded() {
        assertEquals("new", MacroValueUtils.getAdLaunchInfo(context))

        MacroValueUtils.updateAdLaunchInfo(context)

        assertEquals("", MacroValueUtils.getAdLaunchInfo(context))
    }
}
