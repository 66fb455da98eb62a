/*
 * Value type holding a private version string with a default value.
 */
package com.mediatrust.mediafilter

data class SdkInfo(
    private val version: String = "1.6.2"
)
