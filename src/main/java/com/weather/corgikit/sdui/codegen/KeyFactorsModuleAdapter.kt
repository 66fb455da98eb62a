/*
 * Describes a Key Factors module node for server-driven UI, which the generated Moshi adapter
 * reads from and writes to JSON. The underscore fields override SduiNodeDefinition members and
 * have defaults. keyFactorType is required and non-null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.keyfactors.KeyFactorType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * If _nativeViewDatas is omitted it defaults to an empty persistent list, but an explicit JSON
 * null keeps it null.
 */
@JsonClass(generateAdapter = true)
data class KeyFactorsModuleAdapter(
    override val _type: String = "Module:Key Factors",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String?,
    val outOfRangeTitle: String?,
    val keyFactorType: KeyFactorType,
    val onExplainerTap: ImmutableList<Action>?
) : SduiNodeDefinition {
}
