/*
 * Holds the state of a well-being render node as an immutable data class, which meets
 * SduiViewModelData through its overridden id.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.viewmodel.SduiViewModelData

import kotlinx.collections.immutable.PersistentMap

/**
 * Every group of values except subCategoryName, id and isToday may be null, and subCategoryName is
 * a persistent String-to-String map.
 */
data class WellBeingViewModelData(
    override val id: String,
    val subCategoryName: PersistentMap<String, String>,
    val backgroundImages: BackgroundImages?,
    val iconUrls: IconUrls?,
    val cardTitles: CardTitles?,
    val spotlightAds: SpotlightAds?,
    val pageKeys: PageKeys?,
    val isToday: Boolean,
    val cardIds: CardIds?
) : SduiViewModelData
