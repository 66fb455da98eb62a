/*
 * Flattens whichever of v1, v2 and v3 are non-null and joins the distinct strings with commas,
 * each cut before its first underscore.
 */
package com.weather.corgikit.sdui.viewdata

 fun IabData.extractIabPrefixes(): String =
    listOfNotNull(v1, v2, v3)
        .flatten()
        .toSet()
        .joinToString(
            separator = ",",
            transform = ::formatPrefix
        )

private fun formatPrefix(prefix: String): CharSequence = prefix.substringBefore("_")
