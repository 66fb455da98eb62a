/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.weather.Weather.alertcenter;

public class AlertCenterItemHelper {
}
