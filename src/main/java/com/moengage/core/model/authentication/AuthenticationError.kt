/*
 * An immutable value whose equality and hashCode compare the account, type and data.
 */
package com.moengage.core.model.authentication

import com.moengage.core.model.AccountMeta

data class AuthenticationError(
    val accountMeta: AccountMeta,
    val type: AuthenticationType,
    val data: ErrorData,
)
