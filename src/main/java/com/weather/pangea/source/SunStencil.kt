/*
 * Each stencil option carries a query value, and queryString formats it as a stencil=value request
 * parameter.
 */
package com.weather.pangea.source

import com.weather.pangea.core.InternalPangeaApi

enum class SunStencil(@InternalPangeaApi val queryValue: String) {
    LAND("true"),
    WATER("compliment"),
    NONE("false");

    internal val queryString: String = "stencil=$queryValue"
}
