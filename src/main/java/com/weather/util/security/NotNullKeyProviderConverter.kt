/*
 * Adapts another key provider: its key is unwrapped with getOrThrow, transformed and passed
 * through notNull(), and any Exception on that path is returned as Result.failure.
 */
package com.weather.util.security

import com.weather.util.validation.notNull

class NotNullKeyProviderConverter<OriginalType, TransformedType>(
    private val original: KeyProvider<OriginalType>,
    private val transform: (OriginalType) -> TransformedType
) : KeyProvider<TransformedType> {

    override suspend fun key(): Result<TransformedType> = try {
        Result.success(transform(original.key().getOrThrow()).notNull())
    } catch (e: Exception) {
        Result.failure(e)
    }
}
