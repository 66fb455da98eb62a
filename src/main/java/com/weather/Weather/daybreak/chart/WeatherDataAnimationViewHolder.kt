package com.weather.Weather.daybreak.chart

import android.view.View

import com.weather.dal2.weatherdata.WeatherForLocation

interface WeatherDataAnimationViewHolder {

    /**
     * @param data A pair that consists of the new WeatherForLocation data for the chart, and a
     * function that animates the chart to display the new data
     */
    fun setWeatherDataWithViewAnimation(data: Pair<WeatherForLocation?, (Array<View>) -> Unit>?)

    /**
     * Takes the same animation function type as the second element of the pair above.
     */
    fun setViewAnimationCallbackFunc(callbackFunc: ((Array<View>) -> Unit)?)
}
