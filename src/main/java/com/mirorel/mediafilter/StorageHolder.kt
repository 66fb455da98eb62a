/*
 * Holds one CacheFileWriter instance as its storage.
 */
package com.mirorel.mediafilter

internal class StorageHolder(
    val storage: CacheFileWriter
)
