/*
 * Gives named access to server-supplied actions by looking up fixed string keys in a map, falling
 * back to a new DefaultAction when a key is missing.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.DefaultAction

/**
 * The map defaults to empty, and then every property below returns a DefaultAction.
 */
data class ActionsFeatures(val actions: Map<String, Action> = mapOf()) {

    /**
     * Each property is a getter, so the lookup runs on every read, and a missing key gives a new
     * DefaultAction each time.
     */
    val learnMoreModal: Action get() = actions["learnMoreModal"] ?: DefaultAction()
    /**
     * Keys match exactly and are case-sensitive, and this one starts with a capital letter.
     */
    val adChoices: Action get() = actions["AdChoices"] ?: DefaultAction()

    val profilePage: Action get() = actions["profilePage"] ?: DefaultAction()
    val navigateToPremiumUpsell: Action get() = actions["navigateToPremiumUpsell"] ?: DefaultAction()
    val postSubscriptionModel: Action get() = actions["PostSubscriptionModel"] ?: DefaultAction()
    val postSubscriptionModelAdFree: Action get() = actions["PostSubscriptionModelAdFree"] ?: DefaultAction()
    val postSubscriptionModelPro: Action get() = actions["PostSubscriptionModelPro"] ?: DefaultAction()

    val signUpModal: Action get() = actions["signUpModal"] ?: DefaultAction()
    val signInModal: Action get() = actions["signInModal"] ?: DefaultAction()
    val privacySettings: Action get() = actions["privacySettings"] ?: DefaultAction()
    /**
     * The map key differs from the property name, so renaming the property does not change the
     * lookup.
     */
    val sendSupportRequest: Action get() = actions["sendASupportRequest"] ?: DefaultAction()
    val dsr: Action get() = actions["dsr"] ?: DefaultAction()
    val cpraNotice: Action get() = actions["cpraNotice"] ?: DefaultAction()
    val dataRights: Action get() = actions["dataRights"] ?: DefaultAction()
    val dataPurposes: Action get() = actions["dataPurposes"] ?: DefaultAction()
    val dataVendor: Action get() = actions["dataVendors"] ?: DefaultAction()
    val privacyPolicy: Action get() = actions["privacyPolicy"] ?: DefaultAction()
    val termsOfUse: Action get() = actions["termsOfUse"] ?: DefaultAction()
    val dsrCopy: Action get() = actions["dsrCopy"] ?: DefaultAction()
    val dsrDelete: Action get() = actions["dsrDelete"] ?: DefaultAction()

    /**
     * Prints only the raw map, not the derived properties.
     */
    override fun toString(): String {
        return "ActionsFeatures(actions=$actions)"
    }
}
