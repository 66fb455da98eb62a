package com.weather.pangea.core

/**
 * A [Maybe]  wraps the given value of generic type [TypeT] in an object that can be used to differentiate
 * the check between  null & not-null value passed in. This can be useful if someone needs
 * to check if [value] generic type is nullable or non-nullable.
 */

public data class Maybe<TypeT>(public val value: TypeT?)
