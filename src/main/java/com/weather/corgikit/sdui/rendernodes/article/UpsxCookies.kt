package com.weather.corgikit.sdui.rendernodes.article

import com.weather.upsx.model.Cookies

/**
 * The stored UPSx session cookies that the article web view sends for a registered user: the id,
 * access and refresh tokens and the registration cookie, in that order; missing ones are left out.
 */
internal fun Cookies.toCookiesList(): List<String> =
    listOfNotNull(idToken, accessToken, refreshToken, twcRegisteredCookie)
