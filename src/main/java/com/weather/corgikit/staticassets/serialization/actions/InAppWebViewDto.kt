/*
 * Holds the fields of an in-app web view action as decoded by kotlinx.serialization and turns them
 * into an InAppWebView through toAction; absent optional keys fall back to the defaults declared
 * here.
 */
package com.weather.corgikit.staticassets.serialization.actions

import com.weather.corgikit.sdui.actions.InAppWebView
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the DTO for the InAppWebView action. @see [InAppWebView]
 */
@Serializable
public data class InAppWebViewDto(
    public val url: String,
    @SerialName("_actionType")
    public val actionType: String = TYPE,
    public val method: String? = null,
    public val body: String? = null,
    public val anchor: String? = null,
    public val openLinksOnWebBrowser: Boolean = false,
    public val openInBrowser: Boolean = false,
    public val headers: Map<String, String>? = emptyMap(),
    public val analyticsName: String? = null,
    public val isPrivacyUrl: Boolean = false,
    public val isSupportRequest: Boolean = false,
) : ActionDto {
    /**
     * Arguments are passed by position, so their order must match the InAppWebView constructor;
     * null headers stay null, and any other map becomes immutable.
     */
    override fun toAction(): InAppWebView {
        return InAppWebView(
            url,
            actionType,
            method,
            body,
            anchor,
            openLinksOnWebBrowser,
            openInBrowser,
            headers?.toImmutableMap(),
            analyticsName,
            isPrivacyUrl,
            isSupportRequest,
        )
    }

    public companion object {
        /**
         * Default value of actionType, which is read from the "_actionType" key.
         */
        public const val TYPE: String = "inAppWebView"
    }
}
