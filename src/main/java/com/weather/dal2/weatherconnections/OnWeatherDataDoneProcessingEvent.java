/*
 * Empty class with no fields or methods; an instance carries nothing but its type.
 */
package com.weather.dal2.weatherconnections;

public class OnWeatherDataDoneProcessingEvent {

}
