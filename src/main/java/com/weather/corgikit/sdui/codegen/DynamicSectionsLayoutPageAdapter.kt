/*
 * Declares a page node that carries the SduiNodeDefinition identity and analytics fields plus
 * optional child sections and float buttons.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.FloatButtonItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every parameter has a default, so JSON may omit any key: the four underscore strings get fixed
 * values and the rest get null.
 */
@JsonClass(generateAdapter = true)
data class DynamicSectionsLayoutPageAdapter(override val _type: String = "Page:Dynamic Sections Layout", override val _id: String = "unknown", override val _name: String = "unknown",
                                           override val _impl: String = "client", override val _analyticsName: String? = null, override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
                                           override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null, val sections: ImmutableList<SduiNodeDefinition>? = null,
                                           val floatButton: ImmutableList<FloatButtonItem>? = null): SduiNodeDefinition
