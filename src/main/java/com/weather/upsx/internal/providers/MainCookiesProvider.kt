/*
 * Keeps the id, access and refresh token cookies in ProfileDataStore and answers questions about
 * them. saveCookies reads the Set-Cookie headers of a Retrofit response, passes each token cookie
 * through CookieTransformer, stamps it with the time it arrived and merges it over the stored set;
 * getHeaders turns the stored tokens back into one Cookie header. isValid and
 * hasTokenLifeReachedProportion re-read the store on each call and parse the stored string for its
 * name and Expires attribute. They report bad or missing cookies as a failed Result carrying a
 * ProfileException instead of throwing.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.CookieTransformer
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.logging.shortHash
import com.weather.upsx.model.Cookies
import com.weather.util.datetime.USLocaleDateFormatter
import com.weather.util.logging.Logger
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import retrofit2.Response

/**
 * Holds no cookie state of its own; every read goes through profileDataStore, so nothing is cached
 * between calls.
 */
internal class MainCookiesProvider(
    private val profileDataStore: ProfileDataStore,
    private val cookieTransformer: CookieTransformer,
    private val logger: Logger,
) : CookiesProvider {

    override suspend fun clearAll() {
        debugTag("Clearing all cookies")
        // Writes a Cookies whose four leading constructor arguments are null.
        profileDataStore.saveCookies(Cookies(null, null, null, null))
    }

    override suspend fun getCookies(): Cookies {
        return profileDataStore.getCookies()
    }

    /**
     * Only the three token strings are sent; twcRegisteredCookie is stored but never added to the
     * header.
     */
    override suspend fun getHeaders(): Map<String, String> {
        val cookies = getCookies()
        val cookieParts = mutableListOf<String>()

        cookies.idToken?.let { cookieParts.add(it) }
        cookies.accessToken?.let { cookieParts.add(it) }
        cookies.refreshToken?.let { cookieParts.add(it) }

        // With idToken "id_token=a" and accessToken "access_token=b" stored, the map is {"Cookie":
        // "id_token=a; access_token=b"}; with no tokens it is empty rather than holding an empty
        // Cookie value.
        return buildMap {
            if (cookieParts.isNotEmpty()) {
                put("Cookie", cookieParts.joinToString("; "))
            }
        }
    }

    /**
     * These three methods only fix the cookie name and pass no date.
     */
    override suspend fun hasAccessTokenLifeReachedProportion(proportion: Double): Result<Boolean> {
        return hasTokenLifeReachedProportion("access_token", proportion)
    }

    override suspend fun hasIdTokenLifeReachedProportion(proportion: Double): Result<Boolean> {
        return hasTokenLifeReachedProportion("id_token", proportion)
    }

    override suspend fun hasRefreshTokenLifeReachedProportion(proportion: Double): Result<Boolean> {
        return hasTokenLifeReachedProportion("refresh_token", proportion)
    }

    /**
     * The cookie name must be one of the three token names; any other name returns a failure
     * without reading further.
     */
    override suspend fun hasTokenLifeReachedProportion(
        name: String,
        proportion: Double,
        date: Date
    ): Result<Boolean> {
        val cookies = getCookies()
        return try {
            val token = when (name) {
                "id_token" -> cookies.idToken
                "access_token" -> cookies.accessToken
                "refresh_token" -> cookies.refreshToken
                else -> {
                    errorTag("cookie does not exist=$name")
                    // This return leaves the whole function from inside the try, so the catch
                    // blocks are not involved.
                    return cookieError("cookie does not exist=$name")
                }
            }

            // Get the creation time from explicit storage
            val creationTime = when (name) {
                "id_token" -> cookies.idTokenCreationTime
                "access_token" -> cookies.accessTokenCreationTime
                "refresh_token" -> cookies.refreshTokenCreationTime
                else -> null
            }

            // In this fallback the proportion is ignored and only expiry decides.
            if (creationTime == null) {
                // If creation time is not stored (likely from app upgrade), fall back to expiration-only check
                warningTag("cookie missing creation time for $name (likely from app upgrade), falling back to expiration check")
                val validResult = isValid(name, date)
                // isValid true (not yet expired) becomes false; a failed Result passes through map
                // unchanged.
                return validResult.map { !it } // If cookie is not valid, then expiration has been reached
            }

            // A null token gives null parts, so cookieName becomes "missing name" and fails the
            // check below; split always yields at least one part, so get(0) is safe.
            val cookieParts = token?.split(COOKIE_ATTRIBUTE_DELIMITER)?.map { it.trim() }
            val cookieName = cookieParts?.get(0) ?: "missing name"
            if (!cookieName.startsWith(name)) {
                val message = "cookie missing name, expected=$name, got=$cookieName"
                errorTag(message)
                return cookieError(message)
            }
            // Takes the first part starting with "Expires" and needs exactly one "=", so
            // "Expires=<date>" yields the date, while a part with no "=" or with a second "="
            // yields null.
            val expirationDate =
                cookieParts?.firstOrNull { it.startsWith(EXPIRE_ATTRIBUTE) }
                    ?.split(EXPIRATION_SEPARATOR)
                    ?.let { if (it.size == 2) it[1] else null }

            if (expirationDate == null) {
                val message = "cookie missing expiration for $name"
                errorTag(message)
                return cookieError(message)
            }
            val formatterExpirationDate = cookiesFormatter.toDate(expirationDate)

            if (formatterExpirationDate == null) {
                val message = "invalid expiration date for $name: $expirationDate"
                errorTag(message)
                return cookieError(message)
            }
            val expirationDateTime = Date.from(formatterExpirationDate.toInstant())
            val creationDate = Date(creationTime)

            // The decision itself comes from TokenExpirationUtil; the values below are computed
            // only for the debug log.
            val isLifeElapsed = TokenExpirationUtil.isTokenLifeElapsed(creationDate, expirationDateTime, proportion, date)

            // Example: creation at 0 ms, expiry at 10,000 ms, proportion 0.5 and date at 3,000 ms
            // give a threshold of 5,000, so 2,000 ms remain to the threshold and 7,000 ms to
            // expiry; after a point has passed its remaining value is negative and so are its day,
            // hour, minute and second parts.
            val totalLifetime = expirationDateTime.time - creationDate.time
            val timeElapsed = creationDate.time + (totalLifetime * proportion).toLong()
            val proportionTimeRemaining = timeElapsed - date.time
            val expirationTimeRemaining = expirationDateTime.time - date.time
            val days = TimeUnit.MILLISECONDS.toDays(proportionTimeRemaining)
            val hours = TimeUnit.MILLISECONDS.toHours(proportionTimeRemaining) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(proportionTimeRemaining) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(proportionTimeRemaining) % 60
            val days2 = TimeUnit.MILLISECONDS.toDays(expirationTimeRemaining)
            val hours2 = TimeUnit.MILLISECONDS.toHours(expirationTimeRemaining) % 24
            val minutes2 = TimeUnit.MILLISECONDS.toMinutes(expirationTimeRemaining) % 60
            val seconds2 = TimeUnit.MILLISECONDS.toSeconds(expirationTimeRemaining) % 60

            debugTag(
                "isTokenLifeElapsed: name=$name, " +
                        "proportion=$proportion, " +
                        "hasElapsed=$isLifeElapsed," +
                        " timeRemainingAtProportion=${days}d ${hours}h ${minutes}m ${seconds}s," +
                        " timeRemainingAtExpiration=${days2}d ${hours2}h ${minutes2}m ${seconds2}s"
            )

            Result.success(isLifeElapsed)
        } catch (ex: IllegalArgumentException) {
            // ensureActive rethrows if this coroutine was cancelled, so cancellation is not turned
            // into a cookie error.
            coroutineContext.ensureActive()
            errorTag("Invalid token parameters for $name: ${ex.message}", ex)
            cookieError(ex.message ?: "Invalid token parameters", ex)
        } catch (ex: Throwable) {
            // Catches everything else, including parse errors from the formatter, and maps it to
            // an InvalidCookie failure after the same cancellation check.
            coroutineContext.ensureActive()
            errorTag("Error while checking token life elapsed for $name", ex)
            cookieError("error while checking token life elapsed", ex)
        }
    }


    override suspend fun isAccessTokenValid(): Result<Boolean> {
        return isValid("access_token")
    }

    override suspend fun isIdTokenValid(): Result<Boolean> {
        return isValid("id_token")
    }

    override suspend fun isRefreshTokenValid(): Result<Boolean> {
        return isValid("refresh_token")
    }

    /**
     * Uses the same name and Expires parsing as hasTokenLifeReachedProportion but logs nothing on
     * failure.
     */
    override suspend fun isValid(name: String, date: Date): Result<Boolean> {
        val cookies = getCookies()
        return try {
            val token = when (name) {
                "id_token" -> cookies.idToken
                "access_token" -> cookies.accessToken
                "refresh_token" -> cookies.refreshToken
                else -> return cookieError("cookie does not exist=$name")
            }

            val cookieParts = token?.split(COOKIE_ATTRIBUTE_DELIMITER)?.map { it.trim() }
            val cookieName = cookieParts?.get(0) ?: "missing name"

            if (!cookieName.startsWith(name)) {
                return cookieError("cookie missing name")
            }
            val expirationDate =
                cookieParts?.firstOrNull { it.startsWith(EXPIRE_ATTRIBUTE) }
                    ?.split(EXPIRATION_SEPARATOR)
                    ?.let { if (it.size == 2) it[1] else null }

            if (expirationDate == null) {
                return cookieError("cookie missing expiration")
            }

            val formatterExpirationDate =
                cookiesFormatter.toDate(expirationDate) ?: return cookieError("invalid expiration date")

            // Valid only when expiry is strictly after date; an expiry equal to date counts as
            // invalid.
            Result.success(formatterExpirationDate.toInstant().isAfter(date.toInstant()))
        } catch (ex: Throwable) {
            coroutineContext.ensureActive()
            cookieError("error while processing cookie", ex)
        }
    }

    override suspend fun <T> saveCookies(response: Response<T>, source: String) {
        debugTag("saveCookies")
        // Taken once, so every token received in this response gets the same creation time.
        val receivedTimestamp = Date().time

        val existingCookies = getCookies()
        // Only short hashes of refresh tokens are logged, never the raw value.
        val oldRefreshToken = existingCookies.refreshToken?.let { it.shortHash() }
        var receivedTwcCookie: String? = null
        var receivedIdCookie: String? = null
        var receivedAccessCookie: String? = null
        var receivedRefreshCookie: String? = null
        var idTokenCreationTime: Long? = null
        var accessTokenCreationTime: Long? = null
        var refreshTokenCreationTime: Long? = null

        val cookies = response.headers().values("Set-Cookie")
        // Cookies are matched by name prefix in header order; if a name appears twice, the later
        // header wins, and unrecognised cookies are ignored.
        for (cookies in cookies) {
            infoTag("Received cookie: ${cookies.shortHash()}")
            when {
                cookies.startsWith("id_token") -> {
                    receivedIdCookie = cookieTransformer.transform(cookies)
                    idTokenCreationTime = receivedTimestamp
                    infoTag("Received id_cookie: ${cookies.shortHash()}")
                }
                cookies.startsWith("access_token") -> {
                    receivedAccessCookie = cookieTransformer.transform(cookies)
                    accessTokenCreationTime = receivedTimestamp
                    infoTag("Received access_cookie: ${cookies.shortHash()}")
                }
                cookies.startsWith("refresh_token") -> {
                    receivedRefreshCookie = cookieTransformer.transform(cookies)
                    refreshTokenCreationTime = receivedTimestamp
                    infoTag("Received refresh_cookie: ${cookies.shortHash()}")
                }
                cookies.startsWith("twc_registered") -> {
                    // The registration cookie is kept as received, without the transformer, and
                    // has no creation time.
                    receivedTwcCookie = cookies
                }
            }
        }
        // if all cookies are null, then we should not save them
        if (listOf(receivedIdCookie, receivedAccessCookie, receivedRefreshCookie, receivedTwcCookie).all { it == null }) {
            warningTag(
                "received partially null cookies, " +
                        "cookie: $receivedTwcCookie, " +
                        "id: $receivedIdCookie, " +
                        "access: $receivedAccessCookie, " +
                        "refresh: $receivedRefreshCookie"
            )
            warningTag(
                "saveCookies|source=$source|allCookiesNull=true"
            )
            // With no recognised cookie the store is left untouched, so existing tokens and
            // creation times survive.
            return
        }
        infoTag(
            "saving cookies to datastore, " +
                    "cookie: $receivedTwcCookie, " +
                    "id: ${receivedIdCookie?.let { it.shortHash() }}, " +
                    "access: ${receivedAccessCookie?.let { it.shortHash() }}, " +
                    "refresh: ${receivedRefreshCookie?.let { it.shortHash() }}"
        )

        // Computed separately only to log which refresh token will be stored.
        val mergedRefreshToken = receivedRefreshCookie ?: existingCookies.refreshToken
        val newRefreshToken = mergedRefreshToken?.let { it.shortHash() }
        val logString = "saveCookies|source=$source|refreshTokenReceived=${receivedRefreshCookie != null}|oldRefreshHash=$oldRefreshToken|newRefreshHash=$newRefreshToken"
        // Each field falls back to its stored value independently, so a response carrying only an
        // access token replaces that token and its creation time and keeps the rest.
        profileDataStore.saveCookies(
            Cookies(
                idToken = (receivedIdCookie ?: existingCookies.idToken),
                accessToken = (receivedAccessCookie ?: existingCookies.accessToken),
                refreshToken = (receivedRefreshCookie ?: existingCookies.refreshToken),
                twcRegisteredCookie = (receivedTwcCookie ?: existingCookies.twcRegisteredCookie),
                idTokenCreationTime = (idTokenCreationTime ?: existingCookies.idTokenCreationTime),
                accessTokenCreationTime = (accessTokenCreationTime ?: existingCookies.accessTokenCreationTime),
                refreshTokenCreationTime = (refreshTokenCreationTime ?: existingCookies.refreshTokenCreationTime)
            )
        )
        // Logged after the write, so it appears only when saveCookies on the data store returned
        // normally.
        infoTag(logString)
    }

    /**
     * Each level helper sends the message to every adapter whose filter accepts that level for TAG
     * and the upsx meta tags.
     */
    private fun debugTag(message: String) {
        val meta = LoggingMetaTags.upsx
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d(TAG, meta)) {
                adapter.d(TAG, meta.distinct(), message)
            }
        }
    }

    private fun infoTag(message: String) {
        val meta = LoggingMetaTags.upsx
        logger.adapters.forEach { adapter ->
            if (adapter.filter.i(TAG, meta)) {
                adapter.i(TAG, meta.distinct(), message)
            }
        }
    }

    private fun warningTag(message: String) {
        val meta = LoggingMetaTags.upsx
        // Enabled by the warning filter, and each adapter is then selected by its warning filter
        if (logger.adapters.none { it.filter.w(TAG, meta) }) return
        logger.adapters.forEach { adapter ->
            if (adapter.filter.w(TAG, meta)) {
                adapter.w(TAG, meta.distinct(), message)
            }
        }
    }

    private fun errorTag(message: String, throwable: Throwable? = null) {
        val meta = LoggingMetaTags.upsx
        logger.adapters.forEach { adapter ->
            if (adapter.filter.e(TAG, meta)) {
                adapter.e(TAG, meta.distinct(), throwable, message)
            }
        }
    }

    /**
     * Generic so one helper can build failures for Result<Boolean> and any other result type;
     * every failure here uses the InvalidCookie type.
     */
    private fun <T> cookieError(message: String, cause: Throwable? = null): Result<T> {
        return Result.failure(ProfileException(ProfileException.Type.InvalidCookie, message, cause))
    }

    companion object {
        private const val COOKIE_ATTRIBUTE_DELIMITER = ";"
        private const val EXPIRE_ATTRIBUTE = "Expires"
        private const val EXPIRATION_SEPARATOR = "="
        private const val TAG = "MainCookiesProvider"
        /**
         * Shared by all instances; parses Expires values of the form day-name, day, month-name,
         * year, time and zone.
         */
        private val cookiesFormatter = USLocaleDateFormatter("EEE, dd MMM yyyy HH:mm:ss z")
    }
}
