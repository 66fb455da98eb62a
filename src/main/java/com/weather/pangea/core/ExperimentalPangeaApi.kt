package com.weather.pangea.core

import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY

/**
 * Can only be used with Pangea's explicit opt-in.
 *
 * This allows Pangea to recognize that other systems/code may depend on Pangea's
 * experimental APIs that are likely to change.
 *
 * You will be responsible for managing API changes in your codebase when this API
 * changes.
 */
@MustBeDocumented
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = """Marks the Pangea API as experimental. This can change AT ANY TIME.""",
)
/**
 * Only classes, functions and fields can be marked. The WARNING level means unopted use compiles
 * with a warning, not an error.
 */
@Target(CLASS, FUNCTION, FIELD, PROPERTY)
public annotation class ExperimentalPangeaApi
