/*
 * Keeps the last seen CCPA, GDPR and GPP strings, reports whether a new value changes consent, and
 * evaluates consent from those strings or from GPP sections in storage. Each did method overwrites
 * the stored value, so calling it twice with the same input returns false the second time. CCPA
 * and GDPR changes compare the derived consent, while GPP compares the raw strings.
 */
package com.liveramp.ats.util

import com.liveramp.ats.model.Geolocation
import com.liveramp.ats.model.GppSupportedState
import com.liveramp.ats.model.UsCaData
import com.liveramp.ats.model.UsCoData
import com.liveramp.ats.model.UsCtData
import com.liveramp.ats.model.UsNationalData
import com.liveramp.ats.model.UsUtData
import com.liveramp.ats.model.UsVaData
import com.liveramp.ats.persistance.SharedPreferencesStorage

class ConsentHandler(
    private var ccpaString: String?,
    private var purposeConsentString: String?,
    private var vendorConsentString: String?,
    private var gppString: String?,
    private val sharedPreferencesStorage: SharedPreferencesStorage?
) {

    /**
     * True when every key is present in storage; an empty key list or a null storage also yields
     * true.
     */
    private fun isConsentValid(sectionKeys: List<String>): Boolean {
        return sectionKeys.all {
            sharedPreferencesStorage?.contains(it) ?: true
        }
    }

    fun didCCPAConsentChange(newCCPAString: String?): Boolean {
        val oldPrivacyConsent = hasConsent(ccpaString)
        val newPrivacyConsent = hasConsent(newCCPAString)

        ccpaString = newCCPAString

        // Only a flip in derived consent counts: replacing "1YNN" with "1NNN" keeps index 2 at
        // 'N', so if both strings pass validation this returns false.
        return oldPrivacyConsent != newPrivacyConsent
    }

    fun didGDPRConsentChange(newVendorString: String?, newPurposeString: String?): Boolean {
        val oldPrivacyConsent = hasConsent(vendorConsentString, purposeConsentString)
        val newPrivacyConsent = hasConsent(newVendorString, newPurposeString)

        vendorConsentString = newVendorString
        purposeConsentString = newPurposeString

        return oldPrivacyConsent != newPrivacyConsent
    }

    fun didGPPConsentChange(newGPPString: String?): Boolean {
        // Any textual difference counts, even one that leaves consent unchanged.
        val isSameString = gppString == newGPPString
        gppString = newGPPString
        return !isSameString
    }

    fun hasConsent(ccpaString: String?): Boolean {
        logD(this, "Checking USP1 consent...")
        if (ccpaString.isNullOrEmpty() || ccpaString.length != 4) {
            logW(this, "CCPA string in SharedPrefs is not 4 characters long, it is invalid.")
            return false
        }
        // Keeps only those of the three trailing characters that appear in
        // Constants.validCharacters; the next check requires their count to equal the size of that
        // collection.
        val listOfLetters: List<Char> = ccpaString.substring(1).toCharArray().mapNotNull {
            if (Constants.validCharacters.contains(it)) it else null
        }
        if (!ccpaString[0].isDigit() || listOfLetters.size != Constants.validCharacters.size) {
            logW(
                this,
                "CCPA string contains invalid characters. Only valid characters are 'Y', 'N' and '-'. Passed " +
                    "string: $ccpaString"
            )
            return false
        }
        // Consent is read from the third character alone: "1YNN" gives true if it passed
        // validation, while "1YYN" gives false.
        return ccpaString[2] == 'N'
    }

    fun hasConsent(vendorConsent: String?, purposeConsent: String?): Boolean {
        if (vendorConsent.isNullOrEmpty() || purposeConsent.isNullOrEmpty()) {
            logW(
                this,
                "Consent fast check string, requested by IAB standard is missing, consent is not present."
            )
            return false
        }
        val hasParisVendor = vendorConsent.firstOrNull() == '1'
        // A purpose string shorter than ten characters gives null here and so no consent; nine '1'
        // characters fail, while "1111111111" followed by anything passes.
        val firstTenPurposeCharacters = purposeConsent.take(10).takeIf { it.length == 10 }
        val hasTenTrueCharacters = firstTenPurposeCharacters?.none { it != '1' } == true

        return if (hasParisVendor && hasTenTrueCharacters) {
            true
        } else {
            logW(this, "Consent is not given by user.")
            false
        }
    }

    /**
     * Returns the state section's result when the region matches a supported state and all of that
     * state's keys are stored. Otherwise it tries the national section, and it returns null when
     * those keys are missing too. A null storage makes the key checks pass, but every getter then
     * yields null, so the result is null.
     */
    fun hasGppConsent(geolocation: Geolocation?): Boolean? {
        when (geolocation?.region) {
            GppSupportedState.CALIFORNIA.isoCode -> {
                // If any California key is missing, control leaves the when and falls through to
                // the national check below.
                if (isConsentValid(UsCaData.IabKeys.values().map { value -> value.keyName })) {
                    logD(this, "Checking Gpp California...")
                    return sharedPreferencesStorage?.getUSCaData()?.hasConsent()
                }
            }

            GppSupportedState.VIRGINIA.isoCode -> {
                if (isConsentValid(UsVaData.IabKeys.values().map { value -> value.keyName })) {
                    logD(this, "Checking Gpp Virginia...")
                    return sharedPreferencesStorage?.getUSVaData()?.hasConsent()
                }
            }

            GppSupportedState.COLORADO.isoCode -> {
                if (isConsentValid(UsCoData.IabKeys.values().map { value -> value.keyName })) {
                    logD(this, "Checking Gpp Colorado...")
                    return sharedPreferencesStorage?.getUSCoData()?.hasConsent()
                }
            }

            GppSupportedState.UTAH.isoCode -> {
                if (isConsentValid(UsUtData.IabKeys.values().map { value -> value.keyName })) {
                    logD(this, "Checking Gpp Utah...")
                    return sharedPreferencesStorage?.getUSUtData()?.hasConsent()
                }
            }

            GppSupportedState.CONNECTICUT.isoCode -> {
                if (isConsentValid(UsCtData.IabKeys.values().map { value -> value.keyName })) {
                    logD(this, "Checking Gpp Connecticut...")
                    return sharedPreferencesStorage?.getUSCtData()?.hasConsent()
                }
            }
        }

        // Fall back to the US national section when no state section applies
        if (isConsentValid(UsNationalData.IabKeys.values().map { value -> value.keyName })) {
            logD(this, "Checking Gpp US National...")
            return sharedPreferencesStorage?.getUSNationalData()?.hasConsent()
        }

        logD(this, "No Gpp consent fields found.")
        return null
    }
}
