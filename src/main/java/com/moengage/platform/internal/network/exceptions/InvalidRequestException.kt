/*
 * An IllegalStateException subtype that carries only a message string.
 */
package com.moengage.platform.internal.network.exceptions

internal class InvalidRequestException(exception: String) : IllegalStateException(exception)
