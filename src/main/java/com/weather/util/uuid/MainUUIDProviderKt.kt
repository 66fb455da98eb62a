/*
 * Reports whether a string parses as a UUID, treating any parse failure as invalid.
 */
package com.weather.util.uuid

import java.util.UUID

fun isValidUUID(uuidString: String) =
    runCatching { UUID.fromString(uuidString) }.isSuccess
