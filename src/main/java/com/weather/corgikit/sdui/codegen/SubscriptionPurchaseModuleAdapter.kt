/*
 * Describes one server-driven UI module for a subscription purchase screen as an immutable value
 * that Moshi reads from JSON. The eight underscore-prefixed properties implement
 * SduiNodeDefinition and have defaults, so the JSON may leave them out. The purchase properties
 * have no defaults, so they must be present. Equality, hashing and text form are written by hand
 * in declaration order; equality and hashing cover all sixteen properties, the text form all but
 * _nativeViewDatas, so a new property must be added to all three.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumFeature
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * With generateAdapter = true, Moshi's code generator builds an adapter for this class at compile
 * time, so parsing needs no reflection; constructor defaults fill in keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
public data class SubscriptionPurchaseModuleAdapter(
    override val _type: String = "Module:Subscription Purchase Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    public val annualProductId: String,
    public val monthlyProductId: String,
    public val loginPageKey: String,
    public val capabilityList: ImmutableList<PremiumFeature>,
    public val subscriptionText: String,
    public val pageKeyAfterPurchase: String,
    public val premiumOnboardingPageKey: String,
    public val postSubscriptionActions: ImmutableList<Action>?,
) : SduiNodeDefinition {
    /**
     * Two instances are equal only when every property matches; the collection properties are
     * compared with their own equals, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        // If both references point to the same object, it returns true before comparing any
        // fields.
        if (this === other) return true
        // Rejects null and every other type, and smart-casts other so the field comparisons below
        // compile.
        if (other !is SubscriptionPurchaseModuleAdapter) return false
        // Comparisons return false at the first mismatch, so the remaining fields are never read.
        if (this._type != other._type) return false
        if (this._id != other._id) return false
        if (this._name != other._name) return false
        if (this._impl != other._impl) return false
        if (this._analyticsName != other._analyticsName) return false
        if (this._analyticsEvents != other._analyticsEvents) return false
        if (this._viewData != other._viewData) return false
        if (this._nativeViewDatas != other._nativeViewDatas) return false
        if (this.annualProductId != other.annualProductId) return false
        if (this.monthlyProductId != other.monthlyProductId) return false
        if (this.loginPageKey != other.loginPageKey) return false
        if (this.capabilityList != other.capabilityList) return false
        if (this.subscriptionText != other.subscriptionText) return false
        if (this.pageKeyAfterPurchase != other.pageKeyAfterPurchase) return false
        if (this.premiumOnboardingPageKey != other.premiumOnboardingPageKey) return false
        if (this.postSubscriptionActions != other.postSubscriptionActions) return false
        // Reached only when all sixteen properties matched.
        return true
    }

    /**
     * Combines exactly the properties equals compares, so equal instances always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next hash; hashes 2 then 5
        // give 31 * 2 + 5 = 67, and Int overflow wraps without error.
        var result = _type.hashCode()
        result = 31 * result + _id.hashCode()
        result = 31 * result + _name.hashCode()
        result = 31 * result + _impl.hashCode()
        // A null property adds 0, so a null value and a value whose hash is 0 hash alike, while
        // equals still tells them apart.
        result = 31 * result + (_analyticsName?.hashCode() ?: 0)
        result = 31 * result + (_analyticsEvents?.hashCode() ?: 0)
        result = 31 * result + (_viewData?.hashCode() ?: 0)
        result = 31 * result + (_nativeViewDatas?.hashCode() ?: 0)
        result = 31 * result + annualProductId.hashCode()
        result = 31 * result + monthlyProductId.hashCode()
        result = 31 * result + loginPageKey.hashCode()
        result = 31 * result + capabilityList.hashCode()
        result = 31 * result + subscriptionText.hashCode()
        result = 31 * result + pageKeyAfterPurchase.hashCode()
        result = 31 * result + premiumOnboardingPageKey.hashCode()
        result = 31 * result + (postSubscriptionActions?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property as name=value in declaration order, the same form a data class prints.
     */
    override fun toString(): String {
        return buildString {
            append("SubscriptionPurchaseModuleAdapter(")
            append("_type=")
            // The labelled this selects the module instance, because inside buildString the
            // receiver is the StringBuilder.
            append(this@SubscriptionPurchaseModuleAdapter._type)
            append(", ")
            append("_id=")
            append(this@SubscriptionPurchaseModuleAdapter._id)
            append(", ")
            append("_name=")
            append(this@SubscriptionPurchaseModuleAdapter._name)
            append(", ")
            append("_impl=")
            append(this@SubscriptionPurchaseModuleAdapter._impl)
            append(", ")
            append("_analyticsName=")
            append(this@SubscriptionPurchaseModuleAdapter._analyticsName)
            append(", ")
            append("_analyticsEvents=")
            append(this@SubscriptionPurchaseModuleAdapter._analyticsEvents)
            append(", ")
            append("_viewData=")
            append(this@SubscriptionPurchaseModuleAdapter._viewData)
            append(", ")
            append("annualProductId=")
            append(this@SubscriptionPurchaseModuleAdapter.annualProductId)
            append(", ")
            append("monthlyProductId=")
            append(this@SubscriptionPurchaseModuleAdapter.monthlyProductId)
            append(", ")
            append("loginPageKey=")
            append(this@SubscriptionPurchaseModuleAdapter.loginPageKey)
            append(", ")
            append("capabilityList=")
            append(this@SubscriptionPurchaseModuleAdapter.capabilityList)
            append(", ")
            append("subscriptionText=")
            append(this@SubscriptionPurchaseModuleAdapter.subscriptionText)
            append(", ")
            append("pageKeyAfterPurchase=")
            append(this@SubscriptionPurchaseModuleAdapter.pageKeyAfterPurchase)
            append(", ")
            append("premiumOnboardingPageKey=")
            append(this@SubscriptionPurchaseModuleAdapter.premiumOnboardingPageKey)
            append(", ")
            append("postSubscriptionActions=")
            // When postSubscriptionActions is null, the text null is appended.
            append(this@SubscriptionPurchaseModuleAdapter.postSubscriptionActions)
            append(")")
        }
    }
}
