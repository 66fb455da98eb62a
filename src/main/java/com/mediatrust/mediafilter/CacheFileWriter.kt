/*
 * Writes text into a named file under the app cache directory, replacing any earlier file, by
 * copying its bytes through a 4 KB buffer.
 */
package com.mediatrust.mediafilter

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

class CacheFileWriter(private val contextRef: WeakReference<Context>) {

    @Throws(IOException::class)
    fun writeFile(fileName: String, text: String) {
        val file = resolveCacheFile(fileName)

        if (file.exists()) {
            file.delete()
        }

        val inputStream = text.byteInputStream()

        val outputStream = FileOutputStream(file)

        inputStream.use { input ->
            outputStream.use { output ->
                val buffer = ByteArray(4 * 1024)
                var read: Int

                // Each pass writes only the bytes just read, so a short final chunk is not padded
                // with stale buffer contents.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }

                output.flush()
            }
        }
    }

    fun resolveCacheFile(fileName: String): File {
        // If the context has been collected, the directory is empty and the path reduces to the
        // separator plus the name, such as "/a.txt".
        val cacheDir = contextRef.get()?.cacheDir?.absolutePath.orEmpty()
        val path = "$cacheDir${File.separator}$fileName"
        return File(path)
    }
}
