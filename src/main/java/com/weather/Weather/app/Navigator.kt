package com.weather.Weather.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.weather.Weather.daybreak.MainActivity
import com.weather.Weather.hourly.HourlyForecastDetailActivity
import com.weather.Weather.map.interactive.pangea.RadarMapActivity
import com.weather.Weather.map.interactive.pangea.StormsMapActivity
import com.weather.Weather.tenday.DailyForecastDetailActivity
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Where the older screens send the user for a detail screen: the hourly, daily, radar and storms
 * screens open the current app's pages; the alerts screen of the older app is not built, so that is
 * the main screen ([MainActivity], which opens the current app's main screen).
 */
object Navigator {

    /** Signals that the app is ready for navigation (a screen that waited for a location sends Unit). */
    val appReadyForNavigation: Subject<Unit> = BehaviorSubject.create<Unit>().toSerialized()

    @JvmStatic
    fun getHourlyClass(): Class<out Activity> = HourlyForecastDetailActivity::class.java

    @JvmStatic
    fun getDailyClass(): Class<out Activity> = DailyForecastDetailActivity::class.java

    @JvmStatic
    fun getRadarClass(): Class<out Activity> = RadarMapActivity::class.java

    @JvmStatic
    fun getAlertsClass(): Class<out Activity> = MainActivity::class.java

    @JvmStatic
    fun getStormsClass(): Class<out Activity> = StormsMapActivity::class.java

    /** Opens the terms of use (the main screen, whose profile pages hold them). */
    @JvmStatic
    fun launchTermsOfUseScreen(context: Context) {
        context.startActivity(newTask(context, Intent(context, MainActivity::class.java)))
    }

    /** Opens the forecast-watch screen (the main screen, which holds the forecast). */
    @JvmStatic
    fun launchForecastWatchScreen(context: Context) {
        context.startActivity(newTask(context, Intent(context, MainActivity::class.java)))
    }

    private fun newTask(context: Context, intent: Intent): Intent =
        if (context is Activity) intent else intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
