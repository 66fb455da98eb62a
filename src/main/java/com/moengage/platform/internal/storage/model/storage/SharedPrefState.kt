/*
 * Three states: not encrypted, or encrypted under one of two versions.
 */
package com.moengage.platform.internal.storage.model.storage

enum class SharedPrefState {
    NON_ENCRYPTED,
    ENCRYPTED_V1,
    ENCRYPTED_V2
}
