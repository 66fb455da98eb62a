/*
 * Pairs an immutable list of editorial items with an all-premium flag.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import kotlinx.collections.immutable.ImmutableList

data class EditorialListData(
    val articles: ImmutableList<EditorialListItemData>,
    val isAllPremium: Boolean,
)
