/*
 * Bundles an optional time and opaque token passed with image fetches.
 */
package com.weather.pangea.source.image

import kotlin.time.Instant

public data class ImageFetchOptions @JvmOverloads constructor(public val time: Instant? = null, public val token: Any? = null)
