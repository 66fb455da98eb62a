/*
 * Models a server-driven page that shows a list of headers, an ordered list of module definitions
 * and a list of footers. It also implements SduiNodeDefinition, so the page can appear inside
 * another page's modules. The metadata properties have defaults, used when the JSON leaves them
 * out.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboarding.Footer
import com.weather.corgikit.sdui.rendernodes.onboarding.Header
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi codegen generates OnboardingSequencePageAdapterJsonAdapter from this annotation and the
 * constructor below.
 */
@JsonClass(generateAdapter = true)
data class OnboardingSequencePageAdapter(
    override val _type: String = "Page:Module Sequence",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val headers: List<Header>,

    val modules: ImmutableList<SduiNodeDefinition>,


    val footers: List<Footer>
) : SduiNodeDefinition
