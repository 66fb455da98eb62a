/*
 * Thirteen constants, None first at ordinal zero, no other members.
 */
package com.weather.Weather.data;

public enum DataPointType 
{
	None,
	City,
	ZipCode,
	Golf,
	Airport,
	Ski,
	Recreation,
	Intersection,
	School,
	Shopping,
	Outdoor,
	Event,
	Lakes
}
