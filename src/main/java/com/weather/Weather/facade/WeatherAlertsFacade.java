/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.weather.Weather.facade;

@Deprecated
public class WeatherAlertsFacade {
}
