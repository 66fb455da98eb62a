package com.weather.corgikit.serialization

import com.squareup.moshi.JsonQualifier

/**
 * An annotation for Moshi JSON Adapter factories to keep an incoming attribute
 * as a raw string of json data
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class JsonString
