/*
 * Merges an eva sub-field into a copied Helios config, overriding only the ad unit and code.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.sdui.composer.sdui.ContextDataModel
import com.weather.helios.config.HeliosConfig

/**
 * Null field values keep the existing ones, so an all-null field yields an equal copy.
 */
fun applyEvaSubField(field: ContextDataModel.Eva.EvaSubField, config: HeliosConfig): HeliosConfig =
    config.copy(
        generalConfig = config.generalConfig.copy(
            evaAdUnit = field.adUnit ?: config.generalConfig.evaAdUnit,
            evaCode = field.code ?: config.generalConfig.evaCode,
        )
    )
