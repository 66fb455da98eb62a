/*
 * A marker for node functions, kept only in source, that names an initializer class, an
 * error-handler flag and a type string.
 */
package com.weather.corgi.codegen

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(SOURCE)
annotation class SduiNode(
    val initializer: KClass<out NodeInitializer> = DefaultInitializer::class,
    val isErrorHandler: Boolean = false,
    val type: String = ""
)
