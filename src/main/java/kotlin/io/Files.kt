/*
 * Short-named File extensions that delegate to standard kotlin.io text reads, writes, appends,
 * line reads, overwriting copies and recursive deletes.
 */
package kotlin.io

import java.io.File

public fun File.g(text: String) {
    writeText(text)
}

public fun File.b(text: String) {
    appendText(text)
}

public fun File.f(): String {
    return readText()
}

public fun File.e(): List<String> {
    return readLines()
}

public fun File.c(target: File) {
    copyTo(target, overwrite = true)
}

public fun File.d() {
    deleteRecursively()
}
