package com.moengage.core.model.authentication

/**
 * Sealed class that represents different types of errors related to authentication and verification.
 */
public sealed class ErrorData {
    /**
     * Represents an error that occurs during the JWT verification process.
     *
     * @property code The error code indicating the specific JwtError.
     * @property token The JWT token that failed verification.
     * @property userIdentifier The user identifier associated with the token.
     * @property message An optional error message providing more details about the error.
     */
    public data class Jwt(
        public val code: JwtError,
        public val token: String,
        public val userIdentifier: String,
        public val message: String?
    ) : ErrorData()
}
