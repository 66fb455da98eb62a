/*
 * Holds one CacheFileWriter instance as its storage.
 */
package com.mediatrust.mediafilter

internal class StorageHolder(
    val storage: CacheFileWriter
)
