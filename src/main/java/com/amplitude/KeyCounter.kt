/*
 * count starts at 1 for the access that creates the entry, and lastAccessTime starts at 0.
 */
package com.amplitude

/**
 * Helper class to keep track, for every key the counter has seen, what the last access was
 * and how many times it was accessed.
 */
internal class KeyCounter( val key: String) {
    var count: Int = 1
    var lastAccessTime: Long = 0
}
