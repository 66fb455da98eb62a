/*
 * Describes one server-driven UI module that collects trip details, with a title, description, two
 * input cards, three text chiclets and the action lists run when each of them is tapped. Moshi's
 * generated adapter fills the class from JSON. The hand-written equals, hashCode and toString walk
 * the same 22 properties in declaration order, so two instances that compare equal also hash
 * alike. Any property added later has to be added to all three methods to keep that pairing.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.InputCard
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen builds a JsonAdapter for this class. When the JSON leaves out one of the
 * underscore-prefixed properties, its default here is used. The JSON must include inputType,
 * because it is non-null and has no default.
 */
@JsonClass(generateAdapter = true)
data class TripDataInputModuleAdapter(
    override val _type: String = "Module:Trip Data Input",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String?,
    val description: String?,
    val firstInputCard: InputCard?,
    val secondInputCard: InputCard?,
    val onFirstInputTap: ImmutableList<Action>?,
    val onSecondInputTap: ImmutableList<Action>?,
    val onOptionTap: ImmutableList<Action>?,
    val firstChiclet: String?,
    val secondChiclet: String?,
    val thirdChiclet: String?,
    val onFirstChicletTap: ImmutableList<Action>?,
    val onSecondChicletTap: ImmutableList<Action>?,
    val onThirdChicletTap: ImmutableList<Action>?,
    val inputType: String
): SduiNodeDefinition {
    /**
     * Returns true only when every property matches by its own equals. The collections are
     * therefore compared by content, and two null values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripDataInputModuleAdapter) return false
        val that = other as TripDataInputModuleAdapter
        // The comparisons run in declaration order and stop at the first mismatch. In practice, a
        // different _type or _id ends the check before any list is compared.
        if (_type != that._type) return false
        if (_id != that._id) return false
        if (_name != that._name) return false
        if (_impl != that._impl) return false
        if (_analyticsName != that._analyticsName) return false
        if (_analyticsEvents != that._analyticsEvents) return false
        if (_viewData != that._viewData) return false
        if (_nativeViewDatas != that._nativeViewDatas) return false
        if (title != that.title) return false
        if (description != that.description) return false
        if (firstInputCard != that.firstInputCard) return false
        if (secondInputCard != that.secondInputCard) return false
        if (onFirstInputTap != that.onFirstInputTap) return false
        if (onSecondInputTap != that.onSecondInputTap) return false
        if (onOptionTap != that.onOptionTap) return false
        if (firstChiclet != that.firstChiclet) return false
        if (secondChiclet != that.secondChiclet) return false
        if (thirdChiclet != that.thirdChiclet) return false
        if (onFirstChicletTap != that.onFirstChicletTap) return false
        if (onSecondChicletTap != that.onSecondChicletTap) return false
        if (onThirdChicletTap != that.onThirdChicletTap) return false
        if (inputType != that.inputType) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the same properties that equals checks, so objects
     * that compare equal always produce the same value.
     */
    override fun hashCode(): Int {
        var result = _type.hashCode()
        result = 31 * result + _id.hashCode()
        result = 31 * result + _name.hashCode()
        result = 31 * result + _impl.hashCode()
        // For a nullable property, a null value is replaced by the Int 0, and 0's hash is 0. A
        // null only shifts the running total. For example, with result = 5 and _analyticsName
        // null, the new result is 31 × 5 + 0 = 155.
        result = 31 * result + (_analyticsName ?: 0).hashCode()
        result = 31 * result + (_analyticsEvents ?: 0).hashCode()
        result = 31 * result + (_viewData ?: 0).hashCode()
        result = 31 * result + (_nativeViewDatas ?: 0).hashCode()
        result = 31 * result + (title ?: 0).hashCode()
        result = 31 * result + (description ?: 0).hashCode()
        result = 31 * result + (firstInputCard ?: 0).hashCode()
        result = 31 * result + (secondInputCard ?: 0).hashCode()
        result = 31 * result + (onFirstInputTap ?: 0).hashCode()
        result = 31 * result + (onSecondInputTap ?: 0).hashCode()
        result = 31 * result + (onOptionTap ?: 0).hashCode()
        result = 31 * result + (firstChiclet ?: 0).hashCode()
        result = 31 * result + (secondChiclet ?: 0).hashCode()
        result = 31 * result + (thirdChiclet ?: 0).hashCode()
        result = 31 * result + (onFirstChicletTap ?: 0).hashCode()
        result = 31 * result + (onSecondChicletTap ?: 0).hashCode()
        result = 31 * result + (onThirdChicletTap ?: 0).hashCode()
        // inputType is non-null, so it is hashed directly with no null substitute.
        result = 31 * result + inputType.hashCode()
        return result
    }

    /**
     * Builds the same "Name(prop=value, ...)" layout that a generated data class toString would
     * give. Null properties print as the text null, and lists and maps print through their own
     * toString.
     */
    override fun toString(): String {
        val sb = buildString {
            append("TripDataInputModuleAdapter(")
            append("_type=$_type").append(", ")
            append("_id=$_id").append(", ")
            append("_name=$_name").append(", ")
            append("_impl=$_impl").append(", ")
            append("_analyticsName=$_analyticsName").append(", ")
            append("_analyticsEvents=$_analyticsEvents").append(", ")
            append("_viewData=$_viewData").append(", ")
            append("_nativeViewDatas=$_nativeViewDatas").append(", ")
            append("title=$title").append(", ")
            append("description=$description").append(", ")
            append("firstInputCard=$firstInputCard").append(", ")
            append("secondInputCard=$secondInputCard").append(", ")
            append("onFirstInputTap=$onFirstInputTap").append(", ")
            append("onSecondInputTap=$onSecondInputTap").append(", ")
            append("onOptionTap=$onOptionTap").append(", ")
            append("firstChiclet=$firstChiclet").append(", ")
            append("secondChiclet=$secondChiclet").append(", ")
            append("thirdChiclet=$thirdChiclet").append(", ")
            append("onFirstChicletTap=$onFirstChicletTap").append(", ")
            append("onSecondChicletTap=$onSecondChicletTap").append(", ")
            append("onThirdChicletTap=$onThirdChicletTap").append(", ")
            // The last property closes the parenthesis and adds no separator, so the output never
            // ends in ", ".
            append("inputType=$inputType").append(")")
        }
        return sb
    }
}
