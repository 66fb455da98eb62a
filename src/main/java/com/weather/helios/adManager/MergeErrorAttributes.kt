package com.weather.helios.adManager

// Error attributes take precedence over the incoming attributes.
internal fun mergeErrorAttributes(
    errorAttributes: Map<String, Any?>,
    attributes: Map<String, Any?>
): Map<String, Any?> {
    // For example, {a=1, b=2} + {b=3} gives {a=1, b=3}.
    return attributes + errorAttributes
}
