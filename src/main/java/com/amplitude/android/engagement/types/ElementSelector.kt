/*
 * Serializable element description with four required fields, of which only selector can be read
 * from outside the class.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ElementSelector(
    val selector: String,
    private val text: String,
    private val tag: String,
    private val attributes: Map<String, String>,
)
