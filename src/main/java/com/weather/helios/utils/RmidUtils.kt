/*
 * Hashes strings to lowercase hex digests with java.security.MessageDigest, mainly to derive the
 * rmid from the Android id. getRmid reads that id through the application's root context and
 * passes it to getSHA1, which delegates to getHashId. getHashId encodes the text, digests it and
 * hex-formats each byte. On any caught exception it logs through the ads-tagged logcat adapters
 * and returns an empty string instead of throwing.
 */
package com.weather.helios.utils

import android.provider.Settings
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.app.AbstractTwcApplication
import com.weather.util.logging.Logger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException

object RmidUtils {
    private const val TAG = "RmidUtils"
    private val CHAR_SET: Charset = StandardCharsets.ISO_8859_1

    fun getSHA1(text: String?): String? = getHashId(text, HashAlgorithm.SHA1.key)

    /**
     * The device's rmid, as the older LBS ad targeting sends it: the SHA-1 hex digest of the
     * device's Android id; empty when the device has none.
     */
    @JvmStatic
    fun getRmid(): String {
        val context = AbstractTwcApplication.getRootContext()
        return getSHA1(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)).orEmpty()
    }

    /**
     * Hex digest of [text] with the given [algorithm]; null for null text, empty when hashing fails.
     */
    fun getHashId(text: String?, algorithm: String, charSet: Charset = CHAR_SET) : String? {
        // Null text returns before any digest is created.
        if (text == null) return null
        return try {
            val sha1 = MessageDigest.getInstance(algorithm)
            // The byte count passed here is text.length. With the default ISO-8859-1 charset each
            // char encodes to exactly one byte, so the whole text is digested.
            sha1.update(text.toByteArray(charSet), 0, text.length)

            buildString {
                // Each byte becomes two lowercase hex digits, negative bytes included (byte -1
                // gives ff), so a 20-byte SHA-1 digest yields 40 characters.
                sha1.digest().forEach { eachByte ->
                    append("%02x".format(eachByte))
                }
            }
        } catch (e: IllegalArgumentException) {
            val logcat = Logger.logcat
            val ads = LoggingMetaTags.ads
            // The message is built only when at least one adapter's filter accepts an error for
            // this tag and the ads tags. It is then sent to each adapter that accepts it.
            if (logcat.adapters.any { it.filter.e(TAG, ads) }) {
                val message = "Error generating generating $algorithm: $e"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.e(TAG, ads)) {
                        adapter.e(TAG, ads.distinct(), null, message)
                    }
                }
            }
            ""
        } catch (e: NoSuchAlgorithmException) {
            val logcat = Logger.logcat
            val ads = LoggingMetaTags.ads
            if (logcat.adapters.any { it.filter.e(TAG, ads) }) {
                val message = "Error generating generating $algorithm: $e"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.e(TAG, ads)) {
                        adapter.e(TAG, ads.distinct(), null, message)
                    }
                }
            }
            ""
        } catch (e: UnsupportedEncodingException) {
            val logcat = Logger.logcat
            val ads = LoggingMetaTags.ads
            if (logcat.adapters.any { it.filter.e(TAG, ads) }) {
                val message = "Error generating generating $algorithm: $e"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.e(TAG, ads)) {
                        adapter.e(TAG, ads.distinct(), null, message)
                    }
                }
            }
            ""
        }
    }
}
