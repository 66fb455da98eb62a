/*
 * Builds placeholder layouts for places cards. Three wrappers place PlacesCardSkeleton with
 * different outer padding: one item, or a stack of three. placesCardSkeletonContent draws a
 * rounded appColors.elephant30 panel with one tall full-width bar above a row of two shorter bars.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import com.weather.corgikit.context.backgroundRounded

/**
 * Wraps a single skeleton in 16.dp padding on every side, anchored to the top-start corner.
 */
@Composable
internal fun placesCardSkeletonBox() =
    Box(
        Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        PlacesCardSkeleton()
    }

@Composable
internal fun placesCardSkeletonList() =
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The range 0..2 is inclusive, so three skeletons stack with 8.dp between them.
        for (i in 0..2) PlacesCardSkeleton()
    }

@Composable
internal fun paddedPlacesCardSkeleton() =
    Box(
        Modifier.padding(horizontal = 48.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        PlacesCardSkeleton()
    }

/**
 * backgroundRounded comes before padding, so the rounded panel covers the full width and the
 * padding only insets the bars inside it.
 */
@Composable
internal fun placesCardSkeletonContent() =
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .backgroundRounded(appColors.elephant30, 16.dp)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
            .testTagId("placesCardSkeleton"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SkeletonBar(modifier = Modifier.fillMaxWidth().height(40.dp), 8.dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            SkeletonBar(modifier = Modifier.weight(1f).height(24.dp), 4.dp)
            SkeletonBar(modifier = Modifier.weight(1f).height(24.dp), 4.dp)
            // The weighted Spacer takes the third share of the row, so each bar gets a third of
            // the row after the gaps. For example, a 300.dp row minus two 12.dp gaps leaves
            // 276.dp, giving each bar 92.dp and leaving the right third empty.
            Spacer(Modifier.weight(1f))
        }
    }
