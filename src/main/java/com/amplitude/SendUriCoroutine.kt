/*
 * When invoked, removes the given uri from the uploader's storage.
 */
package com.amplitude

class SendUriCoroutine(private val dataUploader: DataUploader, private val uri: String) {
    operator fun invoke() {
        dataUploader.storage.remove(uri)
    }
}
