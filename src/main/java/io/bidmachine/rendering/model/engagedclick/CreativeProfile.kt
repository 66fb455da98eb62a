/*
 * Lists the creative profile kinds, each carrying its lowercase string value.
 */
package io.bidmachine.rendering.model.engagedclick

internal enum class CreativeProfile(val value: String) {

    PLAYABLE("playable"),
    LIKELY_PLAYABLE("likely_playable"),
    INTERACTIVE_HTML("interactive_html"),

    /**
     * Default profile.
     */
    REGULAR("regular");

}
