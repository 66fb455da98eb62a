/*
 * Supplies the default UPSX filter, which uses one selector mapping metatags to upsx for all five
 * levels, and the redaction applied before lines are persisted.
 */
@file:JvmName("UpsxCrashlyticsLogAdapterKt")

package com.weather.Weather.firebase

import com.weather.util.logging.filters.MetaTagLogFilter

internal fun defaultUpsxFilter():MetaTagLogFilter = setOf(mapOf<String,Set<String>>("metatags" to setOf("upsx"))).let { selectors ->
    MetaTagLogFilter.create(
        selectors,
        selectors,
        selectors,
        selectors,
        selectors
    )
}

private val TOKEN_ASSIGNMENT_PATTERN = Regex("(?i)(id_token|access_token|refresh_token)=[^;\\s]*")
private val JWT_PATTERN = Regex("eyJ[A-Za-z0-9_-]{10,}\\.[A-Za-z0-9_-]{10,}\\.[A-Za-z0-9_-]{5,}")

/**
 * Token assignments keep their key, so "access_token=abc;x" becomes "access_token=<redacted>;x",
 * and JWT-shaped text becomes <redacted-jwt>.
 */
internal fun redactSensitiveContent(message: String): String =
   message.replace(TOKEN_ASSIGNMENT_PATTERN, "$1=<redacted>")
        .replace(JWT_PATTERN, "<redacted-jwt>")
