package com.moengage.platform.internal.storage.model.storage

/**
 * Data types supported for encryption, each with a numeric id.
 */
enum class SupportedEncryptionDataType(val id: Int) {
    STRING(0),
    STRING_SET(1),
    INT(2),
    FLOAT(3),
    LONG(4),
    BOOLEAN(5);

    companion object {
        /**
         * Ids must stay unique; associateBy keeps only the last entry for a repeated id.
         */
        private val map = SupportedEncryptionDataType.entries.associateBy { it.id }

        /**
         * Returns null for an unknown id, for example 6.
         */
        operator fun get(value: Int) = map[value]
    }
}
