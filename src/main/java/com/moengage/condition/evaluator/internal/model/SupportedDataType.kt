/*
 * Data types a filter can declare, each bound to a JSON string; DATE is read from datetime and
 * BOOL from bool, not from their constant names.
 */
package com.moengage.condition.evaluator.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SupportedDataType {
    //String
    @SerialName("string")
    STRING,

    //Double
    @SerialName("double")
    DOUBLE,

    //Boolean
    @SerialName("bool")
    BOOL,

    //Date
    @SerialName("datetime")
    DATE,

    //Array string
    @SerialName("array_string")
    ARRAY_STRING,

    //Array double
    @SerialName("array_double")
    ARRAY_DOUBLE
}
