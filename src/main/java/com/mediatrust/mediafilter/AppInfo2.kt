/*
 * Immutable holder of OS and app identity fields, compared by value.
 */
package com.mediatrust.mediafilter

internal data class AppInfo(
    val os: String,
    val osVersion: String,
    val osName: String,
    val bundleId: String,
    val name: String,
)
