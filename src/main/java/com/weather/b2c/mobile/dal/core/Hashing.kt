package com.weather.b2c.mobile.dal.core

import okio.ByteString.Companion.encodeUtf8

/**
 * Returns the lowercase hex SHA-256 digest of [value] encoded as UTF-8.
 *
 * Delegates to okio's hashing primitive.
 */
internal fun sha256Hex(value: String): String =
    value.encodeUtf8().sha256().hex()
