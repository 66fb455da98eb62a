/*
 * Eight JWT failure kinds; valueOf and ordinal follow these exact names and order.
 */
package com.moengage.core.model.authentication

enum class JwtError {
    TIME_CONSTRAINT_FAILURE,
    DECRYPTION_FAILED,
    HEADER_TYPE_INCOMPATIBLE,
    PAYLOAD_CONTENT_MISSING,
    INVALID_SIGNATURE,
    IDENTIFIER_MISMATCH,
    UNKNOWN,
    TOKEN_NOT_AVAILABLE,
}
