/*
 * Wraps two SharedPreferences stores behind typed getters. Consent values are only read from the
 * default store. The configuration-modified date and the last app id check time are read from and
 * written to the optional SDK store. Every read goes through the private getString and getInt
 * helpers, which turn a missing store or a missing key into null, so callers see null rather than
 * a fallback value. The per-state properties build a new data object on each access by reading one
 * key per constructor argument. Writes use apply, so a read made right after a save sees the new
 * value in memory even before it reaches disk.
 */
package com.liveramp.ats.persistance

import android.content.SharedPreferences
import com.liveramp.ats.model.UsCaData
import com.liveramp.ats.model.UsCoData
import com.liveramp.ats.model.UsCtData
import com.liveramp.ats.model.UsNationalData
import com.liveramp.ats.model.UsUtData
import com.liveramp.ats.model.UsVaData
import com.liveramp.ats.util.Constants

/**
 * Class that reads and writes values stored in SharedPreferences
 */
open class SharedPreferencesStorage(
    private val defaultSharedPreferences: SharedPreferences,
    private val sdkSharedPreferences: SharedPreferences?
) {

    /**
     * A null store and an absent key both give null, because null is passed as the fallback, so
     * callers cannot tell the two cases apart.
     */
    private fun getString(sharedPreferences: SharedPreferences?, key: String): String? {
        return sharedPreferences?.getString(key, null)
    }

    /**
     * When the store is null the write is dropped without error. apply updates the in-memory
     * values at once and persists them in the background, so it reports no success or failure.
     */
    private fun putString(sharedPreferences: SharedPreferences?, key: String, value: String) {
        sharedPreferences?.edit()?.putString(key, value)?.apply()
    }

    /**
     * The contains check must come first because SharedPreferences.getInt always needs a fallback;
     * without the check an absent key would surface as -1 instead of null. A key stored under
     * another type, such as a string, makes getInt throw ClassCastException.
     */
    private fun getInt(sharedPreferences: SharedPreferences?, key: String): Int? {
        if (sharedPreferences == null || !sharedPreferences.contains(key)) return null
        return sharedPreferences.getInt(key, -1)
    }

    /**
     * Like the other consent values, this is only read from the default store; no method in the
     * class writes to that store.
     */
    val tCString: String?
        get() = getString(defaultSharedPreferences, Constants.IABKeys.IABTCF_TC_STRING_KEY.value)

    val vendorConsents: String?
        get() = getString(defaultSharedPreferences, Constants.IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value)

    val purposeConsents: String?
        get() = getString(defaultSharedPreferences, Constants.IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value)

    val iabCCPA: String?
        get() = getString(defaultSharedPreferences, Constants.IABKeys.IAB_CCPA_KEY.value)

    /**
     * Read from the SDK store and written by saveConfigurationDateModified; null when that store
     * was not supplied or nothing has been saved yet.
     */
    val configurationDateModified: String?
        get() = getString(sdkSharedPreferences, Constants.ATSKeys.CONFIG_LAST_MODIFIED_KEY.value)

    /**
     * Returned as stored; the per-state getters below read their own keys instead of parsing this
     * value.
     */
    val iabGPPString: String?
        get() = getString(defaultSharedPreferences, Constants.IABKeys.IABGPP_STRING_KEY.value)

    /**
     * Kept as a raw string and not parsed here; saveLastAppIdTime writes it.
     */
    val lastAppIdTime: String?
        get() = getString(sdkSharedPreferences, Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value)

    fun saveConfigurationDateModified(date: String) {
        putString(sdkSharedPreferences, Constants.ATSKeys.CONFIG_LAST_MODIFIED_KEY.value, date)
    }

    fun saveLastAppIdTime(appIdTime: String) {
        putString(sdkSharedPreferences, Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value, appIdTime)
    }

    /**
     * Checks the default store, not the SDK store that deleteKey removes from, so a key cleared by
     * deleteKey may still be reported as present here.
     */
    fun contains(key: String): Boolean {
        return defaultSharedPreferences.contains(key)
    }

    /**
     * Removes the key only from the SDK store, and does nothing when that store is null; keys in
     * the default store stay in place.
     */
    fun deleteKey(key: String) {
        sdkSharedPreferences?.edit()?.remove(key)?.apply()
    }

    /**
     * Each access rereads every key, so the result reflects the store at that moment, and an
     * absent integer key becomes a null field. The two list fields come from underscore-separated
     * strings: "0_1_2" splits into "0", "1", "2" and maps to [0, 1, 2]. An empty value or an empty
     * or non-numeric segment, as in "" or "1__2", makes toInt throw NumberFormatException out of
     * the getter.
     */
    val uSNationalData: UsNationalData
        get() = UsNationalData(
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_VERSION_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SHARING_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SALE_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SHARING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_LIMIT_USE_NOTICE.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SALE_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SHARING_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName),
            getString(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_SENSITIVE_DATA_PROCESSING_KEY.keyName)?.split("_")
                ?.map { it.toInt() } as ArrayList<Int>?,
            getString(
                defaultSharedPreferences,
                UsNationalData.IabKeys.IABGPP_USNAT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )?.split("_")?.map { it.toInt() } as ArrayList<Int>?,
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_PERSONAL_DATA_CONSENTS_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_MSPA_COVERED_TRANSACTION_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            getInt(defaultSharedPreferences, UsNationalData.IabKeys.IABGPP_USNAT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )

    /**
     * Follows the national pattern with fewer notice keys. Both the sensitive data processing
     * value and the known child consent value are parsed as underscore-separated integer lists.
     */
    val uSCaData: UsCaData
        get() = UsCaData(
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_VERSION_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SALE_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SHARING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SENSITIVE_DATA_LIMITED_USE_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SALE_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SHARING_OPT_OUT_KEY.keyName),
            getString(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_SENSITIVE_DATA_PROCESSING_KEY.keyName)?.split("_")
                ?.map { it.toInt() } as ArrayList<Int>?,
            getString(
                defaultSharedPreferences,
                UsCaData.IabKeys.IABGPP_USCA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )?.split("_")?.map { it.toInt() } as ArrayList<Int>?,
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_PERSONAL_DATA_CONSENTS_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_MSPA_COVERED_TRANSACTION_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCaData.IabKeys.IABGPP_USCA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )

    /**
     * Unlike the national and California getters, this one reads the known child consent key with
     * getInt as a single integer, so only the sensitive data processing value is split into a
     * list. Arguments are positional, and many neighbouring ones are Int?, so two swapped
     * arguments still compile and silently fill the wrong fields.
     */
    val uSCoData: UsCoData
        get() = UsCoData(
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_VERSION_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SHARING_NOTICE_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SALE_OPT_OUT_NOTICE_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SALE_OPT_OUT_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName
            ),
            getString(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_SENSITIVE_DATA_PROCESSING_KEY.keyName
            )
                ?.split("_")?.map { it.toInt() } as ArrayList<Int>?,
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_COVERED_TRANSACTION_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName
            ),
            getInt(
                defaultSharedPreferences,
                UsCoData.IabKeys.IABGPP_USCO_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName
            )
        )

    /**
     * Reads the known child consent value as one integer, as uSCoData does, and adds a sensitive
     * data processing opt-out notice key. The list field is parsed the same way, so "1_2" yields
     * [1, 2].
     */
    val uSUtData: UsUtData
        get() = UsUtData(
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_VERSION_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_SHARING_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_SALE_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_SENSITIVE_DATA_PROCESSING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_SALE_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName),
            getString(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_SENSITIVE_DATA_PROCESSING_KEY.keyName)?.split("_")
                ?.map { it.toInt() } as ArrayList<Int>?,
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_COVERED_TRANSACTION_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            getInt(defaultSharedPreferences, UsUtData.IabKeys.IABGPP_USUT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )

    /**
     * Has the same shape as uSCaData: both the sensitive data processing and known child consent
     * values become integer lists, and any absent key gives null for its field.
     */
    val uSCtData: UsCtData
        get() = UsCtData(
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_VERSION_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_SHARING_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_SALE_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_SALE_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName),
            getString(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_SENSITIVE_DATA_PROCESSING_KEY.keyName)?.split("_")
                ?.map { it.toInt() } as ArrayList<Int>?,
            getString(
                defaultSharedPreferences,
                UsCtData.IabKeys.IABGPP_USCT_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName
            )?.split("_")?.map { it.toInt() } as ArrayList<Int>?,
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_MSPA_COVERED_TRANSACTION_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            getInt(defaultSharedPreferences, UsCtData.IabKeys.IABGPP_USCT_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )

    /**
     * Matches uSCoData in argument order and types, with the known child consent value read as a
     * single integer. The argument order must follow the UsVaData constructor parameters.
     */
    val uSVaData: UsVaData
        get() = UsVaData(
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_VERSION_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_SHARING_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_SALE_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_NOTICE_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_SALE_OPT_OUT_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_TARGETED_ADVERTISING_OPT_OUT_KEY.keyName),
            getString(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_SENSITIVE_DATA_PROCESSING_KEY.keyName)?.split("_")
                ?.map { it.toInt() } as ArrayList<Int>?,
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_KNOWN_CHILD_SENSITIVE_DATA_CONSENTS_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_MSPA_COVERED_TRANSACTION_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_MSPA_OPT_OUT_OPTION_MODE_KEY.keyName),
            getInt(defaultSharedPreferences, UsVaData.IabKeys.IABGPP_USVA_MSPA_SERVICE_PROVIDER_MODE_KEY.keyName)
        )
}
