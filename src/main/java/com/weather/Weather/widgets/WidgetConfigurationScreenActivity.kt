package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import com.weather.Weather.app.TWCBaseActivity
import com.weather.Weather.daybreak.MainActivity.Companion.forwardToMainScreen

/**
 * The older app's widget configuration screen, which the splash screen opens for a widget's
 * configuration request (with the request's extras, among them the widget's id): the current app's
 * main screen configures widgets itself (for the configuration action, as for the widget host's own
 * request in the manifest), so this screen hands the intent on to it as such a request.
 */
class WidgetConfigurationScreenActivity : TWCBaseActivity() {

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        forwardToMainScreen(Intent(intent).setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE))
    }
}
