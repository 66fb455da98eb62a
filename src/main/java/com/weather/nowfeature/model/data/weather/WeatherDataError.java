/*
 * Empty marker object that WeatherDataService posts on the bus when loading fails.
 */
package com.weather.nowfeature.model.data.weather;

public class WeatherDataError {

    public WeatherDataError() {
    }

}
