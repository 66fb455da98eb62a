// Stand-in for MoEngage Core's NetworkDataEncryptionKey (not served): whether request payloads
// are encrypted, and with which key.
package com.moengage.core.internal.model.network

class NetworkDataEncryptionKey(
    val isEncryptionEnabled: Boolean,
    val encryptionKey: String,
) {
    companion object {
        fun defaultConfig(): NetworkDataEncryptionKey = NetworkDataEncryptionKey(false, "")
    }
}
