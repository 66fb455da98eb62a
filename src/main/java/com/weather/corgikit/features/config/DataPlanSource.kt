/*
 * Enum of data plan sources with a single key, whose default is MEW.
 */
package com.weather.corgikit.features.config

import com.weather.util.enums.EnumConverter

enum class DataPlanSource(override val key: String) : EnumConverter<DataPlanSource> {
    MEW("mew"),
    ;

    override val default: DataPlanSource get() = MEW
}
