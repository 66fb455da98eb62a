package com.weather.pangea.core

/**
 * Denotes code that is not specified to run on a particular thread or a function that does not
 * specify where it expects its client to run work.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.ANNOTATION_CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER
)
/**
 * BINARY retention keeps this marker in class files but hides it from runtime reflection.
 */
@MustBeDocumented
annotation class UnspecifiedThread
