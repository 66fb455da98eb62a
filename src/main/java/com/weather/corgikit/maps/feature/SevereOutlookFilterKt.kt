@file:JvmName("SevereOutlookFilterKt")

package com.weather.corgikit.maps.feature

import com.weather.pangea.data.Feature

// An SPC product is considered valid if it's a day 1 outlook for severe weather
// AND the significance value is one of the known significance codes.
internal fun Feature.isValid(): Boolean {
    // A missing property reads as null and matches none of these values, so that feature is
    // rejected.
    return properties["awips_designator"] == "DY1" &&
        properties["phenomenon"] == "SV" &&
        SevereOutlookSignificance.KNOWN_CODES.contains(properties["significance"])
}
