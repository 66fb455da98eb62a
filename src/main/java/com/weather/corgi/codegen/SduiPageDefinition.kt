/*
 * Marker for classes and functions, kept only in source and not in class files.
 */
package com.weather.corgi.codegen

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.FUNCTION

@Target(CLASS, FUNCTION)
@Retention(SOURCE)
annotation class SduiPageDefinition
