package com.weather.Weather.locationalerts

import android.app.NotificationManager
import android.content.Context
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.push.AlertResponseField
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.airlock.sdk.AirlockManager
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.LocationChange.Flags
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.prefs.TwcPrefs
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * L07 location alerts: a follow-me change at least 100 miles (the default limit) from the location
 * kept at airplane mode posts one alert on the location-alerts channel, "Welcome to NAME!", that
 * opens the main screen with the location-alerts product; a nearer change, one that deactivates
 * follow-me, one under a restricted privacy regime (these two keep the pending flag), one while
 * the Airlock feature is off or one with no location pending posts nothing. A checked change clears
 * the pending flag, so one airplane-mode snapshot gives at most one alert.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = FlagshipApplication::class,
    shadows = [LocationAlertNotifierTest.ShadowAirlockManager::class],
    instrumentedPackages = ["com.weather.airlock.sdk"],
)
class LocationAlertNotifierTest {

    /** Airlock's feature as the server would give it: on, no configuration (so the defaults hold). */
    @Implements(AirlockManager::class)
    class ShadowAirlockManager {
        @Implementation
        fun getFeature(name: String) = Feature(name, featureOn, Feature.Source.SERVER)
    }

    private val prefs = TwcPrefs.getInstance()
    private val manager get() =
        AbstractTwcApplication.getRootContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        featureOn = true
        restricted = false
        // The tree has no PrivacyManager implementation; the notifier's injector reads it from Koin.
        val privacy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrivacyManager::class.java)) { _, method, _ ->
            if (method.name == "isRegimeRestricted") restricted else error(method.name)
        } as PrivacyManager
        loadKoinModules(module { single { privacy } })
        // Airplane mode turned on in Boston.
        prefs.putBoolean(TwcPrefs.Keys.LOCATION_ALERTS_SEND_NOTIFICATION, true)
        prefs.putDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LATITUDE, 42.36)
        prefs.putDouble(TwcPrefs.Keys.LOCATION_ALERTS_LAST_KNOWN_LOCATION_LONGITUDE, -71.06)
    }

    /**
     * The app's start chain starts Koin and installs its crash handler, which reads that Koin; the
     * next test's app starts both again, and tests without the app keep the JVM's own handler.
     */
    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun followMe(lat: Double, lng: Double, vararg flags: Flags) = LocationAlertNotifier.getInstance().onLocationChange(
        LocationChange(
            flags.toSet(),
            SavedLocation("p", lat = lat, lng = lng, displayName = "New York"),
            SavedLocationsSnapshot(null, emptyList(), emptyList(), null),
        )
    )

    private fun pending() = prefs.getBoolean(TwcPrefs.Keys.LOCATION_ALERTS_SEND_NOTIFICATION, false)

    @Test
    fun farFollowMeChangePostsTheAlert() {
        followMe(40.71, -74.01, Flags.FOLLOW_ME_CHANGE)

        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(ChannelInfo.LOCATION_ALERTS.channelId, posted.channelId)
        assertEquals("Welcome to New York!", shadowOf(posted).contentTitle)
        assertEquals("Check the forecast of your new location", shadowOf(posted).contentText)
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(
            AugmentedAlertProductType.PRODUCT_LOCATION_ALERTS.productName,
            opened.getStringExtra(AlertResponseField.PRODUCT.fieldName)
        )
        assertFalse(pending())
    }

    @Test
    fun nearChangePostsNothingAndClearsTheFlag() {
        // Providence is about 40 miles from Boston.
        followMe(41.82, -71.41, Flags.FOLLOW_ME_CHANGE)

        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        assertFalse(pending())
    }

    @Test
    fun deactivatedRestrictedFeatureOffOrNotPendingPostsNothing() {
        followMe(40.71, -74.01, Flags.FOLLOW_ME_CHANGE, Flags.FOLLOW_ME_DEACTIVATED)
        assertTrue(pending())

        restricted = true
        followMe(40.71, -74.01, Flags.FOLLOW_ME_CHANGE)
        assertTrue(pending())
        restricted = false

        featureOn = false
        followMe(40.71, -74.01, Flags.FOLLOW_ME_CHANGE)
        assertFalse(pending())

        // The check cleared the flag, so the next change finds no pending location.
        featureOn = true
        followMe(40.71, -74.01, Flags.FOLLOW_ME_CHANGE)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    companion object {
        @JvmStatic
        var featureOn = true
        var restricted = false
    }
}
