/*
 * Stores typed values in SharedPreferences in encrypted form. Each put method builds a ByteBuffer
 * holding a 4-byte type id from SupportedEncryptionDataType, followed by the value's bytes.
 * encryptAndStoreData then passes those bytes through cryptoHandler and saves the result as a
 * string under the key. Each get method reverses this through getDecryptedValue, which decrypts
 * the entry, reads the type id and decodes the payload for that type. The get and put methods
 * catch any Throwable, log it under tag, and either fall back to the default or skip the write.
 * removeKey deletes the entry directly, with no crypto step.
 */
package com.moengage.platform.internal.storage.preference

import android.content.SharedPreferences
import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.storage.model.storage.SupportedEncryptionDataType
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * The underlying file holds only encrypted strings, so values put here come back as typed values
 * only through getDecryptedValue.
 */
internal class EncryptedSharedPreferenceImpl(
    private val preferences: SharedPreferences,
    private val cryptoHandler: CryptoHandler
) : MoESharedPreference {

    private val tag = "PLATFORM_1.0.0_EncryptedSharedPreferenceImpl"

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return try {
            // The as? cast turns a missing key, an unhandled type or a value stored under a
            // different type into null and so into defaultValue. For example, a key written by
            // putInt decodes to an Int, so getLong on that key returns defaultValue rather than a
            // widened number.
            val value = getDecryptedValue(key) as? Boolean
            value ?: defaultValue
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag getBoolean(): " }
            defaultValue
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return try {
            val value = getDecryptedValue(key) as? Int
            value ?: defaultValue
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag getInt(): " }
            defaultValue
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return try {
            val value = getDecryptedValue(key) as? Long
            value ?: defaultValue
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag getLong(): " }
            defaultValue
        }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return try {
            val value = getDecryptedValue(key) as? String
            value ?: defaultValue
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag getString(): " }
            defaultValue
        }
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        return try {
            // At runtime this cast checks only that the value is a Set, not its element type. The
            // STRING_SET branch of getDecryptedValue builds its sets from decoded strings only.
            val value = getDecryptedValue(key) as? Set<String>
            value ?: defaultValue
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag getStringSet(): " }
            defaultValue
        }
    }

    override fun putBoolean(key: String, value: Boolean) {
        try {
            // The layout is a 4-byte type id followed by one byte, 1 for true and 0 for false.
            // ByteBuffer writes big-endian by default, and getDecryptedValue reads with the same
            // default order.
            val typeAndValue = ByteBuffer.allocate(
                Int.SIZE_BYTES + Byte.SIZE_BYTES
            )
            typeAndValue.putInt(SupportedEncryptionDataType.BOOLEAN.id)
            typeAndValue.put(if (value) 1 else 0)
            encryptAndStoreData(key, typeAndValue.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putBoolean(): " }
        }
    }

    override fun putFloat(key: String, value: Float) {
        try {
            val typeAndValue = ByteBuffer.allocate(
                Int.SIZE_BYTES + Float.SIZE_BYTES
            )
            // The value is stored as the type id plus a 4-byte float, which getDecryptedValue
            // decodes back to a Float.
            typeAndValue.putInt(SupportedEncryptionDataType.FLOAT.id)
            typeAndValue.putFloat(value)
            encryptAndStoreData(key, typeAndValue.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putFloat(): " }
        }
    }

    override fun putInt(key: String, value: Int) {
        try {
            val typeAndValue = ByteBuffer.allocate(
                Int.SIZE_BYTES + Int.SIZE_BYTES
            )
            // For putInt(key, 5) the buffer is 8 bytes: the INT id, then 00 00 00 05.
            typeAndValue.putInt(SupportedEncryptionDataType.INT.id)
            typeAndValue.putInt(value)
            encryptAndStoreData(key, typeAndValue.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putInt(): " }
        }
    }

    override fun putLong(key: String, value: Long) {
        try {
            val typeAndValue = ByteBuffer.allocate(
                Int.SIZE_BYTES + Long.SIZE_BYTES
            )
            typeAndValue.putInt(SupportedEncryptionDataType.LONG.id)
            typeAndValue.putLong(value)
            encryptAndStoreData(key, typeAndValue.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putLong(): " }
        }
    }

    override fun putString(key: String, value: String) {
        try {
            val utf8Value = value.toByteArray(StandardCharsets.UTF_8)
            // The length field is the UTF-8 byte count, not the character count. For "hi" the
            // buffer is 4 (id) + 4 (length) + 2 (data) = 10 bytes.
            val valueLength = utf8Value.size
            val typeInfoAndValueLength = Int.SIZE_BYTES
            val typeAndValueLength = typeInfoAndValueLength + Int.SIZE_BYTES + valueLength

            val typeAndValue = ByteBuffer.allocate(typeAndValueLength)
            typeAndValue.putInt(SupportedEncryptionDataType.STRING.id)
            typeAndValue.putInt(valueLength)
            typeAndValue.put(utf8Value)
            encryptAndStoreData(key, typeAndValue.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putString(): " }
        }
    }

    override fun putStringSet(key: String, stringSet: Set<String>) {
        try {
            val utf8StringArray = ArrayList<ByteArray>(
                stringSet.size
            )
            // Each string is stored as a 4-byte length followed by its UTF-8 bytes, with no
            // element count, so the reader loops until the buffer runs out. For {"a","bc"},
            // totalLength is 2*4 + 1 + 2 = 11, and the buffer is 15 bytes once the type id is
            // added.
            var totalLength = stringSet.size * Int.SIZE_BYTES
            for (string in stringSet) {
                val utf8String: ByteArray = string.toByteArray(StandardCharsets.UTF_8)
                totalLength += utf8String.size
                utf8StringArray.add(
                    utf8String
                )
            }

            val typeInfoAndSetLength = Int.SIZE_BYTES

            val typeInfoAndSetTotalLength = totalLength + typeInfoAndSetLength

            val typeAndSet = ByteBuffer.allocate(typeInfoAndSetTotalLength)
            typeAndSet.putInt(SupportedEncryptionDataType.STRING_SET.id)


            for (utf8String in utf8StringArray) {
                val utf8StringLength = utf8String.size
                typeAndSet.putInt(utf8StringLength)
                typeAndSet.put(utf8String)
            }
            encryptAndStoreData(key, typeAndSet.array())
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "$tag putStringSet(): " }
        }
    }


    /**
     * Unlike the get and put methods, this has no try/catch, and it needs no crypto because it
     * only drops the stored entry.
     */
    override fun removeKey(key: String) {
        preferences.edit()?.remove(key)?.apply()
    }

    @Throws(SecurityModuleMissingException::class)
    private fun encryptAndStoreData(key: String, data: ByteArray) {
        // As annotated, this can throw SecurityModuleMissingException; every public put method
        // catches it.
        val encryptedValue = cryptoHandler.encrypt(data)
        storeValueInSharedPref(key, encryptedValue)
    }

    @Throws(SecurityModuleMissingException::class)
    private fun getDecryptedValue(key: String): Any? {
        // A missing key returns null before any decryption, and the getters map that null to their
        // defaults.
        val encryptedValue = getValueFromSharedPref(key) ?: return null
        val decryptedValue = cryptoHandler.decrypt(encryptedValue)

        val value = ByteBuffer.wrap(decryptedValue)
        // Reading starts at offset 0, so the first int is the type id written by a put method.
        value.position(0)
        val type = SupportedEncryptionDataType.get(value.int)

        when (type) {
            SupportedEncryptionDataType.STRING -> {
                val length: Int = value.int
                // putString writes exactly length bytes after the length field, so this slice
                // spans just the string's UTF-8 bytes.
                val data: ByteBuffer = value.slice()
                value.limit(length)
                return StandardCharsets.UTF_8.decode(data).toString()
            }

            SupportedEncryptionDataType.STRING_SET -> {
                val stringSet = mutableSetOf<String>()
                // Each pass reads a length, limits a slice to that many bytes, then moves value's
                // position past them by hand, because decoding the slice does not advance value.
                // An empty set leaves nothing after the id, so the loop is skipped and an empty
                // set is returned.
                while (value.hasRemaining()) {
                    val length: Int = value.int
                    val data: ByteBuffer = value.slice()
                    data.limit(length)
                    value.position(value.position() + length)
                    val decodedString = StandardCharsets.UTF_8.decode(data).toString()
                    stringSet.add(decodedString)
                }
                return stringSet
            }

            SupportedEncryptionDataType.INT -> {
                return value.int
            }

            SupportedEncryptionDataType.FLOAT -> {
                return value.float
            }

            SupportedEncryptionDataType.LONG -> {
                return value.long
            }

            SupportedEncryptionDataType.BOOLEAN -> {
                // Any nonzero byte reads as true, which matches the 1 written by putBoolean.
                return value.get() != 0.toByte()
            }

            else -> {
                // Any type without a branch here decodes to null, which the getters treat as
                // absent.
                return null
            }
        }
    }

    private fun getValueFromSharedPref(key: String): String? {
        return preferences.getString(key, null)
    }

    private fun storeValueInSharedPref(key: String, encryptedValue: String?) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after this call sees the new value.
        preferences.edit()?.putString(key, encryptedValue)?.apply()
    }

}
