package com.weather.upsx.internal.repository.datastore

import com.weather.util.enums.EnumConverter

/**
 * The type of account the user is using
 */
internal enum class AccountType(override val key: String) : EnumConverter<AccountType> {
    /**
     * Unknown, keyed "none", is the value this converter reports as its default.
     */
    Email("email"),
    Google("google"),
    Unknown("none");
    override val default
        get() = AccountType.Unknown
}
