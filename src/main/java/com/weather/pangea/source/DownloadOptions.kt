package com.weather.pangea.source

/**
 * DownloadOptions defines additional definitions for how to handle the issued tile fetches.
 *
 * @property blend Allow loading placeholders to be used. If false, no placeholders will be used.
 */
data class DownloadOptions(
    val blend: Boolean = false,
)
