/*
 * Describes the well-being forecast module of a server-driven UI as a data class that Moshi
 * decodes from JSON. The underscore properties implement SduiNodeDefinition and fall back to their
 * defaults when the payload leaves them out, so a node without that metadata still reads as a
 * client-implemented Well Being Forecast module.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.wellbeing.BackgroundImages
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardCtaTitle
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardIds
import com.weather.corgikit.sdui.rendernodes.wellbeing.CardTitles
import com.weather.corgikit.sdui.rendernodes.wellbeing.IconUrls
import com.weather.corgikit.sdui.rendernodes.wellbeing.PageKeys
import com.weather.corgikit.sdui.rendernodes.wellbeing.SpotlightAds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap

/**
 * The generated adapter uses the declared defaults for absent keys; isToday and subCategoryName
 * are non-null with no default, so a payload lacking either fails to decode, while absent nullable
 * properties become null.
 */
@JsonClass(generateAdapter = true)
data class WellBeingForecastModuleAdapter(
    override val _type: String = "Module:Well Being Forecast",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val title: String?,
    val isToday: Boolean,
    val backgroundImages: BackgroundImages?,
    val cardTitles: CardTitles?,
    val ctaTitles: CardCtaTitle?,
    val cardIds: CardIds?,
    val spotlightAds: SpotlightAds?,
    val iconUrls: IconUrls?,
    val pageKeys: PageKeys?,
    val subCategoryName: PersistentMap<String, String>,
    val currentPageType: String?,
    val onTapActions: ImmutableList<Action>?,
    val hideBarChart: Boolean? = null,
    val hideHeading: Boolean? = null
) : SduiNodeDefinition
