/*
 * Declares a suspending key source that reports failure through Result, plus an extension mapping
 * it to Strings.
 */
package com.weather.util.security

interface KeyProvider<KeyType> {
    suspend fun key(): Result<KeyType>
}

fun <From> KeyProvider<From>.toStringKeyProvider(mapper: (From) -> String): KeyProvider<String> = NotNullKeyProviderConverter(
    original = this,
    transform = mapper
)
