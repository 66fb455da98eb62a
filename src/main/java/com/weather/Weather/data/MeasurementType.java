/*
 * Two constants, English and Metric, ordinals zero and one.
 */
package com.weather.Weather.data;

public enum MeasurementType 
{
	English, 
	Metric
}
