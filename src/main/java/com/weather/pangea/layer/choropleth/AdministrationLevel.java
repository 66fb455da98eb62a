package com.weather.pangea.layer.choropleth;

import androidx.annotation.AnyThread;

/**
 * The administration level of a region. It is up to the data provider to determine how administration
 * levels are arranged.
 */
@AnyThread
public enum AdministrationLevel
{
	/**
	 * What each level means is up to the provider. Rule builders default to LEVEL_0.
	 */
	LEVEL_0,
	LEVEL_1,
	LEVEL_2
}
