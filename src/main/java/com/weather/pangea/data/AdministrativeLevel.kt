/*
 * Lists five administrative levels, numbered zero through four.
 */
package com.weather.pangea.data

import com.weather.pangea.core.ExperimentalPangeaApi

@ExperimentalPangeaApi
public enum class AdministrativeLevel { LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4 }
