/*
 * Exception for a failed twcID resolve; its message names the trigger and the cause's class.
 */
package com.weather.corgikit.identity

internal class TwcIdResolveFailedException(
    trigger: String,
    cause: Throwable?,
) : Exception(
    "twcID resolve failed ($trigger): ${cause?.javaClass?.kotlin?.simpleName}",
    cause,
)
