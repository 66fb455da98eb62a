/*
 * Holds a marker version together with lists of excluded and included names.
 */
package com.mediatrust.mediafilter

internal data class MarkerOfSupportedClasses(
    val markerVersion: String,
    val exclusionList: List<String>,
    val inclusionList: List<String>,
)
