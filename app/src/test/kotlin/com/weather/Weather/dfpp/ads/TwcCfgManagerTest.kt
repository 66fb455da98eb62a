package com.weather.Weather.dfpp.ads

import android.content.Context
import com.weather.Weather.dfpp.ads.TwcCfgObject.ConfigType
import com.weather.Weather.dfpp.ads.TwcCfgObject.ServerType
import com.weather.Weather.dfpp.ads.TwcCfgObject.TimerKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L02 DFP ad configuration: a fresh stored production ads config is what TwcCfgManager hands out
 * (timers and slots parsed); a body that is not JSON is refused and leaves the stored one in place.
 */
@RunWith(RobolectricTestRunner::class)
class TwcCfgManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("apc", Context.MODE_PRIVATE)
    private val body = """{"adUnitPrefixes":[{"language":"en","region":"US","adUnitPrefix":"/1/app/"}],""" +
        """"adSlots":[{"slotName":"weather.now","adUnitSuffix":"now","requiresAdRefresh":true}],""" +
        """"timers":{"mininumRefreshIntervalSeconds":30,"autoRefreshSeconds":120}}"""

    @Test
    fun freshStoredAdsConfigIsServed() {
        prefs.edit().putString("b", body).putLong("u", System.currentTimeMillis()).commit()

        val cfg = TwcCfgManager.getCfgObject(context, ConfigType.CONFIG_ADS, ServerType.SERVER_PRODUCTION)

        assertNotNull(cfg)
        val timers = cfg!!.getAdsTimers(ServerType.SERVER_PRODUCTION)
        assertEquals(30, timers.get(TimerKey.MIN_REFRESH_SEC.ordinal))
        assertEquals(120, timers.get(TimerKey.AUTO_REFRESH_AFTER_SEC.ordinal))
        assertEquals("now", cfg.getAdsSlots(ServerType.SERVER_PRODUCTION)["weather.now"]?.adUnitSuffix)
    }

    @Test
    fun invalidBodyIsRefusedAndStoredOneKept() {
        prefs.edit().putString("b", body).commit()

        assertNull(TwcCfgManager.validateAndPersist(prefs, "not json", System.currentTimeMillis()))
        assertEquals(body, prefs.getString("b", null))
    }
}
