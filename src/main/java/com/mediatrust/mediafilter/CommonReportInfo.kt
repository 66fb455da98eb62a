package com.mediatrust.mediafilter

/**
 * An auxiliary info for reports
 */
internal data class CommonReportInfo(
    val scriptVersion: String,
    val token: String,
    val userAgent: String,
)
