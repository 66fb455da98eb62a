package com.weather.Weather.alertcenter.main.customalerts.conditions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.weather.Weather.upsx.net.UnitType
import java.util.TreeMap

/**
 * The ViewModel for a custom alert's conditions.
 */
class CustomAlertConditionsViewModel : ViewModel() {

    /**
     * Limits and defaults per unit system. Any unit type other than METRIC gets the Fahrenheit and
     * mph values. The unitType default is read from UnitType.getCurrentUnitType() on every call.
     */
    companion object {
        const val DEFAULT_PRECIPITATION_CHANCE = 50
        const val DEFAULT_TEMPERATURE_CELSIUS = 15
        const val DEFAULT_TEMPERATURE_FAHRENHEIT = 60
        const val MIN_TEMPERATURE_CELSIUS = -10
        const val MIN_TEMPERATURE_FAHRENHEIT = -20
        const val MAX_TEMPERATURE_CELSIUS = 40
        const val MAX_TEMPERATURE_FAHRENHEIT = 120
        private const val MIN_WIND_SPEED_KMH = 10
        private const val MAX_WIND_SPEED_KMH = 65
        private const val MIN_WIND_SPEED_MPH = 5
        private const val MAX_WIND_SPEED_MPH = 40
        const val DEFAULT_WIND_SPEED_KMH = 15
        const val DEFAULT_WIND_SPEED_MPH = 10

        /** Get the default temperature for a given unit type */
        fun getDefaultTemperature(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) DEFAULT_TEMPERATURE_CELSIUS else DEFAULT_TEMPERATURE_FAHRENHEIT

        /** Get the min temperature for a given unit type */
        fun getMinTemperature(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) MIN_TEMPERATURE_CELSIUS else MIN_TEMPERATURE_FAHRENHEIT

        /** Get the max temperature for a given unit type */
        fun getMaxTemperature(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) MAX_TEMPERATURE_CELSIUS else MAX_TEMPERATURE_FAHRENHEIT

        /** Get the min speed for a given unit type */
        fun getMinSpeed(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) MIN_WIND_SPEED_KMH else MIN_WIND_SPEED_MPH

        /** Get the max speed for a given unit type */
        fun getMaxSpeed(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) MAX_WIND_SPEED_KMH else MAX_WIND_SPEED_MPH

        /** Get the default speed for a given unit type */
        fun getDefaultSpeed(unitType: UnitType = UnitType.getCurrentUnitType()) =
            if (unitType == UnitType.METRIC) DEFAULT_WIND_SPEED_KMH else DEFAULT_WIND_SPEED_MPH

    }

    // Sorted map from condition type to custom alert condition data. Sort by alert condition index
    var conditionsLiveData = MutableLiveData(
        TreeMap<AlertCondition, CustomAlertConditionData>(compareBy { it.index })
    )

    /**
     * The map's keys compare only by AlertCondition index, so entries iterate in index order. Two
     * conditions with the same index would replace each other. A put overwrites any earlier entry
     * for that condition. These edits change the map in place without setValue, so LiveData
     * observers are not notified.
     */
    fun updatePrecipitationCondition(precipPercent: Int, description: String) {
        conditionsLiveData.value?.put(
            AlertCondition.PRECIPITATION, CustomAlertConditionData(
                value = precipPercent,
                description = description
            )
        )
    }

    fun removePrecipitationCondition() {
        conditionsLiveData.value?.remove(AlertCondition.PRECIPITATION)
    }

    fun updateWindSpeedCondition(windSpeed: Int, description: String) {
        conditionsLiveData.value?.put(
            AlertCondition.WIND_SPEED, CustomAlertConditionData(
                value = windSpeed,
                description = description
            )
        )
    }

    fun removeWindSpeedCondition() {
        conditionsLiveData.value?.remove(AlertCondition.WIND_SPEED)
    }

    /**
     * Only the temperature condition stores a direction with its value.
     */
    fun updateTemperatureCondition(
        temperature: Int,
        direction: AlertConditionDirection,
        description: String
    ) {
        conditionsLiveData.value?.put(
            AlertCondition.TEMPERATURE, CustomAlertConditionData(
                value = temperature,
                description = description,
                direction = direction
            )
        )
    }

    fun removeTemperatureCondition() {
        conditionsLiveData.value?.remove(AlertCondition.TEMPERATURE)
    }

    /**
     * This empties the same map instance rather than replacing it, so anyone holding that map sees
     * it empty. Observers are not notified.
     */
    fun reset() {
        conditionsLiveData.value?.clear()
    }
}
