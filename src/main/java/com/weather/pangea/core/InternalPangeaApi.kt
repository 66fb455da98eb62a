package com.weather.pangea.core

import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY

/**
 * Can only be used in Pangea code.
 *
 * If you are using this annotation in your own code, please note that you are creating a potential
 * source of runtime errors. If your code depends on behavior that could change due to underlying
 * changes in Pangea, this API will probably be deleted. Since APIs with this annotation are
 * supposed to be invoked only from within Pangea, they aren't exposed as part of Pangea's supported
 * API.
 *
 * If there is a need to use an `internal` function from your own code have our team consider
 * whether it should be in the public API (= part of Pangea's supported API) by filing an issue in
 * the github repository
 */
@MustBeDocumented
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
    message = "This internal, not exposed, API to Pangea can change or get removed at any time"
)
/**
 * This has the same targets as ExperimentalPangeaApi. Callers outside Pangea who have not opted in
 * get a compiler warning, not an error, so nothing stops them at build time.
 */
@Target(CLASS, FUNCTION, FIELD, PROPERTY)
public annotation class InternalPangeaApi
