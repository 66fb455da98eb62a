package com.weather.corgikit.viewmodel

/**
 * SduiViewModelData that carries only an id.
 */
public data class GenericIdData(
    override val id: String,
) : SduiViewModelData
