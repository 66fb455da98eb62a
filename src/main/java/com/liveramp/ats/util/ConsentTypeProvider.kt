/*
 * Holds the consent code, consent string, GPP string and US section id chosen for a legal rule,
 * reading the strings from SharedPreferencesStorage. Callers pass a rule to checkConsentType,
 * which sets the code or, for GPP, the section id by region, and to checkConsentString, which
 * loads the matching stored string; the two calls are independent of each other. The section id
 * depends on which IAB keys storage holds, tested through isConsentValid.
 */
package com.liveramp.ats.util

import com.liveramp.ats.model.Geolocation
import com.liveramp.ats.model.GppSection
import com.liveramp.ats.model.GppSupportedState
import com.liveramp.ats.model.LegalRule
import com.liveramp.ats.model.UsCaData
import com.liveramp.ats.model.UsCoData
import com.liveramp.ats.model.UsCtData
import com.liveramp.ats.model.UsNationalData
import com.liveramp.ats.model.UsUtData
import com.liveramp.ats.model.UsVaData
import com.liveramp.ats.persistance.SharedPreferencesStorage

class ConsentTypeProvider(
    private var sharedPreferencesStorage: SharedPreferencesStorage?,
    consentType: Int? = null,
    consentValue: String? = null,
    usStateId: Int? = null,
    gppString: String? = null,
) {
    var consentType: Int? = consentType
        private set

    var consentValue: String? = consentValue
        private set

    var usStateId: Int? = usStateId
        private set

    var gppString: String? = gppString
        private set

    /**
     * GPP leaves consentType as it was and only sets usStateId; a null rule falls to the else
     * branch and clears consentType.
     */
    fun checkConsentType(legalRule: LegalRule?, geolocation: Geolocation?) {
        when (legalRule) {

            LegalRule.GDPR -> consentType = 4

            LegalRule.USP1 -> consentType = 3

            LegalRule.GPP -> usStateId = getUsStateId(geolocation)

            LegalRule.NONE -> consentType = null

            else -> consentType = null
        }
    }

    /**
     * A missing storage or missing stored value yields an empty string rather than null, while
     * NONE or null clears consentValue; GPP writes gppString and leaves consentValue untouched.
     */
    fun checkConsentString(legalRule: LegalRule?) {
        when (legalRule) {
            LegalRule.GDPR -> consentValue =
                sharedPreferencesStorage?.getTCString() ?: ""

            LegalRule.USP1 -> consentValue =
                sharedPreferencesStorage?.getIabCCPA() ?: ""

            LegalRule.GPP -> gppString =
                sharedPreferencesStorage?.getIabGPPString() ?: ""

            LegalRule.NONE -> consentValue = null

            else -> consentValue = null
        }
    }

    /**
     * An unmatched or null region leaves sectionUS null, so only the national check runs; for
     * example California with one UsCaData key absent gets US_NAT's id if every national key is
     * stored, else null.
     */
    private fun getUsStateId(geolocation: Geolocation?): Int? {
        var sectionKeys: List<String> = mutableListOf()
        var sectionUS: GppSection? = null

        when (geolocation?.region) {
            GppSupportedState.CALIFORNIA.isoCode -> {
                sectionKeys = UsCaData.IabKeys.values().map { it.keyName }
                sectionUS = GppSection.US_CA
            }
            GppSupportedState.VIRGINIA.isoCode -> {
                sectionKeys = UsVaData.IabKeys.values().map { it.keyName }
                sectionUS = GppSection.US_VA
            }
            GppSupportedState.COLORADO.isoCode -> {
                sectionKeys = UsCoData.IabKeys.values().map { it.keyName }
                sectionUS = GppSection.US_CO
            }
            GppSupportedState.UTAH.isoCode -> {
                sectionKeys = UsUtData.IabKeys.values().map { it.keyName }
                sectionUS = GppSection.US_UT
            }
            GppSupportedState.CONNECTICUT.isoCode -> {
                sectionKeys = UsCtData.IabKeys.values().map { it.keyName }
                sectionUS = GppSection.US_CT
            }
        }

        // Falls back to the national section when the state section is missing or incomplete
        return sectionUS?.takeIf { isConsentValid(sectionKeys) }?.id
            ?: GppSection.US_NAT.takeIf { isConsentValid(UsNationalData.IabKeys.values().map { it.keyName }) }?.id
    }

    private fun isConsentValid(sectionKeys: List<String>): Boolean {
        var consentValid = true

        for (key in sectionKeys) {
            // With no storage, each key counts as present, so the check passes; an empty key list
            // also passes.
            if (!(sharedPreferencesStorage?.contains(key) ?: true)) {
                consentValid = false
                break
            }
        }
        return consentValid
    }
}
