/*
 * Sealed exception family for attribute errors; only nested subclasses can extend it.
 */
package com.weather.corgikit.analytics.implementation.model

sealed class AttributeException private constructor(message: String?) : Exception(message) {

    class InvalidAttributeDataTypeException(message: String?) : AttributeException(message)
}
