/*
 * Provides shared helpers for alert messages: a seasonal string lookup, three factory lambdas that
 * wrap a collection of alert messages in a ShareableMessage, and a converter that turns an
 * optional string resource into a description function. The three factories differ only in their
 * string converter. The severe and pollen factories use the with-description converter, and the
 * normal factory uses the short one. Each factory fetches LocationManager, ConfigurationManagers
 * and the application resources only when it is invoked.
 */
package com.weather.Weather.push.alertmessages

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.weather.Weather.R
import com.weather.Weather.alertcenter.DefaultSeasonallyContextualStringLookup
import com.weather.Weather.app.Navigator
import com.weather.Weather.config.ConfigurationManagers
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.push.notifications.AlertMessageStringConverterShort
import com.weather.Weather.push.notifications.AlertMessageStringConverterWithDescription
import com.weather.Weather.settings.SettingsDiModule
import com.weather.Weather.share.ShareableMessage
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.time.SystemTimeProvider
import com.weather.util.ui.UIUtil

// Chromebooks open the main screen instead of the radar screen
private val mapActivity: Class<out Activity> =
    if (UIUtil.isChromebook()) MainActivity::class.java
    else Navigator.getRadarClass()

/**
 * Built once, when this file's top-level properties are first initialized, from the system clock
 * and the winter time frame that the settings module derives from the Airlock manager.
 */
internal val stringLookup = DefaultSeasonallyContextualStringLookup(
    SystemTimeProvider(),
    run {
        // run only groups the call and returns the time frame it produces.
        SettingsDiModule().provideWinterTimeFrame(AirlockManager.getInstance())
    }
)

/**
 * The cast gives the property the function type (Collection<UpsxAlertMessage>) -> ShareableMessage
 * instead of one returning UpsxShareable.
 */
val severeShareable = { severeWeatherAlertMessages: Collection<UpsxAlertMessage> ->
    UpsxShareable(
        severeWeatherAlertMessages,
        AlertMessageStringConverterWithDescription(
            LocationManager.getInstance(),
            ConfigurationManagers.getInstance(),
            AbstractTwcApplication.rootContext.resources,
            R.string.share_post_text
    ))
} as (Collection<UpsxAlertMessage>) -> ShareableMessage

val normalShareable = { alertMessages: Collection<UpsxAlertMessage> ->
    UpsxShareable(
        alertMessages,
        AlertMessageStringConverterShort(
            LocationManager.getInstance(),
            ConfigurationManagers.getInstance(),
            AbstractTwcApplication.rootContext.resources,
            R.string.share_post_text
    ))
} as (Collection<UpsxAlertMessage>) -> ShareableMessage

val pollenShareable = { pollenAlertMessages: Collection<UpsxAlertMessage> ->
    UpsxShareable(
        pollenAlertMessages,
        AlertMessageStringConverterWithDescription(
            LocationManager.getInstance(),
            ConfigurationManagers.getInstance(),
            AbstractTwcApplication.rootContext.resources,
            R.string.share_post_text
    ))
} as (Collection<UpsxAlertMessage>) -> ShareableMessage

/**
 * A null receiver gives null. Otherwise the result ignores the message and resolves the resource
 * with the given context, so R.string.x becomes { _, ctx -> ctx.getString(R.string.x) }.
 */
internal fun @receiver:StringRes Int?.toDescription(): ((UpsxAlertMessage, Context) -> String)? =
    this?.let { { _, context -> context.getString(it) } }
