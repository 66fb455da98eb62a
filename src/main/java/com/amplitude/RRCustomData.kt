/*
 * Wraps a diagnostic state snapshot as a tagged custom payload for Gson.
 */
package com.amplitude

import com.amplitude.android.sessionreplay.Diagnostics.StateSnapshot
import com.google.gson.annotations.SerializedName

data class RRCustomData private constructor(
    @SerializedName("tag") val tag: String,
    @SerializedName("payload") val payload: Any
) {
    /**
     * This is the only public constructor, so the tag is always debug-info.
     */
    constructor(payload: StateSnapshot) : this("debug-info", payload)
}
