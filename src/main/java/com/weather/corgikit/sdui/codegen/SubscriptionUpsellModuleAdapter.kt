/*
 * Holds one server-driven UI module node decoded from JSON by a Moshi-generated adapter. The
 * underscore fields satisfy SduiNodeDefinition, and their defaults fill in when the JSON leaves
 * them out. The remaining fields carry the upsell text, colours, ribbon styling, image name and
 * optional action. Equality, hashing and printing are written out by hand; hashing and printing
 * cover every field equality checks except _nativeViewDatas, so equal nodes always hash alike.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(
    generateAdapter = true,
)
/**
 * cta, title, description and backgroundColor are non-null and have no default, so a JSON object
 * missing any of them fails to decode rather than yielding a node.
 */
public data class SubscriptionUpsellModuleAdapter(
    override val _type: String = "Module:Profile Subscription Detail",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    public val cta: String,
    public val title: String,
    public val subType: String?,
    public val description: String,
    public val textColor: String?,
    public val descriptionTextColor: String?,
    public val backgroundColor: String,
    public val defaultImageName: String?,
    public val ribbonLabel: String?,
    public val ribbonBackgroundColor: String?,
    public val ribbonForegroundColor: String?,
    public val action: Action?,
) : SduiNodeDefinition {
    /**
     * Compares fields in declaration order and returns false at the first difference. The maps and
     * action are compared through their own equals, so two nodes with different map instances but
     * equal contents still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionUpsellModuleAdapter) return false

        if (_type != other._type) return false
        if (_id != other._id) return false
        if (_name != other._name) return false
        if (_impl != other._impl) return false
        if (_analyticsName != other._analyticsName) return false
        if (_analyticsEvents != other._analyticsEvents) return false
        if (_viewData != other._viewData) return false
        if (_nativeViewDatas != other._nativeViewDatas) return false
        if (cta != other.cta) return false
        if (title != other.title) return false
        if (subType != other.subType) return false
        if (description != other.description) return false
        if (textColor != other.textColor) return false
        if (descriptionTextColor != other.descriptionTextColor) return false
        if (backgroundColor != other.backgroundColor) return false
        if (defaultImageName != other.defaultImageName) return false
        if (ribbonLabel != other.ribbonLabel) return false
        if (ribbonBackgroundColor != other.ribbonBackgroundColor) return false
        if (ribbonForegroundColor != other.ribbonForegroundColor) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Adds each field's hash to the running total and then multiplies by 31, wrapping on Int
     * overflow. A null field adds 0 but still shifts the total. For example, with a _type hash of
     * 1 and an _id hash of 2, the first two steps give 31 and then 31 × (31 + 2) = 1023.
     */
    override fun hashCode(): Int {
        var result = 31 * _type.hashCode()
        result = 31 * (result + _id.hashCode())
        result = 31 * (result + _name.hashCode())
        result = 31 * (result + _impl.hashCode())
        result = 31 * (result + (_analyticsName?.hashCode() ?: 0))
        result = 31 * (result + (_analyticsEvents?.hashCode() ?: 0))
        result = 31 * (result + (_viewData?.hashCode() ?: 0))
        result = 31 * (result + cta.hashCode())
        result = 31 * (result + title.hashCode())
        result = 31 * (result + (subType?.hashCode() ?: 0))
        result = 31 * (result + description.hashCode())
        result = 31 * (result + (textColor?.hashCode() ?: 0))
        result = 31 * (result + (descriptionTextColor?.hashCode() ?: 0))
        result = 31 * (result + backgroundColor.hashCode())
        result = 31 * (result + (defaultImageName?.hashCode() ?: 0))
        result = 31 * (result + (ribbonLabel?.hashCode() ?: 0))
        result = 31 * (result + (ribbonBackgroundColor?.hashCode() ?: 0))
        result = 31 * (result + (ribbonForegroundColor?.hashCode() ?: 0))
        // action is added last with no final multiply, so its hash lands unscaled in the result.
        result += (action?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in declaration order. Null values appear as the text null, and the maps
     * and action use their own toString.
     */
    override fun toString(): String {
        return "SubscriptionUpsellModuleAdapter(" + "_type=" + _type + ", _id=" + _id + ", _name=" + _name + ", _impl=" + _impl + ", _analyticsName=" + _analyticsName + ", _analyticsEvents=" + _analyticsEvents + ", _viewData=" + _viewData + ", cta=" + cta + ", title=" + title + ", subType=" + subType + ", description=" + description + ", textColor=" + textColor + ", descriptionTextColor=" + descriptionTextColor + ", backgroundColor=" + backgroundColor + ", defaultImageName=" + defaultImageName + ", ribbonLabel=" + ribbonLabel + ", ribbonBackgroundColor=" + ribbonBackgroundColor + ", ribbonForegroundColor=" + ribbonForegroundColor + ", action=" + action + ")"
    }
}
