/*
 * Base Gson record carrying an id and a type code under fixed JSON names.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

open class TypedRecord(
    @SerializedName("id") val id: Int,
    @SerializedName("type") private val type: Int
)
