package com.weather.Weather.upsx.net.cookie

import com.weather.Weather.ups.CookieAttribute
import com.weather.Weather.ups.UpsxCookie
import com.weather.Weather.ups.UpsxCookieConfig
import com.weather.Weather.upsx.UpsxAuthCookie
import com.weather.Weather.upsx.repository.replaceOrAddWhere
import com.weather.config.ConfigProvider
import com.weather.config.ConfigProviderFactory

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A CookieStore which persists cookies in the UPSX config namespace.
 */
class JsonCookieStore constructor(
    private val config : ConfigProvider.UpsxNamespace = ConfigProviderFactory.getConfigProvider().upsx
): CookieStore {

    /**
     * Parses a Set-Cookie string into key, value and attributes, then persists it in place of any
     * stored cookie with the same key. If the first part has no '=', nothing is saved. The lock is
     * shared by all instances, as they all write the same stored list.
     */
    override fun add(cookie: String) {
        synchronized(JsonCookieStore::class.java) {
            val upsxCookieConfig = config.upsxCookieConfig.dataOrDefault()!!
            val splitCookie = cookie.split(";")
            splitCookie.firstOrNull()?.let { cookieValues ->
                val cookieKeyPair = cookieValues.split("=", limit = 2)
                if (cookieKeyPair.size > 1) {
                    val cookieKey = cookieKeyPair[0]
                    val cookieValue = cookieKeyPair[1]
                    // Attribute keys are trimmed but values are kept as-is. An attribute without '='
                    // gets a null value.
                    val cookieAttributes = splitCookie.drop(1).map { rawAttr ->
                        val attrKeyPair = rawAttr.split("=", limit = 2)
                        if (attrKeyPair.size > 1) {
                            CookieAttribute(attrKeyPair.first().trim(), attrKeyPair[1])
                        } else {
                            CookieAttribute(attrKeyPair.first().trim(), null)
                        }
                    }
                    val newCookie = UpsxCookie(cookieKey, cookieValue, cookieAttributes)
                    // replace current cookie with new one
                    val updatedCookies = upsxCookieConfig.cookies.replaceOrAddWhere(newCookie) { it.key == newCookie.key }
                    config.putUpsxCookieConfig(upsxCookieConfig.copy(cookies = updatedCookies))
                }
            }
        }
    }

    /**
     * Reads the config on every call, so iteration reflects what was last persisted.
     */
    override fun iterator(): Iterator<String> {
        return config.upsxCookieConfig.dataOrDefault()!!.cookies.map { it.toString() }.iterator()
    }

    /**
     * Null when no id-token cookie is stored. False when it has no Expires attribute or that time
     * has passed.
     */
    fun isIdTokenValid(): Boolean? {
        val upsxCookieConfig = config.upsxCookieConfig.dataOrDefault()!!
        val idTokenValue = upsxCookieConfig.cookies.firstOrNull { it.key == UpsxAuthCookie.ID_TOKEN.id }
        idTokenValue?.let { cookie ->
            val cookieExpires = cookie.attributes.firstOrNull { it.key == "Expires" }
            return isCookieStillValid(cookieExpires?.value)
        }
        return null
    }

    private fun isCookieStillValid(expirationTime: String?): Boolean =
        try {
            expirationTime?.let{ isValidExpiration(it) } ?: false
        } catch (e: ParseException) {
            false
        }


    /**
     * Locale.US lets English day and month names parse whatever the device locale. Malformed text
     * makes parse throw ParseException rather than return false.
     */
    fun isValidExpiration(expirationTime: String): Boolean {
        /** Parses the cookie's expiration time and checks that it lies in the future. */
        val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        val currentTimeMillis = System.currentTimeMillis()
        // A null parse result counts as time 0, so the cookie is treated as expired.
        val cookieTime = dateFormat.parse(expirationTime)?.time ?: 0
        return currentTimeMillis < cookieTime
    }
}
