package com.weather.Weather.util

import android.content.Context
import android.util.Log
import com.weather.Weather.widgets.WeatherWidgetService
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.util.DataUnits
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The gen-2 screens' unit setting (activity.SettingsActivity, WeatherWidgetService). The unit is
 * the app state's unit preference, read through [DataUnits]; the classic settings list
 * (res/values/arrays.xml, settings_units_values) holds it as the same letter in upper case
 * ("E", "M").
 */
object DataConverter {

    private const val TAG = "DataConverter"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The unit system the app shows its data in. */
    @JvmStatic
    fun getCurrentUnitType(context: Context): UnitType = DataUnits.getCurrentUnitType()

    /** The current unit as a value of the settings list: "E", "M" (or "H" for hybrid). */
    @JvmStatic
    fun getUnits(context: Context): String = getCurrentUnitType(context).abbreviation.uppercase(Locale.US)

    /**
     * Stores [units], a value of the settings list, as the app state's unit preference. A new
     * unit then redraws the widgets and location notifications (the widget service's
     * UNIT_CHANGE_INTENT); an unknown value or the current unit changes nothing.
     */
    @JvmStatic
    fun setUnits(units: String?, context: Context) {
        val unitType = UnitType.fromAbbreviation(units) ?: return
        if (unitType == getCurrentUnitType(context)) return
        val repository = GlobalContext.getOrNull()?.getOrNull<AppStateRepository>() ?: return
        val appContext = context.applicationContext
        scope.launch {
            repository.update(inspectInfo()) { copy(upsxUnitsPreference = unitType.abbreviation) }
            // A service cannot be started while the app is in the background (API 26 on).
            runCatching { WeatherWidgetService.refresh(appContext, WeatherWidgetService.UNIT_CHANGE_INTENT) }
                .onFailure { Log.w(TAG, "setUnits: widgets not redrawn", it) }
        }
    }
}
