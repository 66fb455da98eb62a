/*
 * Sixteen constants with None at ordinal zero; no other members.
 */
package com.weather.Weather.data;

public enum WeatherOverlayStyle 
{
	None, 
	Radar, 
	Sat, 
	SatRad, 
	FeelsLike, 
	DewPoint, 
	Pressure, 
	Rain,
	Snow, 
	Temp, 
	TempChange, 
	UsSat,
	UV,
	WindSpeed,
	Traffic,
	EuroRad
}
