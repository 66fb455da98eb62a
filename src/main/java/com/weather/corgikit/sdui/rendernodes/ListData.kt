/*
 * Holds one list entry read by Moshi: description and title are required, id defaults to empty,
 * and other fields may be null.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ListData(
    public val description: String,
    public val id: String = "",
    public val icon: String? = null,
    public val iconUrl: String? = null,
    public val title: String,
    public val outboundLink: OutboundLinkData?,
    public val color: String? = null
)
