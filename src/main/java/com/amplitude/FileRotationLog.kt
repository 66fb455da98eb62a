/*
 * Lazy log message for a file rotation, built only when invoked, that names the full file and its
 * replacement.
 */
package com.amplitude

/**
 * Lambda for logging the file rotation
 */
internal class FileRotationLog(
    private val oldFileName: String,
    private val newFileName: String,
) : () -> String {
    override fun invoke(): String = "New Current file $oldFileName is full, switching to new file $newFileName"
}
