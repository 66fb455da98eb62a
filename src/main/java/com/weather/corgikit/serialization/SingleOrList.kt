/*
 * Qualifier marking a List type that accepts either a single value or an array.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
@JsonQualifier
annotation class SingleOrList
