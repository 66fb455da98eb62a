package com.moengage.platform.internal.storage.model.storage

/**
 * Description of the encryption status of a storage location, like file
 */
enum class StorageEncryptionState {
    /**
     * Only two states exist, with no version distinction, unlike SharedPrefState.
     */
    ENCRYPTED,
    NON_ENCRYPTED
}
