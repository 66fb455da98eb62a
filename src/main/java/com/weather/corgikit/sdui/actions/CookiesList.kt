package com.weather.corgikit.sdui.actions

import com.weather.upsx.model.Cookies

/**
 * The UPSX cookies that are set, each as its stored cookie string ("name=value; ..."), in the
 * order id, access, refresh, registration.
 */
internal fun Cookies.toCookiesList(): List<String> =
    listOfNotNull(idToken, accessToken, refreshToken, twcRegisteredCookie)
