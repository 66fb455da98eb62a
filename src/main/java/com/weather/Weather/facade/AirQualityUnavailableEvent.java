package com.weather.Weather.facade;

/** An event with no information, because there is none to convey other than "Could not fetch air quality index" */
public class AirQualityUnavailableEvent {
	/**
	 * Carries no state, so subscribers can only react to its type.
	 */
	public static final AirQualityUnavailableEvent INSTANCE = new AirQualityUnavailableEvent(); // singleton
	private AirQualityUnavailableEvent() {} // singleton
}
