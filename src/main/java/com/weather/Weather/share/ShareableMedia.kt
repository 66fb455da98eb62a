package com.weather.Weather.share

import android.net.Uri
import com.weather.util.intent.MimeType

/**
 * A piece of media (a file behind a content uri) to share, with the text that goes with it.
 */
interface ShareableMedia {
    val text: String
    val uri: Uri
    val mimeType: MimeType
}

/**
 * A [ShareableMedia] holding just its values.
 */
class SimpleShareableMedia(override val text: String, override val uri: Uri, override val mimeType: MimeType) : ShareableMedia
