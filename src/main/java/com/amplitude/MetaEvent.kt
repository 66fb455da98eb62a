/*
 * A Meta-type replay event whose data holds the page href and the width and height.
 */
package com.amplitude

class MetaEvent(
    width: Int,
    height: Int,
    timestamp: Long,
    href: String,
    id: Long,
) : ReplayEvent(
    type = EventType2.Meta.code(),
    timestamp = timestamp,
    data = mapOf(
        "href" to href,
        "width" to width,
        "height" to height,
    ),
    id = id
)
