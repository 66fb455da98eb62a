/*
 * Reads the file through a Ref when invoked, so the logged path and size match whatever file the
 * Ref holds then.
 */
package com.amplitude

import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Lambda for logging the file write
 */
internal class FileWriteLog(private val fileRef: Ref.ObjectRef<File>) : () -> String {
    override fun invoke(): String = "Wrote to file: ${fileRef.element.path} size=${fileRef.element.length()}"
}
