package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.viewdata.SubTab

import kotlinx.collections.immutable.ImmutableList

// The page's UI, when present, takes the place of the sub tab's own content.
fun SubTab.toAsyncSubTab(page: PageDefinition?): AsyncSubTab =
    AsyncSubTab(
        id,
        page?.ui ?: content,
        page,
        title,
        subtitle,
        pageKey,
        slotName,
        lotameSegmentId,
        adUnitOverride,
        requestContexts,
    )

/**
 * Every sub tab receives the same page, so a non-null page replaces each tab's content with the
 * same UI. An empty list maps to an empty list.
 */
fun ImmutableList<SubTab>.toAsyncSubTab(page: PageDefinition?): List<AsyncSubTab> =
    map { it.toAsyncSubTab(page) }
